package com.briralia.handshop.modle

class SpreadShopInfo : JsonObject
