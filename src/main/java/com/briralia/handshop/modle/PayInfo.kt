package com.briralia.handshop.modle

class PayInfo : JsonObject
