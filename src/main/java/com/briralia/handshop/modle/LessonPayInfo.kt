package com.briralia.handshop.modle

class LessonPayInfo : JsonObject
