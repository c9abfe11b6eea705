/*
 * Controls whether the "more" button is shown and displays a right-aligned icon popup menu whose
 * chosen item opens a screen. showAddressBookMoreMenu chooses the menu list, moves the work onto
 * the schedulers from HttpApiService, then hands the list to showIconPopupMenu. showIconPopupMenu
 * shows the popup and dispatches on the selected item's id. Every Rx chain here is bound to the
 * activity lifecycle through lifecycleNor.
 */
package com.briralia.handshop.helper

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.ZxingCaptureAct
import com.briralia.handshop.dialog.CreateTaskSortDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.PageSetupDetail
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.popwindow.IconPopupMenu
import io.reactivex.Observable

object PopupMenuHelper {
    /**
     * 更多菜单显示/隐藏
     */
    fun setMoreMenuVisibility(activity: FragmentActivity, ibMore: View) {
        // Staff accounts hide the button straight away, without loading the page setup.
        if (AccountHelper.getUser().isStaff) {
            ibMore.visibility = View.GONE
        } else {
            if (AccountHelper.getUser().isBoss) {
                // For a boss, visibility is set only when the page setup arrives, so until then
                // the view keeps whatever visibility it already had.
                PageDiyHelper.getPageDiySetupDetail(true)
                    .lifecycleNor(activity.lifecycle)
                    .subscribe(object : BaseObserver<PageSetupDetail>() {
                        override fun fire(value: PageSetupDetail?) {
                            super.fire(value)
                            // A null plusSign does not hide the button on its own, because null ==
                            // false is false. It is hidden only when plusSign is explicitly false
                            // or DataUtil.listIsNull reports the menu config as null or empty.
                            if (value?.plusSign?.isTrue() == false || DataUtil.listIsNull(value?.moreMenuConfig)
                            ) {
                                ibMore.visibility = View.GONE
                            } else {
                                ibMore.visibility = View.VISIBLE
                            }
                        }
                    })
            } else {
                // Accounts that are neither staff nor boss always see the button.
                ibMore.visibility = View.VISIBLE
            }


        }
    }

    fun showAddressBookMoreMenu(activity: FragmentActivity, anchor: View) {
        // Starting from just(true) defers the role check into flatMap, so it runs when the chain
        // is subscribed rather than when the chain is built.
        Observable.just(true)
            .flatMap {
                // Only accounts that are neither headquarters nor large-area admin use the
                // server-configured moreMenuConfig. Headquarters and large-area admins get the
                // fixed list below.
                if (!AccountHelper.getUser().isHeadquarters && !AccountHelper.getUser().isLargeAreaAdmin) {
                    PageDiyHelper.getPageDiySetupDetail()
                        .flatMap {
                            Observable.just(it.moreMenuConfig)
                        }
                } else {
                    // Ids 4 and 3 here must match the invite and scan branches in
                    // showIconPopupMenu, or tapping these items does nothing.
                    Observable.just<List<IconPopupMenu.IconMenu>>(arrayListOf(
                        IconPopupMenu.IconMenu(
                            4,
                            R.drawable.ic_pop_menu_invitation,
                            "邀请商户"
                        ),
                        IconPopupMenu.IconMenu(
                            3,
                            R.drawable.ic_pop_menu_scan,
                            "扫一扫"
                        )
                    ))
                }
            }
            .compose<List<IconPopupMenu.IconMenu>>(HttpApiService.schedulersTransformer())
            .lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<List<IconPopupMenu.IconMenu>>(activity, false, false) {
                override fun fire(value: List<IconPopupMenu.IconMenu>?) {
                    super.fire(value)
                    // No popup is shown for a null or empty list. The value!! below depends on
                    // this check having rejected null.
                    if (!DataUtil.listIsNull(value)) {
                        showIconPopupMenu(activity, anchor, value!!)
                    }
                }

            })
    }

    fun showIconPopupMenu(
        activity: FragmentActivity,
        anchor: View,
        menuList: List<IconPopupMenu.IconMenu>
    ) {
        IconPopupMenu(activity, menuList)
            .rxShowAlignRight(anchor)
            .lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<IconPopupMenu.IconMenu>() {
                override fun fire(value: IconPopupMenu.IconMenu?) {
                    super.fire(value)
                    // A null selection, or any id other than 1, 4, 5 or 3, falls through and does
                    // nothing.
                    when (value?.id) {
                        // 创建团队
                        1 -> {
                            WebActivity.start(activity, WebUrlHelper.getCreateNewTeam(), true)
                        }
                        // 邀请
                        4 -> {
                            // Admin-client accounts open the team group page with arguments 2 and
                            // false. Every other account opens the member invite page.
                            if (AccountHelper.getUser().isAdminClient) {
                                WebActivity.start(
                                    activity,
                                    WebUrlHelper.getTeamGroupUrl(2, false),
                                    true
                                )
                            } else {
                                WebActivity.start(activity, WebUrlHelper.getTeamInviteMemberUrl(), true)
                            }
                        }
                        // 排序
                        5 -> {
                            CreateTaskSortDialog.start(activity)
                        }
                        // 扫一扫
                        3 -> {
                            // Only starts the scanner. Whatever the returned Observable emits is
                            // ignored here.
                            ZxingCaptureAct.scanQrCode(activity).lifecycleNor(activity.lifecycle).subscribe()
                        }
                    }
                }
            })
    }
}
