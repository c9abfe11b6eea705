package com.briralia.handshop.modle

class FreightInfo : JsonObject
