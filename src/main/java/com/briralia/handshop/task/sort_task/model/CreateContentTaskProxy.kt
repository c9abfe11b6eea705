/*
 * Wraps a CreateContentTaskImpl and exposes each editable task field as a LiveData-backed
 * property, so that reading or assigning a field such as title or rewardType goes through its LD
 * object instead of touching the fields directly. The LD objects are built when the proxy is
 * constructed. The links between them are only set up in bindProxy, which needs a LifecycleOwner.
 * Until bindProxy is called, the reward flags, the time description texts and the paired amount
 * fields do not follow their sources.
 */
package com.briralia.handshop.task.sort_task.model

import androidx.lifecycle.LifecycleOwner

import com.briralia.handshop.ext.getLiveDataDelegate
import com.briralia.handshop.ext.getLsLiveDataDelegate
import com.briralia.handshop.ext.getIbLiveDataDelegate
import com.briralia.handshop.ext.getNotNullLiveDataProperty
import com.briralia.handshop.ext.getNullLiveDataProperty
import com.briralia.handshop.ext.lsLiveDataDelegate
import com.briralia.handshop.ext.getY2f
import com.briralia.handshop.ext.link
import com.briralia.handshop.ext.linkEach
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.ld.BaseLDProxy
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace.RewardType
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace.RewardType.CASH
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace.RewardType.INTEGRAL
import com.briralia.handshop.utils.getF2y
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.liveData.TransLiveDataProperty

class CreateContentTaskProxy(val impl: CreateContentTaskImpl) : CreateTaskIFace<CreateContentTaskProxy> by impl, JsonObject,
    BaseLDProxy {

    val titleLD = getNotNullLiveDataProperty(impl::title)
    override var title by titleLD

    /**
     * Starts true only when the task already has a reward type other than NONE.
     */
    val checkRewardTypeLD = (impl.rewardType != RewardType.NONE.type).getLiveData()
    val rewardTypeLD = getNotNullLiveDataProperty(impl::rewardType)
    override var rewardType by rewardTypeLD
    /**
     * Remembers the last real reward type so that unchecking and then re-checking the reward
     * switch restores it. It must be declared after rewardType so that the delegate exists when it
     * is read.
     */
    private var oriRewardType = rewardType

    // holds its own value, initialised from impl and written back on input
    val quotaAvgCountLD: TransLiveDataProperty<Long?, String> =
        object : TransLiveDataProperty<Long?, String>(
            impl.quotaAvgCount,
            { it?.takeIf { it > 0 }?.toString() ?: "" },
            { it?.toLongOrNull().also { count -> impl.quotaAvgCount = count } }
        ) {}
    override var quotaAvgCount by quotaAvgCountLD

    val rewardAmountLD = getLsLiveDataDelegate(impl::rewardAmount)
    override var rewardAmount by rewardAmountLD

    val rewardMaxLD = getLsLiveDataDelegate(impl::rewardMax)
    override var rewardMax by rewardMaxLD

    val rewardCashAmountLD = lsLiveDataDelegate(impl::rewardCashAmount,
        { it?.getF2y()?.toString() ?: "" },
        { it.takeIf { it.isNotEmpty() }?.getY2f()?.toLong() }
    )
    override var rewardCashAmount by rewardCashAmountLD

    val rewardMaxCashAmountLD = lsLiveDataDelegate(impl::rewardMaxCashAmount,
        { it?.getF2y()?.toString() ?: "" },
        { it.takeIf { it.isNotEmpty() }?.getY2f()?.toLong() }
    )
    override var rewardMaxCashAmount by rewardMaxCashAmountLD

    val isIntegralLD = false.getLiveData()
    val isCashLD = false.getLiveData()

    val cycleLD = getNotNullLiveDataProperty(impl::cycle)
    override var cycle by cycleLD

    val extraRewardLD = getIbLiveDataDelegate(impl::extraReward)
    override var extraReward by extraRewardLD

    val extraRewardAmountTextLD = lsLiveDataDelegate(impl::extraRewardAmount,
        { it?.getF2y()?.toString() ?: "" },
        { it.takeIf { it.isNotEmpty() }?.getY2f()?.toLong() }
    )
    override var extraRewardAmount by extraRewardAmountTextLD

    val startTimeDesLD = getLiveDataDelegate("")
    val startTimeLD = getNullLiveDataProperty(impl::startTime)
    override var startTime by startTimeLD

    val endTimeDesLD = getLiveDataDelegate("")
    val endTimeLD = getNullLiveDataProperty(impl::endTime)
    override var endTime by endTimeLD

    val contentLD = getNotNullLiveDataProperty(impl::content)
    override var content by contentLD

    val shareNumLD = getLsLiveDataDelegate(impl::shareNum)
    override var shareNum by shareNumLD

    override fun bindProxy(owner: LifecycleOwner) {


        // Unchecking saves the current type and sets NONE. Checking restores the saved type, so
        // INTEGRAL, then off, then on gives INTEGRAL again.
        checkRewardTypeLD.observe(owner) {
            if (it) {
                // 如果原先为空，则自动选中积分
                if (oriRewardType == RewardType.NONE.type) oriRewardType = RewardType.INTEGRAL.type
                rewardType = oriRewardType
            } else {
                oriRewardType = rewardType
                rewardType = RewardType.NONE.type
            }
        }

        // The second lambda turns a reward type into this flag. For example, an INTEGRAL value
        // gives true, and CASH gives false.
        isIntegralLD.linkEach(
            owner, rewardTypeLD,
            { judge(it, INTEGRAL.type, rewardType) },
            { it == INTEGRAL.type }
        )
        isCashLD.linkEach(
            owner, rewardTypeLD,
            { judge(it, CASH.type, rewardType) },
            { it == CASH.type }
        )

        startTimeLD.link(owner, startTimeDesLD) {
            // A null start time is treated as 0, which shows an empty description.
            val time = it ?: 0L
            when {
                time == 0L -> ""
                // Any value of -1 or below is a marker rather than a timestamp, so it shows fixed
                // text instead of a date.
                time <= -1L -> "创建后立即开始"
                else -> time.formatDateTime("yyyy-MM-dd HH:mm")
            }
        }
        endTimeLD.link(owner, endTimeDesLD) {
            val time = it ?: 0L
            when {
                time == 0L -> ""
                // As with the start time, -1 or below means the task ends manually.
                time <= -1L -> "手动结束"
                else -> time.formatDateTime("yyyy-MM-dd HH:mm")
            }
        }
        // Links the point amount and cash amount LDs under the same owner, and does the same for
        // their maxima on the next line.
        rewardAmountLD.linkEach(owner, rewardCashAmountLD)
        rewardMaxLD.linkEach(owner, rewardMaxCashAmountLD)

    }



}
