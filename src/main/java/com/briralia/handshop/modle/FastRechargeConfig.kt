package com.briralia.handshop.modle

class FastRechargeConfig : JsonObject
