package com.briralia.handshop.modle

class PageSetupDetail : JsonObject
