package com.briralia.handshop.modle

class CouponInfo : JsonObject
