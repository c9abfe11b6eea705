/*
 * Has no fields, so every key of its JSON is skipped.
 */
package com.briralia.handshop.modle

class MembershipCardSettingData : JsonObject
