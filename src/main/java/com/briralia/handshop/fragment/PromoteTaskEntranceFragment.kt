/*
 * Shows a fixed list of five promotion entries in a vertical RecyclerView and sends a tap on each
 * to a staff screen. initView builds the MenuItem list, binds each row through AdapterHelper's
 * callback, and attaches a click listener that reads the tapped item's jumpUrl code. The code "5"
 * launches TaskCenterActivity itself, and every other code is parsed to a Short and handed to
 * CheckFunctionAuthorityHelper. The companion start method hosts this fragment inside
 * SampleFragmentContainerActivity under a title.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.databinding.ItemPromoteInfoBinding
import com.briralia.handshop.databinding.LayoutRecyclerviewBinding
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.visible

class PromoteTaskEntranceFragment: BaseVMDBFragment<BaseVM,LayoutRecyclerviewBinding>() {
    override fun layoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The order of this list is the order on screen, and each jumpUrl must be a numeric
        // string, because every entry other than "5" is converted with toShort, which throws
        // NumberFormatException on anything else.
        binding.recyclerView.adapter = AdapterHelper.createAdapter(
            R.layout.item_promote_info,
            arrayListOf(
                MenuItem().apply {
                    name = "推广商品"
                    icon = R.drawable.ic_promote_product
                    jumpUrl = "3"
                },
                MenuItem().apply {
                    name = "推广素材"
                    icon = R.drawable.ic_promote_moment
                    jumpUrl = "1"
                },
                MenuItem().apply {
                    name = "推广活动"
                    icon = R.drawable.ic_promote_activity
                    jumpUrl = "4"
                },
                MenuItem().apply {
                    name = "推广任务"
                    icon = R.drawable.ic_promote_task
                    jumpUrl = "5"
                },
                MenuItem().apply {
                    name = "推广直播"
                    icon = R.drawable.ic_promote_live
                    jumpUrl = "6"
                }
                ),
            { helper: MViewHoder, item: MenuItem ->
                val layoutBinding = helper.getBinding<ItemPromoteInfoBinding>() as ItemPromoteInfoBinding? ?: return@createAdapter
                with(layoutBinding ){
                    tvTitle.text = item.name
                    ivCoverImage.setImageResource(item.icon)
                    // The description view is hidden on every row, since only the title and icon
                    // are filled from the item.
                    tvDesc.visible(false)
                    // Only the row at adapter position 0 shows viewTopLine, so the divider appears
                    // above the first entry alone and all later rows hide it.
                    viewTopLine.visible(helper.adapterPosition == 0)
                }
            }).apply {
            setOnItemClickListener { adapter1, view, position ->
                (adapter1.getItem(position) as MenuItem).apply {
                    // jumpUrl is the staff function code; "5" opens the task center directly
                    if (this.jumpUrl == "5"){
                        // When the fragment has no host activity, the tap is ignored and nothing
                        // is launched.
                        activity?.let {
                            TaskCenterActivity.startStaff(it, false)
                        }
                    }else{
                        // For example, tapping the third entry passes the string "4", converted to
                        // the Short 4, as the function code.
                        CheckFunctionAuthorityHelper.startStaffJump(requireActivity(),jumpUrl.toShort())
                    }

                }
            }
        }
    }

    companion object {
        fun start(fragmentActivity: FragmentActivity) {
            val bundle = Bundle()
            // The launch goes through ActivityResultUtil's startForResult, and the returned stream
            // is subscribed with no handlers, so whatever result comes back is ignored.
            val activityResultUtil = ActivityResultUtil(fragmentActivity)
            val intent = SampleFragmentContainerActivity::class.java.intent(fragmentActivity)
            CommonAct.obtainIntent(
                intent,
                PromoteTaskEntranceFragment::class.java,
                bundle, "选择推广入口"
            )
            // The same title string is also put on the intent through putCommTitle, in addition to
            // the one passed to obtainIntent.
            intent.putCommTitle("选择推广入口")
            activityResultUtil.startForResult(intent).subscribe()
        }
    }
}
