/*
 * Has no fields; every key read from JSON is skipped.
 */
package com.briralia.handshop.modle

import java.io.Serializable

class Org : JsonObject, Serializable
