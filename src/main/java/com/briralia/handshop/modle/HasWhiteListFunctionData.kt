package com.briralia.handshop.modle

import java.io.Serializable

class HasWhiteListFunctionData : JsonObject, Serializable
