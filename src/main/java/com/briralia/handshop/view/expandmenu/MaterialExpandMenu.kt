/*
 * Builds a pop-out menu whose rows come from the format codes in a MomentTypeInfo, and animates a
 * header (the add icon, a spacer and a label) as the menu opens and closes. inflateView must run
 * before the first measure pass, because onMeasure reads the lateinit spacer and label.
 * inflateView turns the codes into rows via createItems and adds them to the ExpandMenu.
 * ExpandMenu then reports each open or close to onStateChange, which runs one shared AnimatorSet.
 * A row click first closes the menu and reaches onItemClickListener 300 ms later.
 */
package com.briralia.handshop.view.expandmenu

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.briralia.handshop.R
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.custombg.CustomBgLinearLayout

//带icon带文字的可展开菜单
class MaterialExpandMenu : FrameLayout, ExpandMenu.OnExpandStateChangeListener {

    /**
     * Gets every row click, and the toggle click when there is only one row; while null, clicks
     * are dropped.
     */
    var onItemClickListener: OnItemClickListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    private var imgAdd: ImageView? = null
    private lateinit var tv: TextView
    private lateinit var space: View

    /**
     * The value -1 means not measured yet; the full heights are taken once so the animation can
     * scale from them.
     */
    private var spaceH = -1
    private var tvH = -1

    /**
     * Holds the running header animation so the next state change can cancel it before starting
     * its own.
     */
    private var stateAnimator: AnimatorSet? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 首次测量完成后记录 space 和 tv 的高度
        if (spaceH == -1) {
            // The heights are recorded only once, so later measures, taken while the animation has
            // shrunk these views, never replace the full sizes.
            spaceH = space.measuredHeight
            tvH = tv.measuredHeight
        }
    }

    private var expandMenu: ExpandMenu? = null
    private var menuItems: List<MaterialMenuItem>? = null

    /**
     * Each code in supportFormat gives one row, in list order, with id 0 and the code kept in
     * type. Unknown codes are skipped and repeated codes give repeated rows. A null info or null
     * list gives an empty list.
     */
    fun createItems(momentTypeInfo: MomentTypeInfo?): List<MaterialMenuItem> {
        val menuItems = arrayListOf<MaterialMenuItem>()
        momentTypeInfo?.supportFormat?.let {
            it.forEach {
                when (it) {
                    5 -> {
                        // 图片
                        menuItems.add(
                            MaterialMenuItem(
                                0, R.drawable.ic_expand_menu_picture, "图片",
                                it.toInt()
                            )
                        )
                    }
                    6 -> {
                        // 视频
                        menuItems.add(
                            MaterialMenuItem(
                                0, R.drawable.ic_expand_menu_video, "视频",
                                it.toInt()
                            )
                        )
                    }
                    8 -> {
                        //文章
                        menuItems.add(
                            MaterialMenuItem(
                                0, R.drawable.ic_expand_menu_content, "文章",
                                it.toInt()
                            )
                        )
                    }
                    9 -> {
                        // 3D
                        menuItems.add(
                            MaterialMenuItem(
                                0, R.drawable.ic_release_3d, "3D",
                                it.toInt()
                            )
                        )
                    }
                    10 -> {
                        // 文件
                        menuItems.add(
                            MaterialMenuItem(
                                0, R.mipmap.icon_file, "文件",
                                it.toInt()
                            )
                        )
                    }
                }
            }
        }
        return menuItems
    }

    fun inflateView(momentTypeInfo: MomentTypeInfo?) {
        // Kept in a field because the toggle's click handler reads it later to choose between
        // direct click and expand.
        this.menuItems = createItems(momentTypeInfo)

        val inflater = LayoutInflater.from(context)
        // Passing this as root attaches the inflated layout to this FrameLayout and returns this
        // view.
        val view = inflater.inflate(R.layout.view_material_expand_menu, this)
        expandMenu = view.findViewById(R.id.expandMenu)
        imgAdd = view.findViewById(com.briralia.sswb.R.id.imgAdd)
        tv = view.findViewById(R.id.tv)
        space = view.findViewById(R.id.space)

        // With no usable codes the toggle is hidden and the method returns early, so no rows are
        // added and no state listener is set.
        val show = !DataUtil.listIsNull(menuItems)
        ViewUtils.setVisible(show, view.findViewById(R.id.layoutToggle))
        if (!show) {
            return
        }
        expandMenu?.let { expandMenu ->
            expandMenu.findViewById<View>(R.id.layoutToggle).apply {
                setOnClickListener {
                    // With exactly one row the toggle acts as that row, reporting position 0, and
                    // the menu never opens.
                    if (menuItems!!.size == 1) {
                        //只有一个item时，直接响应
                        onItemClick(it, menuItems!![0], 0)
                    } else {
                        expandMenu.toggle()
                    }
                }
            }
            // Row i is inserted at child index i, so the rows keep list order ahead of any
            // children the ExpandMenu already holds.
            menuItems!!.forEachIndexed { index, item ->
                val layout = inflater.inflate(
                    R.layout.item_material_expand_menu,
                    expandMenu,
                    false
                ) as CustomBgLinearLayout
                val imgIcon: ImageView = layout.findViewById(com.briralia.sswb.R.id.img)
                val tv: TextView = layout.findViewById(R.id.tv)
                imgIcon.setImageResource(item.resId)
                tv.text = item.name

                layout.setOnClickListener { viewGroup ->
                    expandMenu.collapse()
                    //先收起菜单，延迟后再回调点击
                    expandMenu.postDelayed(
                        {
                            // The 300 ms delay equals the header animation's duration, so the
                            // callback fires once the collapse animation has had time to run.
                            onItemClick(viewGroup, item, index)
                        }, 300
                    )
                }
                expandMenu.addView(layout, index)
            }
            // initView is called only after every row has been added, and the state listener is
            // attached last.
            expandMenu.initView()
            expandMenu.onExpandStateChangeListener = this
        }
    }

    fun onItemClick(v: View, materialMenuItem: MaterialMenuItem, position: Int) {
        onItemClickListener?.onItemClick(v, materialMenuItem, position)
    }



    /**
     * This also fires when an ancestor's visibility changes, so hiding any ancestor while the menu
     * is open closes it.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            if (isExpand()) {
                collapse()
            }
        }
    }

    /**
     * When the menu expands, the icon turns from 0 to -135 degrees and the factor runs from 1 to
     * 0, shrinking and fading the spacer and label. On collapse both run in reverse, and the views
     * are made visible first so they can grow back.
     */
    override fun onStateChange(isExpand: Boolean) {
        imgAdd?.let { view ->
            var start = -135f
            var end = 0f
            var fs = 0f
            var fe = 1f
            if (isExpand) {
                end = -135f
                start = 0f
                fs = 1f
                fe = 0f
            }
            if (!isExpand) {
                space.visibility = View.VISIBLE
                tv.visibility = View.VISIBLE
            }
            val animators = arrayListOf<Animator>()
            animators.add(ObjectAnimator.ofFloat(view, "rotation", start, end))
            val valueAnimator = ValueAnimator.ofFloat(fs, fe)
            valueAnimator.addUpdateListener {
                val animatedValue = it.animatedValue as Float
                // Example: with tvH 40, spaceH 20 and value 0.25, the spacer gets height 5, curTvH
                // is 10 and the bottom margin is -30. The negative margin pulls up what follows
                // the label, so only 10 px of it shows.
                val curSpaceH = animatedValue * spaceH
                val curTvH = animatedValue * tvH

                space.layoutParams.height = curSpaceH.toInt()

                val layoutParams = tv.layoutParams as LinearLayoutCompat.LayoutParams
                layoutParams.bottomMargin = -(tvH - curTvH).toInt()
                // 请求重新布局
                space.requestLayout()
                tv.requestLayout()
            }

            animators.add(
                valueAnimator
            )

            animators.add(ObjectAnimator.ofFloat(space, "alpha", fs, fe))
            animators.add(ObjectAnimator.ofFloat(tv, "alpha", fs, fe))

            // Cancelling the old set fires its onAnimationCancel, which sets its canceled flag, so
            // a stopped expand never hides views that the new collapse is showing.
            stateAnimator?.cancel()
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                animators
            )
            animatorSet.addListener(object : Animator.AnimatorListener {
                // Each set gets its own listener object, so this flag only marks whether this
                // particular run was stopped.
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only a finished expand run sets the spacer and label to GONE, so the hidden
                    // views take no layout space.
                    if (isExpand && !canceled) {
                        space.visibility = View.GONE
                        tv.visibility = View.GONE
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            animatorSet.duration = 300
            animatorSet.interpolator = LinearInterpolator()
            stateAnimator = animatorSet
            animatorSet.start()
        }
    }

    fun toggle() = expandMenu?.toggle()

    fun collapse() = expandMenu?.collapse()

    fun isExpand(): Boolean {
        // This is false until inflateView has set expandMenu.
        return expandMenu?.isExpand ?: false
    }

    /**
     * type holds the format code passed in by createItems. resId is shown as the row icon, and
     * name is shown as its label.
     */
    class MaterialMenuItem(val id: Long, val resId: Int, val name: String, var type: Int? = null)

    interface OnItemClickListener {
        fun onItemClick(v: View, materialMenuItem: MaterialMenuItem, position: Int)
    }
}
