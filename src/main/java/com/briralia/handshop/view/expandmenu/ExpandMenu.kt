/*
 * A FrameLayout that draws a white rounded rectangle with a shadow behind its children and
 * animates between a collapsed width equal to one switcher child and an expanded width that lays
 * the other children out in a row. After inflation it finds the child with id expandMenuSwitchView
 * and collects every other child as a menu item. On the first measure it centers those items over
 * the switcher through translationX. expand and collapse animate the layout width and each item's
 * translationX together in one AnimatorSet, and isAnimating, cleared by this class's own listener
 * callbacks, makes calls during a running animation return without effect.
 */
package com.briralia.handshop.view.expandmenu

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import com.briralia.handshop.R

open class ExpandMenu :FrameLayout, Animator.AnimatorListener{
    var isExpand = false
    private var isAnimating = false
    var onExpandStateChangeListener: OnExpandStateChangeListener? = null
    var menuItemView :MutableList<View> = ArrayList()
    /**
     * Kept only when no attrs are passed; with attrs, a missing em_shadowColor yields 0, a fully
     * transparent shadow.
     */
    private var mShadowColor = Color.parseColor("#29000000")
    private lateinit var mPaint: Paint
    private var expandSwitcher: View? = null
    /**
     * -1 marks the centering offset as not yet computed; collapse animates items back to this
     * value.
     */
    private var xOffset = -1f
    private var space = 0
    private var startSpace = 0
    private var endSpace = 0
    private var mShadowRadius =0f
    private var mShadowLimit = 0f
    private var autoBindToggleView = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandMenu)
            // Defaults apply only when an attribute is absent, so space falls back to 10 pixels.
            space = a.getDimensionPixelOffset(R.styleable.ExpandMenu_em_space,10)
            startSpace = a.getDimensionPixelOffset(R.styleable.ExpandMenu_em_startSpace,0)
            endSpace = a.getDimensionPixelOffset(R.styleable.ExpandMenu_em_endSpace,0)
            mShadowRadius = a.getDimension(R.styleable.ExpandMenu_em_shadowRadius,0f)
            mShadowLimit = a.getDimension(R.styleable.ExpandMenu_em_shadowLimit,0f)
            mShadowColor = a.getColor(R.styleable.ExpandMenu_em_shadowColor,0)
            autoBindToggleView = a.getBoolean(R.styleable.ExpandMenu_em_autoBindToggleView,false)
            a.recycle()

        }
        mPaint = Paint().apply {
            style = Paint.Style.FILL

            color = Color.WHITE

        }
        // Shadow layers on shapes other than text are not drawn with hardware acceleration on
        // older Android versions, so the whole view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    /**
     * Throws when the switcher is missing, so every layout using this view needs that id; calling
     * it again appends the same children to menuItemView a second time.
     */
    fun initView(){
        expandSwitcher = findViewById(R.id.expandMenuSwitchView)
        if(expandSwitcher == null)
            throw Exception("expandMenuSwitchView is not found")
        if(autoBindToggleView){
            expandSwitcher!!.setOnClickListener {
                toggle()
            }
        }
        children.filter {
            it.id != R.id.expandMenuSwitchView
        }.apply {
            forEach {
                menuItemView.add(it)
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs only until items exist; e.g. a 120 px switcher and an 80 px first item give xOffset
        // 20, centering items over the switcher.
        if(xOffset == -1f ){
            if(menuItemView.isNotEmpty()){
                xOffset = (expandSwitcher!!.measuredWidth - menuItemView[0].measuredWidth).toFloat()/2
                for (view in menuItemView) {
                    view.translationX = xOffset
                }
            }

        }

    }

    open fun toggle() {
        if (this.isExpand) {
            this.collapse()
        } else {
            this.expand()
        }
    }

    fun expand() {
        if(!isAnimating){
            isAnimating = true
        }else{
            return
        }
        // The state flag and listener change before the animation starts, not when it ends.
        isExpand = true
        onExpandStateChangeListener?.onStateChange(true)
        val startWidth = this.width
        val toWidth = this.sumWidth
        val list = mutableListOf<Animator>(
            ValueAnimator.ofFloat(startWidth.toFloat(), toWidth.toFloat()).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Writes layoutParams directly, so the view must already be attached with
                    // params.
                    layoutParams.width = value.toInt()
                    requestLayout()
                }
                interpolator = LinearInterpolator()
            }
        )
        // Item i ends at startSpace + (i+1)*space + i*width; with space 10, startSpace 0 and 80 px
        // items that is 10, 100, 190.
        menuItemView.forEachIndexed { index, view ->
            list.add(ObjectAnimator.ofFloat(view, TRANSLATION_X, 0f, (index + 1 ) * space + view.width * index + startSpace.toFloat()))
        }

        AnimatorSet().apply {
            playTogether(list)
            addListener(this@ExpandMenu)
            // The set's duration is applied to every child animator, overriding their own.
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun collapse() {
        if(!isAnimating){
            isAnimating = true
        }else{
            return
        }
        isExpand = false
        onExpandStateChangeListener?.onStateChange(false)
        val startWidth = this.width
        val toWidth = this.originalWidth
        val list = mutableListOf<Animator>(
            ValueAnimator.ofFloat(startWidth.toFloat(), toWidth.toFloat()).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    val value = it.animatedValue as Float
                    layoutParams.width = value.toInt()
                    requestLayout()
                }
                interpolator = LinearInterpolator()
            }
        )
        // Only an end value is given, so each item moves from its current translationX back to
        // xOffset.
        menuItemView.forEachIndexed { _, view ->
            list.add(ObjectAnimator.ofFloat(view,TRANSLATION_X,xOffset))
        }
        AnimatorSet().apply {
            playTogether(list)
            addListener(this@ExpandMenu)
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * One gap before each item plus a trailing gap, plus padding and the switcher; space 10, two
     * 80 px items, no padding and a 120 px switcher give 10+90+90+120 = 310.
     */
    private val sumWidth: Int
        private get() {
            var sumWidth = 0
            sumWidth+=space
            for (view in menuItemView) {
                sumWidth += view.width + space
            }
            return sumWidth+startSpace+endSpace+expandSwitcher!!.width
        }
    private val originalWidth: Int
        private get() {
            return expandSwitcher!!.width
        }

    interface OnExpandStateChangeListener {
        fun onStateChange(isExpand: Boolean)
    }

    /**
     * The rectangle is inset by mShadowLimit, also the blur radius, so the shadow fits inside the
     * bounds; drawing before super keeps children on top.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val h = this.height.toFloat()
        val w = this.width.toFloat()
        mPaint.color = Color.WHITE
        mPaint.setShadowLayer(mShadowLimit, 0f, 0f, mShadowColor)
        canvas.drawRoundRect(RectF(mShadowLimit, mShadowLimit, w - mShadowLimit, h - mShadowLimit),
            mShadowRadius,mShadowRadius,mPaint)
        super.dispatchDraw(canvas)
    }
    companion object {
        const val ANIMATION_DURATION = 300L
        private const val TRANSLATION_X = "translationX"
    }

    override fun onAnimationStart(animation: Animator) {}
    /**
     * The listener is attached only to the AnimatorSet, so end or cancel unlocks the next expand
     * or collapse.
     */
    override fun onAnimationEnd(animation: Animator) {
        isAnimating = false
    }

    override fun onAnimationCancel(animation: Animator) {
        isAnimating = false
    }

    override fun onAnimationRepeat(animation: Animator) {}

}
