/*
 * An empty JsonObject type that declares no properties or methods.
 */
package com.briralia.handshop.modle

class VisitorInfo : JsonObject
