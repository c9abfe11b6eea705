/*
 * BaseLiveData in which every read of value goes through getValueCheck. Besides the non-sticky
 * observe, it tracks owners in weakOwnerList once they reach STARTED, and it calls onActive on
 * lifecycle events while an owner is at least STARTED. Owners leave the list on ON_DESTROY.
 * checkRemoveList, which takes a time, also drops destroyed owners and asks
 * ConditionLifecycleOwners that are past their stop time to stop.
 */
package com.briralia.handshop.vm.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.briralia.handshop.listener.ConditionLifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @param onActive 观察者的生命周期处于 STARTED 及以上时回调
 * @param getValueCheck 对 getValue 的返回值进行处理
 */
class OnObserveLiveData<T>(
    var data: T,
    var onActive: ((OnObserveLiveData<T>) -> Unit)? = null,
    var getValueCheck: (T) -> T
) : BaseLiveData<T>(data) {
    private val TAG = OnObserveLiveData::class.java

    val weakOwnerList = CopyOnWriteArrayList<LifecycleOwner>()

    override fun getValue(): T {
        val value = super.getValue()
       return getValueCheck(value as T)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The base observe runs first, so delivery works even when the tracking below returns
        // early.
        super.observe(owner, observer)
        //添加动态的订阅
        //判断是他是不是已经结束了
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        //判断一下是否已经存在了
        if (weakOwnerList.contains(owner)) {
            return
        }

        // 已停止的 ConditionLifecycleOwner 直接忽略
        if (owner is ConditionLifecycleOwner) {
            if (owner.isStop() == true) return
        }

        // addObserver replays events up to the owner's current state, so an owner that is already
        // started is added and onActive runs at once.
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(mOwner: LifecycleOwner, event: Lifecycle.Event) {
                if ((event == Lifecycle.Event.ON_DESTROY)) {
                    weakOwnerList.remove(owner)
                    println("$TAG remove mOwner = [$mOwner], event = [$event]")
                    //回收当前的 Lifecycle 防止内存泄漏
                    mOwner.lifecycle.removeObserver(this)
                }

                // This runs for each event that leaves the owner at STARTED or above, including
                // ON_START, ON_RESUME and ON_PAUSE, so onActive can fire several times in one
                // cycle.
                if (mOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    //添加进集合
                    if (!weakOwnerList.contains(owner)) {
                        println("$TAG add mOwner = [$owner], ")
                        weakOwnerList.add(owner)
                    }
                    onActive?.invoke(this@OnObserveLiveData)
                }
            }
        })
    }

    //检测自身是否需要被移除
    private fun checkRemove(owner: LifecycleOwner, curTime: Long) {
        println("$TAG checkRemove owner = [$owner]")
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            println("$TAG remove mOwner = [$owner], ")
            weakOwnerList.remove(owner)
            return
        }

        if (owner is ConditionLifecycleOwner) {
            //如果是超过停止时间需要主动关闭 owner
            if (owner.isNeedStop(curTime)) {
                owner.toStop()
            }
        }
    }

    //检测移除
    fun checkRemoveList(curTime: Long) {
        // CopyOnWriteArrayList iterates over a snapshot, so checkRemove can remove owners during
        // this loop.
        weakOwnerList.forEach {
            checkRemove(it, curTime)
        }
    }
}
