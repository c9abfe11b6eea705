package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Marks a class read from or written to the server's JSON; keys the class lacks are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
interface JsonObject
