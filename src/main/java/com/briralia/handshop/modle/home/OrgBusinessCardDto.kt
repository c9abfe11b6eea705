/*
 * Declares a Serializable type with no fields, so instances carry no data.
 */
package com.briralia.handshop.modle.home

import java.io.Serializable

class OrgBusinessCardDto : Serializable
