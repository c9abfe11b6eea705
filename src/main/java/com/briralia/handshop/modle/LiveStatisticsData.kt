package com.briralia.handshop.modle

class LiveStatisticsData : JsonObject
