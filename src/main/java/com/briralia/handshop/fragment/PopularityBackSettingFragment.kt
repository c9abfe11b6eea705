/*
 * Edits the display settings of a popularity activity: logo, background, title and share button
 * text. The data is held in a ReleasePopularityActManagerVM that is shared with the host activity
 * and bound to the layout through data binding. A PopularityActInfo passed in the arguments
 * replaces the VM's actInfo. Each edit button opens a dialog, and where the code subscribes to a
 * result, that value is written into the VM's live data. Save closes the fragment with an Intent
 * that carries the current actInfo, while the back arrow and the system back press close it
 * without one.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.viewModels

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentPopularityBackSettingBinding
import com.briralia.handshop.dialog.CommonInputDialog
import com.briralia.handshop.dialog.PopularityBackgroundSettingDialog
import com.briralia.handshop.dialog.PopularityLogoShowDialog
import com.briralia.handshop.dialog.PopularityTitleSettingDialog
import com.briralia.handshop.ext.closeGhostFragment
import com.briralia.handshop.modle.PopularityActInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.vm.ReleasePopularityActManagerVM

class PopularityBackSettingFragment: BaseFragment<IPresenter<Any>>() {
    /**
     * The owner is the host activity when one is attached and the fragment itself otherwise, so
     * edits are shared with other screens that use the activity-scoped VM.
     */
    private val releaseVM: ReleasePopularityActManagerVM by viewModels({activity?:this})

    companion object {
        fun obtainBundle(actInfo: PopularityActInfo): Bundle = Bundle().apply {
            putParcelable("actInfo", actInfo)
        }

        // Requires actInfo to hold a value, because the !! throws when it is null.
        fun obtainBundle(releaseVM: ReleasePopularityActManagerVM): Bundle =
                obtainBundle(releaseVM.actInfo.value!!)
    }

    override fun layoutId(): Int = R.layout.fragment_popularity_back_setting

    override fun initView() {
        content.findViewById<TextView>(R.id.txt_title).text = "活动文案设置"
        (arguments?.getParcelable<PopularityActInfo>("actInfo"))?.let {
            // An argument overwrites whatever actInfo the shared VM already held, and a missing
            // argument leaves it unchanged.
            releaseVM.actInfo.value = it
        }

        FragmentPopularityBackSettingBinding.bind(content).run {
            // Setting the lifecycle owner lets the binding observe the VM's LiveData.
            lifecycleOwner = this@PopularityBackSettingFragment
            releaseVM = this@PopularityBackSettingFragment.releaseVM
            //机构的Logo
            AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(lifecycle).subscribe {
                orgInfo = it
                content.findViewById<Flow>(R.id.flowHead).visibility = true.getVisible()
            }
        }
        //logo设置
        content.findViewById<Flow>(R.id.flowHead).setOnClickListener { setLogoConfig() }
        content.findViewById<QMUIRoundButton>(R.id.btnEditHead).setOnClickListener { setLogoConfig() }
        //完成按钮
        content.findViewById<Button>(R.id.btnSave).setOnClickListener {
            // Only this path hands the saved actInfo back through closeGhostFragment.
            closeGhostFragment(saveData())
        }
        //背景设置
        content.findViewById<QMUIRoundButton>(R.id.btnEditBack).setOnClickListener { openEditBackDialog() }
        //标题设置
        content.findViewById<QMUIRoundButton>(R.id.btnEditTitle).setOnClickListener { openEditTitleDialog() }
        //底部设置
        content.findViewById<CustomBgButton>(R.id.btnShare).setOnClickListener { openShareConfigDialog() }
        content.findViewById<QMUIRoundButton>(R.id.editShare).setOnClickListener { openShareConfigDialog() }
        //返回
        content.findViewById<ImageView>(R.id.btn_back).setOnClickListener { closeGhostFragment() }
        //监听返回
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeGhostFragment()
            }
        })
    }

    private fun setLogoConfig() {
        // The logo dialog's result is not used here.
        PopularityLogoShowDialog().rxShow(activity)
                .lifecycleNor(lifecycle)
                .subscribe()
    }

    private fun openShareConfigDialog() {
        CommonInputDialog.builder(context)
                .setTitle("引导分享按钮设置")
                .setText(releaseVM.actInfoLiveData.value?.shareButtonLiveData?.value)
                .setPositiveText("保存")
                .setChangeCallBack { pText, pOk, _ ->
                    pOk.setTextColor(ColorUtil.getColor((pText.text.toString().isNotEmpty())
                            .judge(R.color.colorPrimary, R.color.text_666666)))
                    // Blocks OK while the text is empty, and the button colour changes to match.
                    pOk.isClickable = pText.text.toString().isNotEmpty()
                }
                .setMaxLength(10)//限制10个字
                .rxShow()
                .lifecycleNor(lifecycle)
                .subscribe {
                    // The entered text (at most 10 characters) is written to the share button
                    // LiveData of actInfoLiveData.
                    releaseVM.actInfoLiveData.value?.shareButtonLiveData?.value = it
                }
    }

    private fun openEditTitleDialog() {
        // The subscription has no handler, so the title dialog's result is not consumed here.
        PopularityTitleSettingDialog().rxShow(activity)
                .lifecycleNor(lifecycle)
                .subscribe()
    }

    private fun openEditBackDialog() {
        PopularityBackgroundSettingDialog().rxShow(activity)
                .lifecycleNor(lifecycle)
                .subscribe {
                    // The chosen background is stored in imageLiveData of actInfoLiveData, if that
                    // object exists.
                    releaseVM.actInfoLiveData.value?.imageLiveData?.value = it
                }
    }

    //保存修改
    private fun saveData() = Intent().apply { putExtra("actInfo", releaseVM.actInfo.value) }
}
