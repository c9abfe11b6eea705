package com.briralia.handshop.modle

class LiveSignUpInfo : JsonObject
