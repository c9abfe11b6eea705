/*
 * Holds the three commission totals; each defaults to 0 but may be null.
 */
package com.briralia.handshop.fragment.invitation_reward

data class InvitationData(val totalCommission: Long? = 0L, val directCommission: Long? = 0L, val indirectCommission: Long? = 0L)
