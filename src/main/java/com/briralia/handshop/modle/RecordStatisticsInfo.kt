/*
 * Has no fields; all keys read from JSON are skipped.
 */
package com.briralia.handshop.modle

class RecordStatisticsInfo : JsonObject
