package com.briralia.handshop.modle

class StaffHostingModel : JsonObject
