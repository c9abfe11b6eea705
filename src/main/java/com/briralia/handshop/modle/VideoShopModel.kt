package com.briralia.handshop.modle

class VideoShopModel : JsonObject
