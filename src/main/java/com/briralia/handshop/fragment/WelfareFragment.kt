package com.briralia.handshop.fragment

import android.os.Bundle
import com.briralia.handshop.activity.PopularRankUserActivity

/** The popularity-for-welfare tab of a live room: its sharers ranked by popularity. */
class WelfareFragment : PopularRankUserActivity.PopularRankFragment() {
    companion object {
        @JvmStatic
        fun newInstance(liveId: Long) = WelfareFragment().apply { arguments = Bundle().apply { putLong("liveId", liveId) } }
    }
}
