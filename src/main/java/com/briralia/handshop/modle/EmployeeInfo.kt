/*
 * Declares nothing beyond implementing JsonObject.
 */
package com.briralia.handshop.modle

class EmployeeInfo : JsonObject
