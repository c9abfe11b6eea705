/*
 * Lets the user publish a dynamic's video to one external platform. `start` packs the
 * `DynamicInfo` and the `PlantFunModel` into the fragment arguments, and `initView` reads them
 * back, binds the layout and wires the buttons and editor. A self-removing `TextWatcher` rebuilds
 * the editor text after every change so each `#topic` run is coloured. `insertTopic` adds a `#` at
 * the cursor once the user has confirmed a one-time hint, which is remembered through
 * `PreferUtil`. `toPublish` asks for confirmation, then sends the publish request and hands a
 * `LoadingDialog` to `PublishObserver`.
 */
package com.briralia.youshi.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.VideoPlayerActivity
import com.briralia.handshop.databinding.FragmentRelease2platformBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.getColorSpan
import com.briralia.handshop.utils.lifecycle
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startCommon
import com.briralia.sswb.R

class Release2PlatformFragment : BaseFragment<IPresenter<Any>>() {

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity, dynamicInfo: DynamicInfo, platform: PlantFunModel) {
            // The keys "dynamicInfo" and "platform" must match the ones `initView` reads;
            // `DynamicInfo` travels as `Serializable` and the platform as `Parcelable`.
            val params = Bundle().apply {
                putSerializable("dynamicInfo", dynamicInfo)
                putParcelable("platform", platform)
            }
            Release2PlatformFragment::class.java.startCommon(activity, params)
        }
    }


    /**
     * `insertTopic` appends the string form of `dynamicInfo` to this prefix, so the stored hint
     * flag is keyed per that string and not only per screen.
     */
    val hintTagName = Release2PlatformFragment::class.java.getName() + "TopicTag"

    /**
     * Both fields stay null until `initView` reads the arguments, and stay null when the fragment
     * was opened without them.
     */
    var dynamicInfo: DynamicInfo? = null
    var platform: PlantFunModel? = null

    override fun initView() {
        val content = content
        var title = "发布到"
        arguments?.let {
            dynamicInfo = it.getSerializable("dynamicInfo") as DynamicInfo?
            platform = it.getParcelable("platform")
            title += platform?.platformName
        }

        // Hands the dynamic to the layout's data binding, which fills the preview views that are
        // not set by hand below.
        FragmentRelease2platformBinding.bind(content).dynamicInfo = dynamicInfo

        content.findViewById<TextView>(R.id.txt_title).text = title
        content.findViewById<QMUIRoundButton>(R.id.btnTopic).setOnClickListener {
            insertTopic()
        }

        content.findViewById<QMUIRoundButton>(R.id.btnSubmit).setOnClickListener {
            toPublish()
        }

        content.findViewById<FrameLayout>(R.id.layoutVideo).setOnClickListener {
            // The player subscription is tied to the content view's lifecycle, so it is dropped
            // when that view goes away.
            VideoPlayerActivity.start(dynamicInfo).lifecycleNor(content.lifecycle).subscribe()
        }

        content.findViewById<EditText>(R.id.etContent).addTextChangedListener(
            ContentInputWatcher()
        )

        // Declared before it is assigned so the object below can refer to itself when it removes
        // and re-adds itself.
        var textWatcher: TextWatcher? = null
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // Empty text is left alone, so clearing the field does not rebuild or re-enter the
                // watcher.
                if (content.isNotEmpty()) {
                    //重新为话题设置高亮样式
                    this@Release2PlatformFragment.content.findViewById<EditText>(R.id.etContent)
                        .removeTextChangedListener(textWatcher)
                    val spanHelper = TextSpanHelper.newInstance()
                    var startIndex = 0
                    // `replace` is used only to walk the matches, and its result is discarded.
                    // `#\S+` needs at least one non-space after `#`, so a lone `#` stays plain.
                    // For "hi #cat now", "hi " is appended plain, "#cat" (range 3..6) is coloured,
                    // and `startIndex` becomes 7.
                    content.replace(Regex("#\\S+"), {
                        if (it.range.first > startIndex) {
                            spanHelper.append(
                                content.subSequence(startIndex, it.range.first)
                            )
                        }
                        startIndex = it.range.last + 1
                        spanHelper.append(
                            it.value,
                            R.color.colorPrimary.getColorSpan()
                        )
                        ""
                    })

                    // Appends the plain tail after the last match, such as " now" in the example,
                    // or the whole text when there was no match.
                    if (startIndex < content.length) {
                        spanHelper.append(content.subSequence(startIndex, content.length))
                    }


                    // The cursor is read from the old `Editable` before `setText` resets it. Only
                    // spans change, so the same offsets stay valid in the rebuilt text.
                    val selectionStart = Selection.getSelectionStart(s)
                    val selectionEnd = Selection.getSelectionEnd(s)


                    this@Release2PlatformFragment.content.findViewById<EditText>(R.id.etContent)
                        .setText(spanHelper.build())

                    // The selection is restored only when both ends are past 0; a cursor at the
                    // very start is left wherever `setText` put it.
                    if (selectionStart > 0 && selectionEnd > 0) {
                        val spanStart: Spannable =
                            this@Release2PlatformFragment.content.findViewById<EditText>(R.id.etContent).text
                        Selection.setSelection(spanStart, selectionStart, selectionEnd)
                    }


                    this@Release2PlatformFragment.content.findViewById<EditText>(R.id.etContent)
                        .addTextChangedListener(textWatcher)
                }
            }

        }


        content.findViewById<EditText>(R.id.etContent)
            .addTextChangedListener(textWatcher)
    }


    override fun layoutId(): Int {
        return R.layout.fragment_release2platform
    }


    private fun insertTopic() {
        // Replaces the current selection with `#` and moves the cursor after it. The new text
        // passes through the highlight watcher like any other edit.
        fun block() {
            val i = content.findViewById<EditText>(R.id.etContent).text
            // With focus and text, for example "ab|cd" with the selection at 2..2, the result is
            // "ab#cd" with the cursor at 3; any selected characters are dropped.
            if (content.findViewById<EditText>(R.id.etContent).isFocused && i.isNotEmpty()) {
                val selectionStart: Int = Selection.getSelectionStart(i)
                val selectionEnd: Int = Selection.getSelectionEnd(i)

                content.findViewById<EditText>(R.id.etContent).setText(
                    TextSpanHelper.newInstance()
                        .append(i.subSequence(0, selectionStart))
                        .append("#")
                        .append(i.subSequence(selectionEnd, i.length))
                        .build()
                )
                val spanStart: Spannable =
                    content.findViewById<EditText>(R.id.etContent).text
                Selection.setSelection(spanStart, selectionStart + 1)

            } else {
                // Without focus or with empty text, `#` is appended at the end and the cursor is
                // placed after it.
                content.findViewById<EditText>(R.id.etContent).setText(
                    TextSpanHelper.newInstance().append(i).append("#").build()
                )
                val spanStart: Spannable =
                    content.findViewById<EditText>(R.id.etContent).text
                Selection.setSelection(
                    spanStart,
                    content.findViewById<EditText>(R.id.etContent).text.length
                )
            }
        }

        // The hint shows until the user confirms it once. Cancelling stores nothing and skips the
        // insert, so the dialog returns on the next tap.
        if (!PreferUtil.haveTag(hintTagName + dynamicInfo)) {
            val msg = "添加的话题遵循相关平台的审核逻辑。请确认该话题合规且有效后再添加"
            val positiveBtnName = "现在添加"
            val negativeBtnName = "取消"
            SimpleDialog.buildConfirmDialog(
                msg,
                positiveBtnName,
                negativeBtnName,
                requireContext()
            ).setCenterGravity().rxShow(requireActivity())
                .lifecycleNor(lifecycle).subscribe {
                    if (it) {
                        PreferUtil.setTag(hintTagName + dynamicInfo)
                        block()
                    }
                }
        } else {
            block()
        }


    }

    /**
     * After confirmation the request carries the dynamic's content, id and video URL, the
     * platform's `enName` and the staff flag as an int. Nothing is sent when `dynamicInfo` is
     * null.
     */
    private fun toPublish() {
        val title = "确认发布"
        val msg =
            "发布至对应平台后，会同步和统计该视频在平台上的播放、评论等数据（视频删除或取消授权后则不统计）。上传视频至短视频平台需要一段时间，请不要退出页面并耐心等待，是否确认发布？"
        val positiveBtnName = "确认发布"
        val negativeBtnName = "取消"
        SimpleDialog.buildConfirmDialog(
            title, msg, positiveBtnName, negativeBtnName, requireContext()
        ).rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe { isPublish ->
            if (isPublish) {
                dynamicInfo?.let {
                    HttpApiService
                        .noTimeOutApi
                        .platformVideoPublish(
                            it.content,
                            it.momentId,
                            it.videoUrl,
                            platform?.enName,
                            AccountHelper.isFromStaff().intValue
                        )
                        .lifecycleRequest(lifecycle)
                        .subscribe(PublishObserver(this, LoadingDialog(requireContext()), requireContext()))
                }
            }
        }
    }


    /**
     * A spinner dialog built here but not shown here; `toPublish` creates a new one for each
     * request and passes it to `PublishObserver`.
     */
    class LoadingDialog : Dialog {

        constructor(context: Context) : super(context) {
            @SuppressLint("InflateParams") val view = (context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialog_loading_release2platform, null
            )
            val progressBar = view.findViewById<ImageView>(R.id.loading_iv)
            val animation =
                AnimationUtils.loadAnimation(context, R.anim.loading_progressbar_anim)
            // The linear interpolator keeps the loading animation at a constant speed instead of
            // easing in and out.
            val lin = LinearInterpolator() // 匀速
            animation.setInterpolator(lin)
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            window!!.setDimAmount(0f)
            progressBar.setAnimation(animation)
            setContentView(view)
            // Only outside touches are blocked; the dialog's cancelable setting is not changed
            // here.
            setCanceledOnTouchOutside(false)
        }

    }

}
