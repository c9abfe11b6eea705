package com.briralia.handshop.modle

class EnterpriseInfo : JsonObject
