/*
 * Has no fields or methods; its only content is the JsonObject type.
 */
package com.briralia.handshop.modle

class CashCoupon : JsonObject
