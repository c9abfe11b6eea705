/*
 * View model for creating or editing a sort-check task. getData seeds the task model with the
 * SORT_CHECK style, and LiveData properties hold the values the UI observes: the wizard step, the
 * object text and count text, the selection flag, the target hint and the edit flag. Text helpers
 * turn cycle values and object counts into display strings, reading time bounds from resp. release
 * copies resp through a Parcel, fixes negative start and end times on the copy, and sends it to
 * the update or add endpoint depending on isEditLD. On success it shows a toast and returns to the
 * task center.
 */
package com.briralia.handshop.task.sort_task.vm

import android.app.Application
import android.os.Parcel
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.getLiveDataDelegate
import com.briralia.handshop.ext.toLong
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.task.CreateTaskVM
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl
import com.briralia.handshop.task.sort_task.model.CreateContentTaskProxy
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.utils.getColorIdSpan
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.vm.liveData.LiveDataProperty
import java.util.concurrent.TimeUnit

class CreateSortTaskVM(application: Application = MApplication.getInstance()) :
    CreateTaskVM<CreateContentTaskImpl, CreateContentTaskProxy>(application) {

    /**
     * Seeds a fresh model whose style is fixed to SORT_CHECK, the same style the list view models
     * in this package put in their requests.
     */
    override fun getData(): CreateContentTaskImpl {
        return CreateContentTaskImpl().apply {
            style = CreateTaskIFace.Style.SORT_CHECK.value

        }
    }

    /**
     * 步骤
     */
    enum class Step(val value: Int) {
        FIRST(1),
        SECOND(2),
        THIRD(3)
    }

    /**
     * Holds the current step as a Step value from 1 to 3 and starts at FIRST; the step property
     * below reads and writes through it.
     */
    var stepLD: LiveDataProperty<Int> = getLiveDataDelegate(Step.FIRST.value)

    val taskObjectTextLD: LiveDataProperty<CharSequence> = getLiveDataDelegate(
        TextSpanHelper.newInstance().append("").build()
    )

    /**
     * The selection flag is stored as the Int from getIntValue rather than as a Boolean, and it
     * starts from false.
     */
    val allSelectedLD: LiveDataProperty<Int> = getLiveDataDelegate(false.getIntValue())

    /**
     * Day, week and month cycles map to fixed labels, and any other value builds a range from
     * resp's start and end times. For example, a null or zero start gives 创建后立即开始 and a null end
     * gives 手动结束, joined by 至.
     */
    fun cycleTextInPush(cycle: Int): String {
        return if (cycle == CreateTaskIFace.TaskCycle.CYCLE_DAY.value) {
            "每日"
        } else if (cycle == CreateTaskIFace.TaskCycle.CYCLE_WEEK.value) {
            "每周"
        } else if (cycle == CreateTaskIFace.TaskCycle.CYCLE_MONTH.value) {
            "每月"
        } else {
            StringBuilder()
                .append(
                    resp.startTime.takeIf { it?:0 > 0 }?.let {
                        it.formatDateTime("yyyy-MM-dd HH:mm")
                    }
                        ?: "创建后立即开始"
                )
                .append(" 至 ")
                .append(
                    resp.endTime.takeIf { it?:0 > 0 }?.let {
                        it.formatDateTime("yyyy-MM-dd HH:mm")
                    }
                        ?: "手动结束"
                ).toString()
        }

    }

    /**
     * 管理对象数量描述
     */
    val taskObjectNumLD: LiveDataProperty<CharSequence> = getLiveDataDelegate(
        TextSpanHelper.newInstance().build()
    )

    /**
     * 奖励是否应该有提示
     */
    fun showHint(rewardAmount: String?, rewardMax: String?) =
        rewardAmount?.isNotEmpty() == true && rewardMax?.isNotEmpty() == true
                && rewardAmount.toLong() > rewardMax.toLong()


    /**
     * The request is built from a copy of resp, so the time changes below apply only to the
     * submitted copy and resp keeps its own values.
     */
    fun release(fra: Fragment) {

        // Deep-copies the model by writing it into a Parcel and reading it back.
        // setDataPosition(0) rewinds the Parcel so the read starts at the first written value
        // instead of at the end.
        fun newData(data: CreateContentTaskImpl): CreateContentTaskImpl {
            return Parcel.obtain().apply {
                data.writeToParcel(this, 0)
                setDataPosition(0)
            }.let {
                try {
                // First tries a constructor that takes a Parcel. Any reflection failure becomes
                // null through getOrNull and falls through to the nested Creator class, whose
                // createFromParcel reads the same rewound Parcel.
                runCatching {
                    data.javaClass.getConstructor(
                        Parcel::class.java
                    ).newInstance(
                        it
                    )
                }.getOrNull()
                    // 没有 Parcel 构造器时通过 Creator 反序列化
                    ?: Class.forName(data.javaClass.name + "\$Creator")
                        .newInstance().let { creator ->
                            creator.javaClass
                                .getMethod("createFromParcel", Parcel::class.java)
                                .invoke(creator, it) as CreateContentTaskImpl
                        }
                } finally {
                    // Recycling happens in finally, so the Parcel is released whether the copy
                    // succeeded or threw.
                    it.recycle()
                }
            }
        }

        //复制解析data以避免对data进行修改。
        val submitData = newData(resp)

        // A negative start time is replaced by the server time. Null and zero pass through
        // unchanged, because (startTime ?: 0) < 0 is false for both.
        if (submitData.startTime ?: 0 < 0) submitData.startTime = Config.serverTime()
        // A negative end time means there is no fixed end, so the end is cleared and handOff is
        // set to true's int value.
        if (submitData.endTime ?: 0 < 0) {
            submitData.endTime = null
            submitData.handOff = true.getIntValue()
        }

        (if (isEditLD.value == true) {
            // isEditLD chooses update or add. The response is delayed 500 ms before it reaches the
            // observer, and the request is tied to the fragment's lifecycle.
            HttpApiService.api.newBrandTaskUpdate(submitData)
        } else {
            HttpApiService.api.brandTaskAdd(submitData)
        })
            .delay(500L, TimeUnit.MILLISECONDS)
            .lifecycleRequest(fra.lifecycle)
            .baseSub(
                object : BaseObserver<Data<JsonNode>>(fra.requireContext(), true, true) {
                    // After the base handling, shows a toast that matches edit or create, then
                    // calls backTaskCenter with 进行中 when the submitted status is CREATE_START and
                    // 未开始 otherwise.
                    override fun fire(value: Data<JsonNode>) {
                        super.fire(value)
                        if (isEditLD.value == true) {
                            showToast("保存成功")
                        } else {
                            showToast("任务创建成功")
                        }
                        TaskHelper.configNeedFinish(fra.requireActivity())
                        TaskCenterActivity.backTaskCenter(
                            fra.requireActivity(),
                            (submitData.status == CreateTaskIFace.Status.CREATE_START.value).judge(
                                "进行中",
                                "未开始"),
                            false,
                            true
                        )

                    }
                })

    }

    val targetHintLD: LiveDataProperty<String> = getLiveDataDelegate("")

    /**
     * Counts are drawn in colorPrimary and labels in black_222222. For example, 3, 5 and 2 give
     * "(商户3  | 员工5  | 分销员 2 ）".
     */
    fun buildDaskObjectNumDes(orgNum: Int, staffNum: Int, saleNum: Int) {
        taskObjectNumLD.value = TextSpanHelper.newInstance()
            .append("(商户", getColorIdSpan(R.color.black_222222))
            .append("$orgNum ", getColorIdSpan(R.color.colorPrimary))
            .append(" | 员工", getColorIdSpan(R.color.black_222222))
            .append("$staffNum ", getColorIdSpan(R.color.colorPrimary))
            .append(" | 分销员 ", getColorIdSpan(R.color.black_222222))
            .append("$saleNum ", getColorIdSpan(R.color.colorPrimary))
            .append("）", getColorIdSpan(R.color.black_222222))
            .build()
    }

    /**
     * 编辑
     */
    val isEditLD: LiveDataProperty<Boolean> = getLiveDataDelegate(false)

    /**
     * Delegates to stepLD, so assigning step updates the observed LiveData.
     */
    var step: Int by stepLD
}
