package com.briralia.handshop.modle

class Classification : JsonObject
