package com.briralia.handshop.dialog

import androidx.fragment.app.DialogFragment

/** The room's viewer list dialog, kept per room by LiveHelper. */
class LiveUserDialog : DialogFragment()
