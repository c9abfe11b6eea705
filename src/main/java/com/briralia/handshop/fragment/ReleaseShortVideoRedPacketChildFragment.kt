/*
 * Lets the child steps of a short-video red-packet release flow reach their parent
 * `ReleaseShortVideoRedPacketFragment`, which holds the shared `shortVideoRedPacketInfo` and the
 * release mode. Subclasses implement `checkData` and call these helpers to change the parent's
 * title and button text or to move between steps.
 */
package com.briralia.handshop.fragment

import androidx.fragment.app.Fragment
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.mvp.IPresenter

abstract class ReleaseShortVideoRedPacketChildFragment<P : IPresenter<Any>> : BaseFragment<P>() {

    abstract fun checkData():Boolean

    fun setParentTitle(title:String){
        (parentFragment as? ReleaseShortVideoRedPacketFragment)?.setTitle(title)
    }

    fun setBtnText(btnText: String){
        (parentFragment as? ReleaseShortVideoRedPacketFragment)?.setBtnText(btnText)
    }
    /**
     * Unlike the other helpers, this uses a hard cast, so it throws `ClassCastException` unless
     * the parent is a `ReleaseShortVideoRedPacketFragment`. The other helpers silently do nothing
     * in that case.
     */
    fun isRelease():Boolean{
        return (parentFragment as ReleaseShortVideoRedPacketFragment).isRelease()
    }

    fun  toNext(){
        (parentFragment as? ReleaseShortVideoRedPacketFragment)?.toNext(this)
    }

    fun toForward(){
        (parentFragment as? ReleaseShortVideoRedPacketFragment)?.toForward(this)
    }

    fun toIndex(index: Int){
        (parentFragment as? ReleaseShortVideoRedPacketFragment)?.toIndex(index)
    }

    /**
     * Returns the parent's own info object, so all steps read and write one shared instance.
     */
    fun getShortVideoRedPacketInfo():ShortVideoRedPacketInfo{
      return (parentFragment as ReleaseShortVideoRedPacketFragment).shortVideoRedPacketInfo
    }
}
