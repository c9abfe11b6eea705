package com.briralia.handshop.task.content_task.vm

import android.app.Application
import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.req.ReqTaskList
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.vm.ContentTaskListVM

class StaffContentTaskListVM(application: Application = MApplication.getInstance(),) : ContentTaskListVM(application) {
    /**
     * This starts as an empty OrgInfoBean until the fragment assigns the org info. Its id is read
     * again on every configReq.
     */
    var bossOrgInfo: SpreadShopInfo.OrgInfoBean = SpreadShopInfo.OrgInfoBean()

    override fun configReq(pageIndex: Int): ReqTaskList? {
        // If the parent returns null, no fields are set and null is returned. Otherwise the
        // request is limited to content-promote tasks of this one org.
        return super.configReq(pageIndex)?.also {
            it.style = CreateTaskIFace.Style.CONTENT_PROMOTE.value
            it.bossOrgId = bossOrgInfo.id
        }
    }
}
