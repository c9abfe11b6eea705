package com.briralia.handshop.utils

import android.text.InputFilter

/** Caps a name/text field at [max] characters. */
class NameLengthFilter(max: Int) : InputFilter.LengthFilter(max)
