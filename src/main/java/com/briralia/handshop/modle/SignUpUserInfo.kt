package com.briralia.handshop.modle

class SignUpUserInfo : JsonObject
