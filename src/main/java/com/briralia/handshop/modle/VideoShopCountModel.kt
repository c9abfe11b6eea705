package com.briralia.handshop.modle

class VideoShopCountModel : JsonObject
