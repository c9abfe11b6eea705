package com.briralia.handshop.modle

class SecKillActivitySaleDetail : JsonObject
