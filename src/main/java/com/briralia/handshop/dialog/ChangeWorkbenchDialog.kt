/*
 * Lets the user switch to another enterprise and then restarts the app. showDialog fetches the
 * enterprise list, opens the dialog with it and sends the parentOrgId of the chosen entry to
 * newUsePage. A successful reply shows a toast and, 800 ms later, restarts from LaunchAct and ends
 * the process. Within that chain the dialog's only job is to emit the tapped EnterpriseInfo, and
 * cancel just closes it.
 */
package com.briralia.handshop.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.EnterpriseInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.SpaceItemDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlin.system.exitProcess

/**
 * Lists enterprises to switch to. Tapping a row emits that entry, and cancel closes without
 * emitting. The default gives the system a no-argument constructor to re-create it with, as it
 * does for a restored screen before BasicAct restarts the app.
 */
class ChangeWorkbenchDialog constructor(val data: List<EnterpriseInfo> = arrayListOf()) :
    BaseDialogFragment<EnterpriseInfo>() {
    override fun getLayoutId(): Int = R.layout.dialog_change_wordbench
    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMenu).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMenu).addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.dp_01)
            )
        )
        val adapter = MAdapter(data)
        // The index is looked up in the same data list the adapter was built from, so the tapped
        // row and the emitted entry match.
        adapter.setOnItemClickListener { adapter, view, position ->
            onObserverDataChange(data[position])
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMenu).adapter = adapter


    }

    @OnClick(
        com.briralia.sswb.R.id.btnCancel
    )
    fun onClick(v: View) {
        dismiss()
    }

    class MAdapter constructor(data: List<EnterpriseInfo>) :
        BaseQuickAdapter<EnterpriseInfo, BaseViewHolder>(
            R.layout.item_dialog_change_workbench, data
        ) {
        /**
         * Null items are skipped, which leaves the row as it was last bound.
         */
        override fun convert(helper: BaseViewHolder, item: EnterpriseInfo?) {
            if (item != null) {
                ImageProxy.loadOssTumbnailAsCircleCrop(
                    item.brandHeadUrl, helper.itemView.findViewById<ImageView>(R.id.img), 40
                )
                helper.setText(R.id.tvName, item.brandName).setText(R.id.tvVersion, item.versionName)
            }
        }
    }

    companion object {

        @SuppressLint("CheckResult")
        fun showDialog(context: FragmentActivity) {
            HttpApiService.api.getAppVersionList()
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap {
                    // The chain moves on only when the dialog emits a chosen entry; cancel emits
                    // none, so newUsePage is not called for it.
                    ChangeWorkbenchDialog(it.data).rxShow(context)
                }.flatMap {
                    HttpApiService.api.newUsePage(it.parentOrgId)
                        .compose(HttpApiService.schedulersTransformer())
                }
                .lifecycleNor(context.lifecycle).subscribe(object :
                    BaseObserver<HttpResult<Any>>(context, false, true) {
                    override fun fire(value: HttpResult<Any>?) {
                        super.fire(value)
                        // A failed or null reply stops here after the base handling in super.fire;
                        // only isSuccess true starts the restart.
                        if (value?.isSuccess == true) {
                            ViewUtils.showToast("正在切换...")
                            // Restart the app from the launch screen after a short delay
                            Observable.timer(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).`as`(HttpApiService.autoDisposable(context.lifecycle))
                                .subscribe {
                                    // makeRestartActivityTask builds an intent that clears the
                                    // current task and starts LaunchAct as its new root.
                                    val intent =
                                        Intent.makeRestartActivityTask(
                                            Intent(
                                                context,
                                                LaunchAct::class.java
                                            ).component
                                        )
                                    context.startActivity(intent)
                                    // startActivity comes first, so the restart is handed to the
                                    // system before exitProcess(0) ends this process and drops all
                                    // of its in-memory state.
                                    exitProcess(0)
                                }
                        }
                    }
                })
        }
    }
}
