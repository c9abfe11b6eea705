package com.briralia.handshop.modle

class StaffStatisticsData : JsonObject
