package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown fields in the config JSON are skipped instead of failing parsing; empty strings are left
 * out when serializing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class AppConfig {

    var oneKeyLoginVersion: Int = 0                 //一键登录版本
    var ossAccesskeyId: String = ""
    var ossAccesskeySecret: String = ""
    var ossEndpoint: String = ""
    var ossBucket: String = ""
    var ossBaseUrl: String = ""
    var webSocketUrl: String = ""
    var phpServer: String = ""                      // Base URL
    var pushHand: String = ""
    var shequnUrl: String = ""
    var sheQunDataBaseUrl: String = ""              // base url for host
    var h5RootUrl: String = ""
    var h5ShareUrl: String = ""
    var dataBaseUrl: String = ""
    var ustuiUrl: String = ""
    var trackerUrl: String = ""                     // page and action reports; the tracker's own host when empty
    /**
     * Defaults to 1 when the JSON omits it, unlike oneKeyLoginVersion, which defaults to 0.
     */
    var oneKeyLoginEnable: Int = 1                  //一键登录开关
}
