/*
 * A link with a title; both default to empty strings.
 */
package com.briralia.handshop.modle.req

class LinkInfo(var title: String = "", var url: String = "")
