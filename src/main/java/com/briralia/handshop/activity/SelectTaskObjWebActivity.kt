/*
 * Opens a web page for picking task objects and hands the picked TaskObject back to the caller.
 * The first start builds the page URL from its flags and the user's org id and waits for the
 * activity result, while the second opens a given URL without waiting. Either way a previously
 * chosen TaskObject rides in the intent, initView passes it with the URL into the nested
 * fragment's arguments, and the fragment sends it as escaped JSON to the page's getSelectedObjects
 * function once the first page load finishes.
 */
package com.briralia.handshop.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.putExtraParcelable
import com.briralia.handshop.fragment.WebFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.task.task_object.model.TaskObject
import com.briralia.handshop.utils.jackJson
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable

class SelectTaskObjWebActivity : WebActivity() {

    companion object {
        const val EXTRA_TASK_OBJECT = "EXTRA_TASK_OBJECT"
        const val EXTRA_STAFF_NUM = "staffNum"

        /**
         * 选择对象
         * @param isEdit 是否编辑
         * @param orgBusinessType 组织业务类型
         * @param isDiy 是否自定义的
         * @param isHeadquarter 是否总部
         * @param taskObject 之前选择的数据
         */
        fun start(
            activity: FragmentActivity,
            isEdit: Boolean,
            orgBusinessType: Int? = null,
            isDiy: Int? = null,
            isHeadquarter: Boolean = AccountHelper.getUser().isFirstHeadquarters,
            taskObject: TaskObject? = null,
        ): Observable<TaskObject> {
            // Emits the TaskObject found under the "data" extra of the returned intent; if the
            // result carries no intent or no such extra, the flatMap yields an empty Observable,
            // so subscribers see completion with no item.
            return ActivityResultUtil(activity)
                .startForResult(
                    SelectTaskObjWebActivity::class.java.intent(activity)
                        .apply {
                            // Query values that are null or empty are filtered out before the URL
                            // is built, so with orgBusinessType and isDiy left null only
                            // isEditNotice, isHeadquarter and orgId reach the page; isEdit true
                            // sends isEditNotice=1, false sends 0.
                            putExtra("loadUrl",
                                WebUrlHelper.obtainUrl(
                                    "missionCenter/mission.html#/missionCenter/taskObject",
                                    hashMapOf<String, String?>("isEditNotice" to if (isEdit) "1" else "0",
                                        "orgBusinessType" to orgBusinessType?.toString(),
                                        "isDiy" to isDiy?.toString(),
                                        "isHeadquarter" to isHeadquarter.intValue.toString(),
                                        "orgId" to AccountHelper.getUser().orgId.toString()
                                    ).filter { !it.value.isNullOrEmpty() }
                                ).toString()
                            )
                            if (taskObject != null) {
                                putExtraParcelable(EXTRA_TASK_OBJECT, taskObject)
                            }
                            putCommTitle(null)
                        }
                )
                .flatMap { obj: ActivityResultInfo ->
                    obj.data?.getParcelableExtra<TaskObject>("data")?.ob ?: Observable.empty()
                }
        }


        /**
         * 选择对象
         * @param taskObject 之前选择的数据
         */
        fun start(
            activity: FragmentActivity,
            url: String,
            taskObject: TaskObject? = null,
        ) {
            // Unlike the other start, this one does not listen for a result, so nothing chosen on
            // the page flows back to the caller through this call.
            ViewUtils.startActivity(
                SelectTaskObjWebActivity::class.java.intent(activity)
                    .apply {
                        putExtra("loadUrl", url)
                        if (taskObject != null) putExtraParcelable(EXTRA_TASK_OBJECT, taskObject)
                        putCommTitle(null)
                    },
                activity
            )
        }
    }

    override fun initView() {
        // A missing URL falls back to an empty string rather than failing, so the fragment is
        // still created.
        val loadUrl = intent.getStringExtra("loadUrl") ?: ""

        // The task object read here comes from either start method and may be null; the fragment
        // keeps it in its arguments until the page finishes loading.
        webFragment = SelectTaskObjWebFragment.newInstance(
            loadUrl,
            intent.getParcelableExtra(EXTRA_TASK_OBJECT)
        )
        addFragmentToActivity(supportFragmentManager, webFragment, R.id.contentFrame)
    }

    class SelectTaskObjWebFragment : WebFragment() {

        companion object {
            fun newInstance(
                loadUrl: String,
                taskObject: TaskObject? = null,
            ): SelectTaskObjWebFragment {
                val args = Bundle().apply {
                    putString("loadUrl", loadUrl)
                    putString("title", "")
                    putBoolean("isBack", true)
                    putBoolean("isShare", false)
                    putString("description", "")
                    putString("articleicon", "")
                    putBoolean("haveTitle", true)
                    if (taskObject != null) {
                        // The key literal matches EXTRA_TASK_OBJECT, the key onPageFinished reads
                        // back.
                        putParcelable("EXTRA_TASK_OBJECT", taskObject)
                    }
                }
                return SelectTaskObjWebFragment().apply { arguments = args }
            }

        }

        override fun setWebViewClient() {
            webview.webViewClient = object : MWebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // onPageFinished can run more than once for one WebView, so this flag sends
                    // the previous selection to the page only on the first finished load.
                    if (!isSetSelectTaskObj) {
                        isSetSelectTaskObj = true
                        val taskObject = arguments?.getParcelable<TaskObject>("EXTRA_TASK_OBJECT")
                        // Clearing objTitleListJson keeps that field out of the JSON sent to the
                        // page.
                        taskObject?.objTitleListJson = null
                        //将json字符串传入js方法
                        val jackJson = taskObject?.jackJson
                        if (jackJson != null) {
                            // 转义后放入单引号包裹的js字符串
                            val escapedJson = jackJson.replace("\\", "\\\\").replace("'", "\\'")
                            webview.loadUrl("javascript:getSelectedObjects('" + escapedJson + "');")
                        }
                        // With no previous object the page still gets the call, with an empty
                        // string.
                        if (jackJson == null) {
                            webview.loadUrl("javascript:getSelectedObjects('');")
                        }
                    }
                }
            }
        }
        /**
         * Lives per fragment instance, so a recreated fragment starts at false and sends the
         * selection again after its first load.
         */
        private var isSetSelectTaskObj = false

    }
}
