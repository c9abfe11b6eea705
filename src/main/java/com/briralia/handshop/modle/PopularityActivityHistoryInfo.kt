package com.briralia.handshop.modle

class PopularityActivityHistoryInfo : JsonObject
