/*
 * Lets the user write a new notice or edit an existing one, with a title, content, importance
 * level, images, a list of links and a chosen audience, and then submits it. When a non-zero
 * notice id arrives in the intent, the notice detail is fetched and copied into the form, and from
 * then on `noticeInfo` switches submission from add to update. Links live in `linkList`, which the
 * link list's adapter, the link dialogs, the loader and the submit step all share, so each change
 * to it is followed by an adapter refresh. Submission runs in order: validate the form, upload the
 * picked media, then send the request built from the uploaded results.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick
import butterknife.OnTextChanged

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemNoticeLinkBinding
import com.briralia.handshop.dialog.NoticeInsertLinkDialog
import com.briralia.handshop.dialog.NoticeLinkDetailDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.join
import com.briralia.handshop.ext.spiltBySeparator
import com.briralia.handshop.fragment.AnnouncementListFragment
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.NoticeInfo
import com.briralia.handshop.modle.TaskCenterAnnouncementModel
import com.briralia.handshop.modle.req.LinkInfo
import com.briralia.handshop.modle.req.ReleaseNoticeReq
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.task.task_object.model.TaskObject
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.NoEmojiFilter
import com.briralia.handshop.utils.StringFilter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.dip2px
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.ImagesPickView
import com.briralia.handshop.view.TitleBar

import io.reactivex.Observable

import java.io.Serializable

class ReleaseNoticeActivity : BaseNoMvpActivity() {
    /**
     * Read from the "noticeId" extra, where 0 (also the default when no extra was put) means
     * create mode and any other value triggers a detail load.
     */
    private var noticeId: Long = 0
    /**
     * Stays null until the detail request succeeds, so an edit screen whose load failed still
     * submits through the add branch.
     */
    var noticeInfo: NoticeInfo? = null
    /**
     * Starts as a fresh object, so `checkForm` rejects submission until the user picks an audience
     * or a loaded notice supplies one.
     */
    private var taskObject: TaskObject = TaskObject()
    /**
     * Backs the link list's adapter directly, so any add, remove or field change must be followed
     * by a `notifyDataSetChanged` call to show on screen.
     */
    val linkList = arrayListOf<LinkInfo>()

    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        // Repeats the same detail request as the first load, which sets the loading state again
        // before fetching.
        loadNoticeDetail()
    }

    override fun initView() {
        super.initView()
        // Input filters cap the title at 60 characters and the content at 1000, and the 1000
        // matches the counter text built in `onTextChanged`.
        findViewById<AppCompatEditText>(R.id.etNoticeTitle).filters =
            arrayOf(StringFilter(), InputFilter.LengthFilter(60))
        findViewById<AppCompatEditText>(R.id.etNoticeContent).filters =
            arrayOf(NoEmojiFilter(), InputFilter.LengthFilter(1000))
        findViewById<RecyclerView>(R.id.recyclerViewLink).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerViewLink).adapter = AdapterHelper.createAdapter(
            R.layout.item_notice_link, linkList
        ) { holder: MViewHoder, item: LinkInfo ->
            val binding: ItemNoticeLinkBinding? = holder.getBinding()
            if (binding != null) {
                // Only the top padding varies: the first row gets 10dp so it sits apart from the
                // header, and every later row gets 5dp.
                binding.layoutContent.setPadding(
                    0,
                    dip2px(
                        if (holder.adapterPosition == 0) 10f else 5f
                    ), 0, 0
                )
                binding.tvTitle.setText(item.title)
                // Registers the title and delete views as child-click targets, so taps on them
                // reach the `setOnItemChildClickListener` handler below and not a whole-row click.
                holder.addOnClickListener(binding.tvTitle.id, binding.btnDelete.id)

            }
        }?.apply {
            setOnItemChildClickListener { adapter, view, position ->
                val linkInfo = adapter.getItem(position) as LinkInfo
                when (view.id) {
                    com.briralia.sswb.R.id.btnDelete -> {
                        deleteLink(linkInfo, adapter)
                    }
                    com.briralia.sswb.R.id.tvTitle -> {
                        // The detail dialog emits the id of the option the user tapped, which
                        // picks between opening the URL in the web page, editing the link in
                        // place, or deleting it.
                        NoticeLinkDetailDialog(linkInfo).rxShow(this@ReleaseNoticeActivity)
                            .`as`(HttpApiService.autoDisposable(lifecycle))
                            .subscribe(object : BaseObserver<Int>() {
                                override fun fire(op: Int?) {
                                    if (op != null) {
                                        when (op) {
                                            R.id.tvOpenLink -> {
                                                WebActivity.start(
                                                    this@ReleaseNoticeActivity,
                                                    linkInfo.url,
                                                    ""
                                                )
                                            }
                                            R.id.tvEdit -> {
                                                showEditLinkDialog(linkInfo)
                                            }
                                            R.id.tvDelete -> {
                                                deleteLink(linkInfo, adapter)
                                            }
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }

        setListener()
        // Edit mode is decided only by a non-zero id, so `start` called without an id leaves the
        // screen in create mode with its default title.
        intent?.apply {
            noticeId = getLongExtra("noticeId", 0)
            if (noticeId != 0L) {
                findViewById<TitleBar>(R.id.titleBar).setTitle("编辑公告")
                loadNoticeDetail()
            }
        }
        // The image picker starts with an empty list, and existing images are added later by
        // `showNoticeInfo` once the detail arrives.
        findViewById<ImagesPickView>(R.id.imagesPickView).setNewData(arrayListOf())
    }

    /**
     * `remove` drops the first element equal to `linkInfo`, and the whole adapter is refreshed
     * because the removed position is not tracked.
     */
    fun deleteLink(linkInfo: LinkInfo, adapter: BaseQuickAdapter<Any, BaseViewHolder>) {
        linkList.remove(linkInfo)
        adapter.notifyDataSetChanged()
    }

    private fun setListener() {
        findViewById<TitleBar>(R.id.titleBar).setBackBtnClickListener {
            onBackPressed()
        }
        // Lets the content field scroll on its own once it has more lines than it can show
        findViewById<AppCompatEditText>(R.id.etNoticeContent).setOnTouchListener { v, event ->
            if (v.id == com.briralia.sswb.R.id.etNoticeContent && findViewById<AppCompatEditText>(R.id.etNoticeContent).lineCount > findViewById<AppCompatEditText>(
                    R.id.etNoticeContent
                ).maxLines
            ) {
                // Once the text has more lines than the field shows, the parent scroll view is
                // told not to steal the gesture, so a drag scrolls the text, and on release
                // control goes back to the parent.
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false lets the event go on to the edit text's own handling, so the cursor
            // and text scrolling still work.
            false
        }

        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnTouchListener { v, event ->
            when (event.action) {
                // Touching anywhere on the scroll area hides the keyboard at the start of the
                // gesture, and the finger-up calls `performClick` so click handling still runs.
                MotionEvent.ACTION_DOWN -> KeyBoardUtils.closeKeybord(this)
                MotionEvent.ACTION_UP -> v.performClick()
            }
            // Returning false leaves scrolling to the scroll view itself.
            false
        }

    }

    /**
     * With null the dialog creates a new link that is appended, and with an existing link the
     * result is copied into that same object, so its position in the list does not change.
     */
    fun showEditLinkDialog(linkInfo: LinkInfo?) {
        NoticeInsertLinkDialog(linkInfo).rxShow(this)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<LinkInfo>() {
                override fun fire(value: LinkInfo) {
                    super.fire(value)
                    // A result missing either a title or a URL is dropped silently, leaving the
                    // list untouched.
                    if (!TextUtils.isEmpty(value.title) && !TextUtils.isEmpty(value.url)) {
                        if (linkInfo != null) {
                            linkInfo.title = value.title
                            linkInfo.url = value.url
                        } else {
                            linkList.add(value)
                        }
                        findViewById<RecyclerView>(R.id.recyclerViewLink).adapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    @OnTextChanged(value = [R.id.etNoticeContent], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The counter shows the current content length against the 1000 limit, for example
        // "12/1000" after twelve characters.
        findViewById<TextView>(R.id.tvNumCount).text = "${s.length}/1000"
    }

    @OnClick(value = [R.id.btnInsertLink, R.id.btnReleaseNotice, R.id.layoutSelectLookUpObject])
    fun onClick(v: View) {
        when (v.id) {
            R.id.layoutSelectLookUpObject -> {
                // Opens the audience picker with the current selection and whether this is an
                // edit, and the chosen object replaces `taskObject` and its description fills the
                // label.
                SelectTaskObjWebActivity.start(
                    this, noticeInfo != null, taskObject = taskObject
                ).lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<TaskObject>() {
                        override fun fire(param: TaskObject) {
                            super.fire(param)
                            taskObject = param
                            findViewById<TextView>(R.id.tvSelectLookUpObject).text =
                                param.proxy.buildDes()

                        }
                    })
            }

            R.id.btnInsertLink -> {
                showEditLinkDialog(null)
            }
            R.id.btnReleaseNotice -> {
                if (checkForm()) {
                    // Media is uploaded only after validation passes, and the notice is sent only
                    // when the upload emits its list of results, which become the image field.
                    findViewById<ImagesPickView>(R.id.imagesPickView).uploadMediaItems()
                        .lifecycleNor(lifecycle).subscribe {
                            releaseNotice(it)
                        }
                }
            }
        }
    }

    /**
     * Checks run in order (audience, then title, then content), and the first failure shows its
     * toast and stops, so only one message appears at a time.
     */
    private fun checkForm(): Boolean {
        if (taskObject.checkIsEmpty()) {
            ViewUtils.showToast("请选择公告可查看对象")
            return false
        }
        // Trimming makes a title or content of only spaces count as empty.
        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.etNoticeTitle).text?.trim())) {
            ViewUtils.showToast("请填写公告标题")
            return false
        }
        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.etNoticeContent).text?.trim())) {
            ViewUtils.showToast("请填写公告内容")
            return false
        }
        return true
    }

    private fun releaseNotice(imgList: MutableList<String>) {
        // Maps the radio choice to a numeric level: high gives 3, medium gives 2, and anything
        // else, including no selection, gives 1, the reverse of the mapping in `showNoticeInfo`.
        val level = when (findViewById<RadioGroup>(R.id.rgImportance).checkedRadioButtonId) {
            R.id.rbHigh -> 3
            R.id.rbMedium -> 2
            else -> 1
        }
        val urlSb = StringBuilder()
        val urlNameSb = StringBuilder()
        // URLs and titles are packed into two parallel strings split by "|", for example links (A,
        // a) and (B, b) give url "a|b" and names "A|B", and with no links both are empty.
        for (linkInfo in linkList) {
            if (urlSb.isNotEmpty()) {
                urlSb.append("|")
                urlNameSb.append("|")
            }
            urlSb.append(linkInfo.url)
            urlNameSb.append(linkInfo.title)
        }
        // The uploaded image results are joined with commas, and a null join becomes an empty
        // string.
        val images: String = join(imgList, ",") ?: ""
        (if (noticeInfo != null) {
            // A loaded notice is updated under its own id, while a new one is added with a null
            // id, and both carry the current user's organization id.
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.updateNotice(
                    ReleaseNoticeReq(
                        noticeInfo!!.id,
                        AccountHelper.getUser().orgId,
                        findViewById<AppCompatEditText>(R.id.etNoticeTitle).text!!.toString(),
                        findViewById<AppCompatEditText>(R.id.etNoticeContent).text!!.toString(),
                        level, urlSb.toString(), urlNameSb.toString(), taskObject, images
                    )
                ),
                lifecycle
            )
        } else {
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.addNotice(
                    ReleaseNoticeReq(
                        null,
                        AccountHelper.getUser().orgId,
                        findViewById<AppCompatEditText>(R.id.etNoticeTitle).text!!.toString(),
                        findViewById<AppCompatEditText>(R.id.etNoticeContent).text!!.toString(),
                        level, urlSb.toString(), urlNameSb.toString(), taskObject, images
                    )
                ),
                lifecycle
            )
        }).subscribe(object : RequestObserver<JsonNode>(this, true, true) {
            override fun onSucceed(data: JsonNode?) {
                // The success toast differs between create and edit, chosen by the same
                // `noticeInfo` check as the request.
                ViewUtils.showToast(if (noticeInfo == null) "公告发布成功" else "公告修改成功")
                if (noticeInfo != null) {
                    noticeInfo?.apply {
                        // In edit mode the caller gets RESULT_OK with a model that combines the
                        // edited title and content with the creation time, id, delete flag, level
                        // and organization id of the loaded notice.
                        setResult(
                            Activity.RESULT_OK, Intent().putExtra(
                                "noticeModel", TaskCenterAnnouncementModel(
                                    findViewById<AppCompatEditText>(R.id.etNoticeContent).text.toString(),
                                    createTime, id, isDelete, level, orgId,
                                    findViewById<AppCompatEditText>(R.id.etNoticeTitle).text.toString()
                                ) as Serializable
                            )
                        )
                    }
                    finish()
                } else {
                    // In create mode the screen is not finished here, and the helper call and the
                    // list screen start happen in that order.
                    TaskHelper.configNeedFinish(this@ReleaseNoticeActivity)
                    AnnouncementListFragment.start(this@ReleaseNoticeActivity)
                }
            }
        })
    }

    /**
     * Copies a loaded notice into the form and sets `noticeInfo`, which is what turns the later
     * submit into an update.
     */
    private fun showNoticeInfo(info: NoticeInfo) {
        noticeInfo = info
        taskObject = info.taskObject
        findViewById<AppCompatEditText>(R.id.etNoticeTitle).setText(info.title)
        findViewById<AppCompatEditText>(R.id.etNoticeContent).setText(info.content)
        // Existing images are added to the picker from the comma-separated field, and the
        // subscribe with no handler only runs the add.
        findViewById<ImagesPickView>(R.id.imagesPickView).addMediaItems(
            info.images.spiltBySeparator(","),
            true
        ).lifecycleNor(lifecycle).subscribe()
        findViewById<TextView>(R.id.tvSelectLookUpObject).text = taskObject.proxy.buildDes()
        if (!TextUtils.isEmpty(info.url)) {
            // The packed strings are split back apart, and a URL with no matching name gets an
            // empty title, for example url "a|b|c" with names "A|B" yields a third link titled "".
            val urls = info.url.split("|")
            val names = info.urlName.split("|")
            for ((index, url) in urls.withIndex()) {
                // Links are appended, not replacing the list, so a second successful load would
                // duplicate them.
                linkList.add(LinkInfo(if (index < names.size) names[index] else "", url))
            }
            findViewById<RecyclerView>(R.id.recyclerViewLink).adapter?.notifyDataSetChanged()
        }
        findViewById<RadioGroup>(R.id.rgImportance).check(
            when (info.level) {
                2 -> R.id.rbMedium
                3 -> R.id.rbHigh
                else -> R.id.rbNormal
            }
        )
    }

    private fun loadNoticeDetail() {
        // The view state is set before the request and changed to one value on success or another
        // on error, and an error leaves `onClickRetryLoad` as the way to fetch again.
        setState(4)
        HttpApiService.createLifecycleRequest(HttpApiService.api.getNoticeInfoByBoss(noticeId), lifecycle)
            .subscribe(object : RequestObserver<NoticeInfo>() {
                override fun onSucceed(data: NoticeInfo?) {
                    setState(0)
                    // A successful response with a null body only clears the loading state and
                    // leaves the form as it was.
                    data?.apply {
                        showNoticeInfo(data)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    setState(2)
                }
            })
    }

    override fun onBackPressed() {
        // Every back press asks for confirmation, even with an empty form, and the screen closes
        // only when the dialog emits true.
        SimpleDialog.buildConfirmDialog(null, "公告还未发布，返回后需要重新发布，是否确定返回？", "确定", "取消", this)
            .setCenterGravity().rxShow(this).lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>() {
                override fun fire(param: Boolean) {
                    if (param) {
                        finish()
                    }
                }
            })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // A finger-up that reaches the activity itself hides the keyboard before normal
            // handling continues.
            KeyBoardUtils.closeKeybord(this)
        }
        return super.onTouchEvent(event)
    }

    override fun layoutId(): Int = R.layout.activity_release_notice

    companion object {
        /**
         * A null id puts no extra, which the screen reads as 0 and opens in create mode.
         */
        fun start(activity: FragmentActivity, noticeId: Long? = null) {
            val intent = intent<ReleaseNoticeActivity>(activity)
            noticeId?.apply {
                intent.putExtra("noticeId", noticeId)
            }
            intent.putCommTitle()
            ViewUtils.startActivity(intent, activity)
        }

        fun startForResult(
            activity: FragmentActivity, noticeId: Long? = null
        ): Observable<ActivityResultInfo?> {
            val intent = intent<ReleaseNoticeActivity>(activity)
            noticeId?.apply {
                intent.putExtra("noticeId", noticeId)
            }
            intent.putCommTitle()
            // The returned observable carries the result of the launched screen, which in edit
            // mode holds the "noticeModel" extra set after a successful update.
            return ActivityResultUtil(activity).startForResult(intent).map { it }
        }
    }
}
