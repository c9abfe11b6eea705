/*
 * Holds one coupon's display and usage fields. Every field has a default value, so the class can
 * be created with no arguments. The class is open, so subclasses can extend it.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

open class CouponModel:JsonObject, Serializable {
    var beginTime:Long=0
    var endTime:Long=0
    var id:Long=0
    var maxDrawCount:String?=null
    var payAmount:String?=null
    var recieveNum:Long=0
    var viewNum:Long=0
    var writeOffNum:Long=0
    var orgId:Long=0
    var name=""
    var amount="0"
    var type:Byte=2
    var orgName=""
    var orgHeadImg=""
}
