/*
 * Shows a horizontally paged list of activity plans on the home screen. The view inflates its own
 * layout and stays hidden until initView receives the plan list; initView then installs the inner
 * ActivityPageAdapter on the pager and wires the "more" button. The adapter builds each card on
 * demand from its ActivityPlanDto: the live-status label, the employee join count, the title and
 * subtitle, and a background and decoration that rotate every three positions. Tapping a card
 * opens its web page, and its data button opens the data review screen. Both click handlers read
 * activityContext with !!, so it must still be non-null when they fire.
 */
package com.briralia.handshop.view.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.ActivityDataReviewActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.liveplan.ActivityPlanManagerActivity
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.CustomBgButton
import kotlinx.android.synthetic.main.view_home_activity_plan_view.view.*
import java.math.BigDecimal

/**
 * 活动计划专用view
 */
class ActivityPlanView(context: FragmentActivity) : LinearLayout(context) {
    var activityContext: FragmentActivity? = context

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_activity_plan_view, this, true)
        // The view starts hidden so an empty block is not shown before initView supplies plans.
        visibility = View.GONE
    }

    /**
     * The size is halved before setTextSize(float), which treats the value as sp; the default 28
     * gives 14sp. An empty title leaves both the current text and the size unchanged.
     */
    fun setTitle(title: String, fontSize: Int = 28) {
        if (!title.isEmpty()) {
            tvTitle.text = title
            tvTitle.setTextSize((fontSize / 2).toFloat())
        }
    }

    /**
     * Each call builds a new adapter and sets the click listener again, so the view can be
     * refilled with a new list.
     */
    fun initView(activitPlanList: List<ActivityPlanDto>) {
        viewPager.adapter = ActivityPageAdapter(activitPlanList)
        viewPager.pageMargin = DesityUtil.dp2px(activityContext,11f)
        visibility = View.VISIBLE
        //更多
        btnMore.setOnClickListener {
            // The !! throws if activityContext has been set to null before the button is tapped.
            val activity = activityContext!!
            val intent = ActivityPlanManagerActivity::class.java.intent(activity)
            putCommTitle(intent, null)
            ViewUtils.startActivity(intent, activity)
        }
    }

    inner class ActivityPageAdapter(var activitPlanList: List<ActivityPlanDto>) : PagerAdapter() {
        /**
         * The count is fixed when the adapter is built, so assigning a new activitPlanList later
         * does not change it.
         */
        var pageCount = activitPlanList.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * With more than one page, each page gets a fraction of the pager width, and the rest is
         * left for the neighbouring page. For example, with a screen width of 1080px at density 3:
         * total = 1080 - 90 = 990, and 72dp = 216, so the width is (990 - 216) / 990, about 0.78
         * at scale 2. A single page fills the whole width.
         */
        override fun getPageWidth(position: Int): Float {
            if(getCount()>1){
                val divideScale = 2
                val totalWidth = BigDecimal(Config.screenWidth - DesityUtil.dip2px(30f))
                val rightWidth = 36 * 2
                val width = BigDecimalUtil.divide(
                    BigDecimalUtil.subtract(totalWidth.toInt(), DesityUtil.dip2px(rightWidth.toFloat())),
                    totalWidth,
                    divideScale
                )
                return width.toFloat()
            }
            return  1f
        }

        override fun getCount(): Int {
            return pageCount
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val dto = activitPlanList[position]
            // The card is inflated without a parent and added to the container below. The returned
            // view is also the key object that isViewFromObject compares against.
            val inflate = LayoutInflater.from(container.context).inflate(R.layout.item_activity_plan, null, false)
            inflate.setBackgroundResource(getBackgroundResource(position))
            val btnNormal = inflate.findViewById<TextView>(com.briralia.sswb.R.id.btnLabel)
            setLabel(btnNormal, dto)
            val tvJoinNum = inflate.findViewById<TextView>(com.briralia.sswb.R.id.tvJoinNum)
            setJoinNum(tvJoinNum, dto.activity.distrCount)
            //标题
            val tvTitle = inflate.findViewById<TextView>(com.briralia.sswb.R.id.tvTitle)
            //副标题
            val tvSubTitle = inflate.findViewById<TextView>(com.briralia.sswb.R.id.tvSubTitle)
            //前往推广按钮
            val btnToPromote = inflate.findViewById<CustomBgButton>(R.id.btnToPromote)
            //活动数据按钮
            val btnActivityData = inflate.findViewById<CustomBgButton>(R.id.btnActivityData)
            val garnish = inflate.findViewById<ImageView>(R.id.ivGarnish)
            garnish.setBackgroundResource(getGarnishResource(position))
            //活动数据
            btnActivityData.setOnClickListener {
                ActivityDataReviewActivity.start(activityContext!!,dto.activity.id,false)
            }
            // When there is no promote text, the button keeps the text from its layout.
            if (!dto.promoteButtonText.isNullOrEmpty()) {
                btnToPromote.setText(dto.promoteButtonText)
            }
            tvTitle.text = dto.activity.name
            // Each card is inflated fresh, so hiding the subtitle here never has to be undone for
            // another plan.
            if (dto.activity.subTitle.isNullOrEmpty()) {
                tvSubTitle.visibility = View.GONE
            } else {
                tvSubTitle.text = dto.activity.subTitle
            }
            // The suffix is joined with "&", which assumes the jump url already carries a query
            // string.
            inflate.setOnClickListener {
                //打开webview
                WebActivity.start(
                    activityContext,
                    "${dto.jump.url}&isFromStaff=false",
                    dto.activity.name
                )
            }
            container.addView(inflate)
            return inflate
        }


        /**
         * The HTML puts the count in red, inside the fixed sentence about employee participation.
         */
        private fun setJoinNum(tvJoinNum: TextView, joinNum: Int) {
            ViewUtils.setHtmlText(tvJoinNum, "已有<font color='#f0142d'>$joinNum</font>名员工参与推广")
        }

        /**
         * 直播标签
         */
        private fun setLabel(label: TextView, activityPlanDto: ActivityPlanDto) {
            //status  直播状态：0草稿，1预告，2直播中，3暂停，4结束
            val status = activityPlanDto.liveRecord.status
            // Status 0 hides the label, and status 1 shows the planned start time followed by the
            // start suffix. Any value outside 0–4 leaves the label as the layout defines it.
            when (status) {
                0 -> label.visibility = View.GONE
                1 -> {
                    label.text =
                        TimeUtil.formatTime("MM.dd  HH:mm", activityPlanDto.liveRecord.planStartTime) + "开播"
                    label.setBackgroundResource(R.drawable.bg_home_live_blue)
                }
                2 -> {
                    label.text = "• 直播中"
                    label.setBackgroundResource(R.drawable.bg_home_live_red)
                }
                3 -> {
                    label.text = "直播已暂停"
                    label.setBackgroundResource(R.drawable.bg_home_live_red)
                }
                4 -> {
                    label.text = "直播已结束"
                    label.setBackgroundResource(R.drawable.bg_home_live_gray)
                }
            }
        }

        /**
         * The decoration cycles with the position; for example, position 4 gives 4 % 3 = 1, which
         * selects zhibo. The else branch is reached only for negative positions.
         */
        private fun getGarnishResource(position: Int): Int {
            when (position % 3) {
                0 -> {
                    return R.drawable.liwu
                }
                1 -> {
                    return R.drawable.zhibo
                }
                2 -> {
                    return R.drawable.huodong
                }
                else -> {
                    return R.drawable.liwu
                }
            }
        }

        /**
         * The backgrounds follow the same three-step cycle as the decoration, so each card's
         * background and decoration stay paired.
         */
        private fun getBackgroundResource(position: Int): Int {
            when (position % 3) {
                0 -> {
                    return R.drawable.bg_activity_plan_1
                }
                1 -> {
                    return R.drawable.bg_activity_plan_2
                }
                2 -> {
                    return R.drawable.bg_activity_plan_3
                }
                else -> {
                    return R.drawable.bg_activity_plan_1
                }
            }
        }


        /**
         * This removes the card that instantiateItem added, using the object it returned.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }


    }
}
