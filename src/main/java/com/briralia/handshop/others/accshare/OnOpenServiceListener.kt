/*
 * Callback that receives a nullable flag saying whether the service is opening.
 */
package com.briralia.handshop.others.accshare

interface OnOpenServiceListener{
    fun onResult(isOpening:Boolean?)
}
