package com.briralia.handshop.modle

import java.io.Serializable

class ZeroDollarActivityInfo : JsonObject, Serializable
