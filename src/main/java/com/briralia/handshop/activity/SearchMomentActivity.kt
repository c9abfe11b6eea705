/*
 * Opens a moment search screen and passes it a request and a staff flag. start packs reqData and
 * isStaff into one Bundle under "data", and getFragment gives that Bundle to a SearchListFragment
 * as its arguments. The inherited search flow supplies the keyword and starts the list. Each
 * result row is drawn by MomentListAdapter with the fragment's isStaff.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/** Searches the moments of the passed request (the shop's, or the staff's). */
class SearchMomentActivity : SearchActivity() {

    companion object {
        /**
         * Preference key for this screen's search history. It differs from the moment center's
         * key, so the two histories stay apart.
         */
        const val SEARCH_RECORD = "MOMENT_SEARCH_RECORD"

        @JvmStatic
        fun start(activity: FragmentActivity?, reqData: AllMomentReqData?, isStaff: Boolean) {
            val intent = Intent(activity, SearchMomentActivity::class.java)
            // Both extras travel in one Bundle under "data", which getFragment hands whole to the
            // list fragment as its arguments.
            intent.putExtra("data", Bundle().apply {
                putSerializable("reqData", reqData)
                putBoolean("isStaff", isStaff)
            })
            ViewUtils.startActivity(intent, activity)
        }
    }

    override fun getSearchTag(): String = SEARCH_RECORD

    override fun getFragment(): ListViewFragment<*, *>? =
        SearchListFragment().apply { arguments = intent.getBundleExtra("data") }

    class SearchListFragment : SearchMomentCenterActivity.SearhListFragment<AllMomentInfo>() {
        /**
         * The fragment's isStaff is read once, when the adapter is created, and kept in the
         * adapter's val.
         */
        override fun getAdapter(): BaseQuickAdapter<*, *> = MomentListAdapter(null, isStaff)
    }

    /** One row per moment: cover, text and time; staff rows have no more-actions button. */
    class MomentListAdapter(data: List<MultiItemEntity>?, private val isStaff: Boolean) :
        BaseQuickAdapter<MultiItemEntity, MViewHoder>(R.layout.item_moment_info, data) {
        override fun convert(helper: MViewHoder, item: MultiItemEntity) {
            // A row without dynamicInfo is hidden rather than removed from the data. The cast
            // expects every item to be an AllMomentInfo.
            ViewUtils.setVisible(helper.itemView, (item as AllMomentInfo).dynamicInfo != null)
            // A hidden row returns here, before any text, listener or image is set.
            val dynamicInfo = item.dynamicInfo ?: return
            // The row and its more button both go to the item-child click listener. setGone with
            // !isStaff means the button shows only for non-staff.
            helper.addOnClickListener(R.id.itemLayout, R.id.btnMore)
                .setText(R.id.tvTitle, dynamicInfo.contentOfType)
                .setText(R.id.tvDesc, TimeUtil.getMomentTime(dynamicInfo.updateTime))
                .setGone(R.id.btnMore, !isStaff)
            // The cover is loaded as a thumbnail rather than as the full image.
            ImageProxy.loadOssTumbnail(dynamicInfo.mainImageUrl, helper.getView(R.id.ivCoverImage), 70)
        }
    }
}
