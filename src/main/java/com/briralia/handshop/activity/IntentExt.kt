/*
 * Builds an explicit Intent for activity T from any Context.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.createIntent(): Intent = Intent(this, T::class.java)
