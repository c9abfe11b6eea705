/*
 * Declares no members of its own and only implements JsonObject.
 */
package com.briralia.handshop.modle

class BargainModel : JsonObject
