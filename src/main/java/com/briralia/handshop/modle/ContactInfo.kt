/*
 * An empty class whose only declared trait is JsonObject.
 */
package com.briralia.handshop.modle

class ContactInfo : JsonObject
