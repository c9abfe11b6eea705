package com.briralia.handshop.modle

class LiveSummaryData : JsonObject
