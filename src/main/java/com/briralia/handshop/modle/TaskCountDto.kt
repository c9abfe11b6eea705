package com.briralia.handshop.modle

class TaskCountDto : JsonObject
