package com.briralia.handshop.dialog

/** The anchor's dialog of the live room. */
class LiveAnchorDialog : SimpleDialog()
