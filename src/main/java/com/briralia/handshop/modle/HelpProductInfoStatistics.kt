package com.briralia.handshop.modle

class HelpProductInfoStatistics : JsonObject
