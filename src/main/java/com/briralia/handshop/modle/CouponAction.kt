package com.briralia.handshop.modle

class CouponAction : JsonObject
