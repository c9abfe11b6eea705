/*
 * Base class for child fragments hosted inside ReleasePopularityActManagerFragment. Each helper
 * forwards title, navigation or bottom-text refresh to that parent, and silently does nothing when
 * the parent is another type or absent. Subclasses must supply validation and may override the
 * bottom button label.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.vm.ReleasePopularityActManagerVM

/**
 * 子Fragment需要继承此类
 */
abstract class ReleasePopularChildFragment<P: IPresenter<Any>> : BaseFragment<P>() {
    fun setParentTitle(title:String){
        (parentFragment as? ReleasePopularityActManagerFragment)?.run {
            setTitle(title)
        }
    }

    fun toNext(){
        (parentFragment as? ReleasePopularityActManagerFragment)?.run {
            // Qualified this passes the child, since plain this inside run is the parent.
            toNext(this@ReleasePopularChildFragment)
        }
    }

    fun toForward(){
        (parentFragment as? ReleasePopularityActManagerFragment)?.run {
            toForward(this@ReleasePopularChildFragment)
        }
    }

    fun refreshBotTxt(){
        (parentFragment as? ReleasePopularityActManagerFragment)?.run {
            refreshBotTxt()
        }
    }

    /**
     * 校验数据是否合法
     */
    abstract fun checkData(): Boolean

    open fun botBtnTxt(releaseVM: ReleasePopularityActManagerVM):String{
        // Default label ignores releaseVM; subclasses override to derive text from it.
        return "下一步"
    }


}
