package com.briralia.handshop.view.vcview

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

/** One box of a VerificationCodeView: holds a single character. */
class MEditText(context: Context) : AppCompatEditText(context)
