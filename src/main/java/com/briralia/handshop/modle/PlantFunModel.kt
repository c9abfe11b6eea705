package com.briralia.handshop.modle

class PlantFunModel : JsonObject
