package com.briralia.handshop.modle.address_book

import com.briralia.handshop.modle.JsonObject

class ContactInfo : JsonObject
