package com.briralia.handshop.modle

class CouponData : JsonObject
