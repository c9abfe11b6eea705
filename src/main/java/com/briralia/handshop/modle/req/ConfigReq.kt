/*
 * Turns a Config into a numbered request whose fields depend on the prize type and mode. The
 * secondary constructor copies the shared fields and then fills only one group of fields. Any
 * field outside the chosen group stays at its default.
 */
package com.briralia.handshop.modle.req

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.Config
import com.briralia.handshop.modle.JsonObject

data class ConfigReq(

        @field:JsonProperty("isShareReceive")
        var isShareReceive: Int = 0,

        var mode: Int = 0,

        var no: Int = 0,

        var prizeType: Int = 0,

        var redEnvelopeNum:Int? = null,

        var singleAmount: Long? = null,

        var totalAmount: Long? = null,

        var voucherId: String? = null,
):JsonObject{
  /**
   * no comes from the argument rather than from config, so one Config can give several numbered
   * requests.
   */
  constructor(config:Config, no:Int) : this(){
      this.isShareReceive= config.isShareReceive
      this.mode = config.mode
      this.no = no
      this.prizeType = config.prizeType

      if (this.prizeType == 1){
          // With mode 1, the random totals are used and singleAmount stays null. For example,
          // config.randomTotalAmount becomes totalAmount.
          if (this.mode == 1){
              this.totalAmount = config.randomTotalAmount
              this.redEnvelopeNum = config.randomRedEnvelopeNum
          }else{
              this.totalAmount = config.totalAmount
              this.redEnvelopeNum = config.redEnvelopeNum
              this.singleAmount = config.singleAmount
          }
      }else{
          // Any prizeType other than 1 sends only voucherId and leaves all three amount fields
          // null.
          this.voucherId = config.voucherId
      }

  }
}
