/*
 * Lets the user pick one item to link through a row of tabs over a set of child selection
 * fragments, and then puts the picked result into a common form for the caller. start() launches
 * this fragment with the requested moment type. initView() reads that type back and builds the
 * fragment list and the matching tab list in the same order. It hands both to a
 * FragmentTabHandler, so a click on tab N shows fragment N. When the screen returns, the map in
 * start() copies whichever known extra is present into RESULT_TYPE and RESULT_DATA.
 */
package com.briralia.handshop.fragment

import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.adapter.SingleSelectAdapter
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.startCommonResult

import io.reactivex.Observable

import java.io.Serializable

class ChooseRelativeMomentFragment : BaseFragment<IPresenter<Any>>() {

    companion object {
        /**
         * 打开关联商品或链接页面，返回结果中带有选中的类型和数据
         */
        fun start(activity: FragmentActivity, momentType:Int) : Observable<ActivityResultInfo> {
            // The momentType goes into the launch arguments under "TYPE", which initView() reads
            // to decide which tabs exist.
            return ChooseRelativeMomentFragment::class.java.startCommonResult(activity, title = "关联商品或链接") {
                it.putInt("TYPE", momentType)
            }.map {
                val data = it.data
                // With no result intent, the info passes through unchanged.
                if (data != null){
                    var dataExtra : Any? = null
                    // Extras are checked in a fixed order (product, then activity plan, then
                    // live), and the first one present wins; for example, an intent holding both
                    // onlineProductInfo and activityPlan is reported as type "1".
                    val tabType:String?
                    if (data.hasExtra("onlineProductInfo")){
                        dataExtra = data.getSerializableExtra("onlineProductInfo")
                        tabType = TabItem.TYPE_PRODUCT.type
                    }else if (data.hasExtra("activityPlan")){
                        dataExtra = data.getSerializableExtra("activityPlan")
                        tabType = TabItem.TYPE_ACTIVITY.type
                    }else if (data.hasExtra(ChooseRelativeLiveFragment.EXTRA_RELATIVE_LIVE)){
                       val liveChooseData = data.getParcelableExtra<Parcelable>(ChooseRelativeLiveFragment.EXTRA_RELATIVE_LIVE)
                        dataExtra = liveChooseData
                        tabType = TabItem.TYPE_LIVE.type
                    }else{
                        // Any other result, including one with none of the three keys, gets no
                        // RESULT_TYPE or RESULT_DATA and keeps only its own extras.
                        tabType = null
                    }
                    // A key that is present but holds null also skips the copy, so RESULT_TYPE is
                    // written only together with a non-null RESULT_DATA.
                    if (dataExtra != null){
                        data.putExtra("RESULT_TYPE",tabType)
                            .putExtra("RESULT_DATA",dataExtra as Serializable)
                    }
                }
                // The same ActivityResultInfo is emitted; only its intent's extras may have grown.
                return@map it
            }
        }

    }

    /**
     * Declaration order is the tab order, and type holds the string code "1" to "5" that goes both
     * into each SortItem and into RESULT_TYPE.
     */
    enum class TabItem(var tabName:String, var type: String) {
        TYPE_PRODUCT("商品","1"),
        TYPE_LIVE("直播","2"),
        TYPE_ACTIVITY("活动","3"),
        TYPE_CUSTOM_PAGE("自定义页面","4"),
        TYPE_LANDING_PAGE("落地页","5");
    }

    override fun initView() {
        val txtTitle = requireView().findViewById<TextView>(R.id.txt_title)
        txtTitle.text = arguments?.getString("activity_title")

        // This is null when no arguments are set. Only 5 and 6 change which tabs appear, and the
        // two flags below can't both be true, since the type can't equal both.
        val momentType  = arguments?.getInt("TYPE")
        val fragmentList: MutableList<Fragment> = mutableListOf()
        // Product is always first, so index 0 always exists for the initial selection below.
        fragmentList.add(ChooseRelativeProductFragment::class.java.newInstance())
        val isType5 = DataUtil.equals(5, momentType)
        val isType6 = DataUtil.equals(6, momentType)
        // The live tab is added only for type 6.
        if (isType6){
            fragmentList.add(ChooseRelativeLiveFragment::class.java.newInstance())
        }
        fragmentList.add(SelectSpreadActivityFragment::class.java.newInstance {
            it.putBoolean("isSelectReturnBack",true)
        })
        //类型5不展示自定义页面，落地页
        if (!isType5){
            fragmentList.add(ChooseRelativeCustonPageFragment.newInstance())
            fragmentList.add(ChooseRelativeLandingPageFragment.newInstance())
        }
        // The handler gets the fragments in the same order as the tabs built below, and
        // showTab(position) is always called with a tab adapter position.
        fragmentTabHandler = FragmentTabHandler(
            activity,
            fragmentList,
            com.briralia.sswb.R.id.layoutContent
        )
        // This applies the same two filters as the fragment list: type 5 drops the custom page and
        // landing page, and anything but 6 drops live, so tab positions line up with fragment
        // positions. For example, type 5 gives [商品, 活动], type 6 gives all five, and any other type
        // gives [商品, 活动, 自定义页面, 落地页].
        val tablist = mutableListOf<SortItem>()
        TabItem.values().forEach {
            if (isType5){//类型5时过滤自定义页面和落地页
                if (!(it == TabItem.TYPE_CUSTOM_PAGE || it == TabItem.TYPE_LANDING_PAGE)){
                    if (!isType6){//过滤直播
                        if (it != TabItem.TYPE_LIVE)
                        tablist.add(SortItem(it.tabName,it.type))
                    }else{
                        tablist.add(SortItem(it.tabName,it.type))
                    }
                }
            }else{
                if (!isType6){
                    if (it != TabItem.TYPE_LIVE)
                        tablist.add(SortItem(it.tabName,it.type))
                }else{
                    tablist.add(SortItem(it.tabName,it.type))
                }
            }
        }


        // Marks and shows the product tab first, so the selected icon and the visible fragment
        // start in step.
        tablist[0].setSelect(true)
        fragmentTabHandler!!.showTab(0)


        val adapter = ItemSelectAdapter(R.layout.item_promote_type, tablist)
        requireView().findViewById<RecyclerView>(R.id.rvItemType).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvItemType).adapter = adapter

        // The clicked adapter position is used unchanged as the fragment index, which holds only
        // because both lists are filtered the same way.
        adapter.setMItemClickListener { _, _, position ->
            fragmentTabHandler!!.showTab(position)
        }
    }
    /**
     * Stays null until initView() runs; the !! uses above rely on that order.
     */
    var fragmentTabHandler : FragmentTabHandler<Fragment>?= null

    override fun layoutId(): Int {
        return R.layout.layout_choose_relative_moments
    }

    /**
     * The data list is cast to MutableList; the caller here passes a mutable list.
     */
    class ItemSelectAdapter(layoutResId: Int, data: List<SortItem>?) :
        SingleSelectAdapter<SortItem>(layoutResId, data as MutableList<SortItem>?) {
        override fun onConvert(helper: BaseViewHolder, item: SortItem) {
            // Shows the tab name and switches the icon between the chosen and unchosen drawables
            // according to isSelected.
            helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.typeName
            helper.itemView.findViewById<ImageView>(R.id.ivSelectIcon)
                .setImageResource(if (item.isSelected) R.drawable.ic_choosey else R.drawable.ic_choose_n)
        }

    }
}
