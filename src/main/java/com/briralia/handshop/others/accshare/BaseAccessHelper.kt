/*
 * Serves as the base for accessibility helpers: subclasses handle events through
 * onAccessibilityEvent, fetch a root node with getRootNodeInfo, then locate views with
 * breadth-first searches by class name or by comparing view ids. The class holds no mutable state
 * of its own. shareCompelete resets the image counts kept in the ShareInfo singleton.
 */
package com.briralia.handshop.others.accshare

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityWindowInfo
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.ShareInfo
import java.util.LinkedList

abstract class BaseAccessHelper {
    companion object {
        const val PACK_VIEWPAGER_X = "androidx.viewpager.widget.ViewPager"
        const val PACK_RECYCLERVIEW_X = "androidx.recyclerview.widget.RecyclerView"
        const val PACK_RECYCLERVIEW = "android.support.v7.widget.RecyclerView"
    }

    /**
     * 获取RootNode,优先取应用窗口的根节点,否则取当前活动窗口的根节点
     */
    fun getRootNodeInfo(service: AccessibilityService):AccessibilityNodeInfo {
        var accessibilityNodeInfo :AccessibilityNodeInfo?=null
        // Each application window overwrites the previous match, so the last one in
        // service.windows wins.
        service.windows.forEach { info->
            if(info.type==AccessibilityWindowInfo.TYPE_APPLICATION){
                accessibilityNodeInfo=info.root
            }
        }
        if(accessibilityNodeInfo==null)accessibilityNodeInfo=service.rootInActiveWindow
        // Throws NullPointerException when neither an application window nor the active window has
        // a root.
        return accessibilityNodeInfo!!
    }
    /**
     * 收到无障碍事件时调用
     */
    abstract fun onAccessibilityEvent(event: AccessibilityEvent, service: AccessibilityService)



    protected fun findNodeInfo(
        rootNodeInfo: AccessibilityNodeInfo?,
        isClickable:Boolean,
        vararg classNames:String
    ): AccessibilityNodeInfo? {
        var info:AccessibilityNodeInfo?=null
        var index=0
        // Only the first breadth-first match for each name is checked against isClickable. For
        // example, with ("A", "B") and isClickable true, an unclickable first "A" node is
        // discarded and "B" is tried next.
        while (index < classNames.size && info==null){
            info= rootNodeInfo.findNodeInfo {
                // This is a substring test, so a name also matches any class name that contains
                // it.
                it?.className.toString().contains(classNames[index])
            }
            if(info!=null&&info.isClickable!=isClickable)info=null
            index++
        }
        return info
    }

    protected fun findNodeInfo(
        rootNodeInfo: AccessibilityNodeInfo?,
        vararg classNames:String
    ): AccessibilityNodeInfo? {
        // Requires a node that is not clickable.
        return findNodeInfo(rootNodeInfo,false,*classNames)
    }

    protected fun AccessibilityNodeInfo?.findNodeInfo(
        checkFun:(info:AccessibilityNodeInfo)->Boolean
    ): AccessibilityNodeInfo? {
        // breadth-first search over the node tree
        if (this == null) return null
        val nodeInfoQueue = LinkedList<AccessibilityNodeInfo?>()
        nodeInfoQueue.offer(this)
        while (!nodeInfoQueue.isEmpty()) {
            // Null children returned by getChild are skipped.
            val node = nodeInfoQueue.poll() ?: continue
            if (checkFun(node)) return node
            val cnt = node.childCount
            if (cnt > 0) {
                for (i in 0 until cnt) {
                    nodeInfoQueue.offer(node.getChild(i))
                }
            }
        }
        return null
    }

    fun AccessibilityNodeInfo.compareId(id:String): Boolean {
        // True when the first node found for id, searching from this node, equals this node.
        return this.findAccessibilityNodeInfosByViewId(id).safeGet(0) == this
    }
    protected fun shareCompelete(context: Context){
        // Sets both image counts to zero.
        ShareInfo.getInstance().setImageCount(0,0)
    }
}
