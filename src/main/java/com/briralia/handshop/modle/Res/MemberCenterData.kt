/*
 * An empty JsonObject type; it declares no properties or methods here.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

class MemberCenterData : JsonObject
