package com.briralia.handshop.activity

/** How the setting page comes back over loaded room data: able to start at once, or as the micro (floating) live. */
enum class LiveSettingMode { ONLY_LOAD_DATA_CAN_START, ONLY_LOAD_DATA_MICRO }
