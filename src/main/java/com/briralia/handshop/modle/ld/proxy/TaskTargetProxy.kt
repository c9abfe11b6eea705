/*
 * Wraps a TaskTarget so that a screen can bind to its numeric fields as observable text while it
 * still implements TaskTargetIFace. Six numeric properties are delegated to TransLiveDataProperty
 * objects that pair the stored Long with a String form. Every other property reads and writes impl
 * directly. bindProxy must be called with a LifecycleOwner to link each reward count with its
 * matching cash amount.
 */
package com.briralia.handshop.modle.ld.proxy

import androidx.lifecycle.LifecycleOwner

import com.fasterxml.jackson.annotation.JsonIgnoreType
import com.briralia.handshop.ext.linkEach
import com.briralia.handshop.ext.lsLiveDataDelegate
import com.briralia.handshop.ext.y2f
import com.briralia.handshop.ext.toLong
import com.briralia.handshop.modle.ld.BaseLDProxy
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.task.task_target.model.TaskTargetIFace
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.vm.liveData.TransLiveDataProperty

/**
 * Jackson skips any property whose type is this class, so serializing an object that holds the
 * proxy leaves out its LiveData fields.
 */
@JsonIgnoreType
class TaskTargetProxy(val impl: TaskTarget) :TaskTargetIFace, BaseLDProxy {
    /**
     * Built from the bound reference impl::quotaTarget with the default conversions. The delegated
     * var below goes through this object, not through impl directly.
     */
    val quotaTargetTextLD: TransLiveDataProperty<Long, String> = impl::quotaTarget.lsLiveDataDelegate

    /**
     * 目标值
     */
    override var quotaTarget: Long? by quotaTargetTextLD

    val quotaAvgCountTextLD: TransLiveDataProperty<Long, String> = impl::quotaAvgCount.lsLiveDataDelegate

    /**
     * 平均数目
     */
    override var quotaAvgCount: Long? by quotaAvgCountTextLD

    val rewardAmountTextLD: TransLiveDataProperty<Long, String> = impl::rewardAmount.lsLiveDataDelegate

    /**
     * 奖励数量
     */
    override var rewardAmount: Long? by rewardAmountTextLD

    val rewardMaxTextLD: TransLiveDataProperty<Long, String> = impl::rewardMax.lsLiveDataDelegate

    override var rewardMax: Long? by rewardMaxTextLD

    // 分 <-> 元 conversion between the stored value and the shown text
    val rewardCashAmountLD: TransLiveDataProperty<Long, String> = impl::rewardCashAmount.lsLiveDataDelegate(
        { it?.f2y?.toString() ?: "" },
        { text -> text.takeIf { it.isNotEmpty() }?.y2f?.toLong() }
    )

    /**
     * 奖励现金金额 单位分
     */
    override var rewardCashAmount: Long? by rewardCashAmountLD

    /**
     * Uses the same conversions as rewardCashAmountLD, applied to the cash value that pairs with
     * rewardMax.
     */
    val rewardMaxCashAmountLD: TransLiveDataProperty<Long, String> = impl::rewardMaxCashAmount.lsLiveDataDelegate(
        { it?.f2y?.toString() ?: "" },
        { text -> text.takeIf { it.isNotEmpty() }?.y2f?.toLong() }
    )

    /**
     * 与rewardMax 对应 最大值金额  单位分
     */
    override var rewardMaxCashAmount: Long? by rewardMaxCashAmountLD

    /**
     * Before this runs, the proxy does not link the count properties with the cash properties.
     */
    override fun bindProxy(
        owner: LifecycleOwner
    ) {
        // Links each count to its cash amount under the owner's lifecycle: rewardAmount with
        // rewardCashAmount here, and rewardMax with rewardMaxCashAmount below.
        rewardAmountTextLD.linkEach(owner, rewardCashAmountLD)
        rewardMaxTextLD.linkEach(owner, rewardMaxCashAmountLD)
    }

    /**
     * From here on, each property forwards straight to impl with no LiveData, so changes to these
     * fields do not pass through any observable holder in this class.
     */
    override var completeNum: Long?
        get() = impl.completeNum
        set(value) {
            impl.completeNum = value
        }
    override var completeNumShow: String?
        get() = impl.completeNumShow
        set(value) {
            impl.completeNumShow = value
        }
    override var createTime: Long?
        get() = impl.createTime
        set(value) {
            impl.createTime = value
        }
    override var id: Long?
        get() = impl.id
        set(value) {
            impl.id = value
        }
    override var name: String?
        get() = impl.name
        set(value) {
            impl.name = value
        }
    override var orgId: Long?
        get() = impl.orgId
        set(value) {
            impl.orgId = value
        }
    /**
     * Read-only, and returns whatever proxy impl reports rather than this instance.
     */
    override val proxy: TaskTargetProxy
        get() = impl.proxy
    override var quotaId: Long?
        get() = impl.quotaId
        set(value) {
            impl.quotaId = value
        }
    override var quotaName: String?
        get() = impl.quotaName
        set(value) {
            impl.quotaName = value
        }
    override var quotaOrgId: Long
        get() = impl.quotaOrgId
        set(value) {
            impl.quotaOrgId = value
        }
    override var remark: String?
        get() = impl.remark
        set(value) {
            impl.remark = value
        }
    override var rewardType: Int
        get() = impl.rewardType
        set(value) {
            impl.rewardType = value
        }
    override var showName: String?
        get() = impl.showName
        set(value) {
            impl.showName = value
        }
    override var status: Int?
        get() = impl.status
        set(value) {
            impl.status = value
        }
    override var type: Int?
        get() = impl.type
        set(value) {
            impl.type = value
        }
    override var unit: String?
        get() = impl.unit
        set(value) {
            impl.unit = value
        }
    override var updateTime: Long?
        get() = impl.updateTime
        set(value) {
            impl.updateTime = value
        }

    /**
     * The name comes from impl, so edits to the name fields made through this proxy show up here.
     */
    override fun displayName(): String = impl.displayName()
}
