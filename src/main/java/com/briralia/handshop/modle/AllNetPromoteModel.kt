package com.briralia.handshop.modle

class AllNetPromoteModel : JsonObject
