/*
 * Feeds the ViewPager2 of CommissionRecordAct: the page count follows the activity's tabData, and
 * each page's fragment is built when the pager asks for that position.
 */
package com.briralia.handshop.activity.commission_record

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.briralia.handshop.fragment.commission_record.CommissionRecordFra
import com.briralia.handshop.fragment.invitation_reward.InvitationRewardFra

/** Pages of CommissionRecordAct, in the order of its tabData: commission records, invitation rewards. */
class CommissionRecordTabAdapter(private val act: CommissionRecordAct, manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int = act.tabData.size

    /**
     * Position 0 gets the commission list, and any other position gets the invitation rewards
     * page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) CommissionRecordFra() else InvitationRewardFra()
}
