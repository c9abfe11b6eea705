/*
 * Declares no fields, so any keys in its JSON are skipped.
 */
package com.briralia.handshop.modle

class OpenVipPayInfo : JsonObject
