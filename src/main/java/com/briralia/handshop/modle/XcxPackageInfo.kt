package com.briralia.handshop.modle

class XcxPackageInfo : JsonObject
