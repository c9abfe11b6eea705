package com.briralia.handshop.modle.withdraw

import com.briralia.handshop.modle.JsonObject

class WithdrawDetail : JsonObject
