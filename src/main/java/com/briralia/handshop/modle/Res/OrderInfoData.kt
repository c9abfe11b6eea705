package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import org.json.JSONObject

/** An order as the server describes it; the fields are read from [json]. */
class OrderInfoData : JsonObject, ParseData {
    var json: JSONObject = JSONObject()

    override fun parseData(jsonData: String?) {
        json = if (jsonData.isNullOrEmpty()) JSONObject() else JSONObject(jsonData)
    }
}
