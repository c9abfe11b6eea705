package com.briralia.handshop.task.task_target.model

import com.briralia.handshop.modle.JsonObject

class UploadTaskInfo : JsonObject
