/*
 * Renders each platform entry of the owning dialog's funData as a row, and chooses from the
 * entry's status and authStatus how the auth and promote buttons look and what a promote tap does.
 * The adapter keeps no list of its own: the count and the items are read straight from the dialog,
 * so the dialog must fill funData before it notifies. Each branch of onBindViewHolder builds a
 * click lambda whose Boolean result says whether the dialog should close. The single promote
 * listener runs that lambda and dismisses on true. A successful authorization changes the model in
 * place and rebinds only that row.
 */
package com.briralia.handshop.dialog

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareMomentHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.AuthStatus
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.modle.Status
import com.briralia.handshop.share.SharePlatform
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.getColorSpan
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.showToast
import kotlinx.android.synthetic.main.item_dialog_all_net_plant.view.*

class StaffAllNetPromoteAdapter(private val dialog: StaffAllNetPromoteDialog) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder is anonymous and has no fields; the row's views are reached through synthetic
        // properties on itemView.
        return object : RecyclerView.ViewHolder(inflate(R.layout.item_dialog_all_net_plant, parent, false)) {}
    }

    override fun getItemCount() = dialog.funData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bound holders are kept out of the recycling pool, so a view set up for one entry is not
        // handed to another position.
        holder.setIsRecyclable(false)
        val model = dialog.funData[position]

        with(holder.itemView) {
            imgContent.glideLoadOss(model.icon, 35)

            tvTitle.text = model.platformName
            tvDes.text = model.remark
            // The auth button is shown by default; only the manual-promote branch hides it again.
            btnAuth.visibility = getVisible(true)

            // Branch order matters. MANUAL_PROMOTE is tested before any auth state, so such an
            // entry never shows its auth label. A null result, when no state matches, leaves the
            // promote button doing nothing.
            val clickListener: ((View) -> Boolean)? = when {
                model.status == Status.MANUAL_PROMOTE.status -> {
                    btnPromote.text = TextSpanHelper.newInstance()
                        .append(
                            "手动推广",
                            getColorSpan(R.color.colorPrimary)
                        )
                        .build()
                    btnPromote.setBgData(ColorStateList.valueOf(ColorUtil.getColor(R.color.white)))
                    btnPromote.setStrokeData(
                        getDp(0.5f).toInt(),
                        ColorStateList.valueOf(ColorUtil.getColor(R.color.colorPrimary))
                    )
                    // The semicolon ends this statement; without it the lambda on the next line
                    // would be parsed as a trailing argument to getVisible instead of being the
                    // branch value.
                    btnAuth.visibility = getVisible(false);
                    {
                        // 如果是微博的话，不需要授权，直接调微博的分享
                        if (model.enName == SharePlatform.Platform.WEIBO.enName) {
                            // This path shares dialog.dynamicInfo directly and does not go through
                            // toManualShare.
                            ShareMomentHelper.shareMoment(dialog.dynamicInfo).helper().startShare(dialog.requireActivity(), ShareMoreHelper.Type.WEIBO)
                        }else dialog.toManualShare(model)
                        // Either share path returns true, so the list dialog closes once sharing
                        // starts.
                        true
                    }

                }

                model.authStatus == AuthStatus.UN_AUTH.authStatus
                        || model.authStatus == AuthStatus.EXPIRE_AUTH.authStatus -> {
                    btnAuth.text = judge(
                        model.authStatus == AuthStatus.UN_AUTH.authStatus,
                        "未授权",
                        "授权过期"
                    )
                    // Unselected marks the not-authorized look. The semicolon keeps the following
                    // lambda as the branch value, as in the manual branch.
                    btnAuth.isSelected = false;
                    {
                        if (model.authStatus == AuthStatus.EXPIRE_AUTH.authStatus) {
                            showToast("授权已过期，请重新授权")
                        }
                        // On success the model becomes ALREADY_AUTH and only this row is rebound,
                        // so it falls into the authorized branch. adapterPosition is read when the
                        // callback fires, so it reflects the row's position at that moment.
                        VideoShopAuthDialog(
                            model,
                            successCallBack = {
                                model.authStatus = AuthStatus.ALREADY_AUTH.authStatus
                                notifyItemChanged(holder.adapterPosition)
                            })
                            .show(dialog.requireActivity())
                        // Returning true dismisses the list dialog as soon as the auth dialog has
                        // been shown.
                        true
                    }
                }

                // For authorized entries, the promote button depends only on whether the content
                // is already promoted on that platform.
                model.authStatus == AuthStatus.ALREADY_AUTH.authStatus -> {
                    btnAuth.text = "已授权"
                    btnAuth.isSelected = true
                    when (model.status) {
                        Status.ALREADY_PROMOTE.status -> {
                            btnPromote.text = TextSpanHelper.newInstance()
                                .append(
                                    "已推广",
                                    getColorSpan(R.color.gray_aaaaaa)
                                )
                                .build()
                            btnPromote.setBgData(
                                ColorStateList.valueOf(
                                    ColorUtil.getColor(
                                        R.color.white
                                    )
                                )
                            )
                            btnPromote.setStrokeData(
                                getDp(0.5f).toInt(),
                                ColorStateList.valueOf(
                                    ColorUtil.getColor(
                                        R.color.gray_aaaaaa
                                    )
                                )
                            );
                            {
                                SimpleDialog.buildConfirmDialog(
                                    "该视频已推广到对应平台，请在视频平台中查看，数据同步可能存在延迟",
                                    "我知道了",
                                    dialog.requireContext()
                                ).setCenterGravity().show(dialog.requireActivity())
                                // False keeps the list dialog open behind the notice.
                                false
                            }
                        }

                        else -> {
                            btnPromote.text = TextSpanHelper.newInstance()
                                .append(
                                    "去推广",
                                    getColorSpan(R.color.white)
                                )
                                .build()
                            btnPromote.setBgData(
                                ColorStateList.valueOf(
                                    ColorUtil.getColor(
                                        R.color.colorPrimary
                                    )
                                )
                            )
                            btnPromote.setStrokeData(
                                getDp(0.5f).toInt(),
                                ColorStateList.valueOf(
                                    ColorUtil.getColor(
                                        R.color.colorPrimary
                                    )
                                )
                            );
                            {
                                // toPromote obtains the dynamic and opens the release screen, and
                                // true closes this list.
                                dialog.toPromote(model)
                                true
                            }
                        }
                    }
                }

                else -> null
            }

            btnPromote.setOnClickListener {
                // needDismiss is null when there is no listener, so the == true test treats null
                // like false.
                clickListener?.invoke(it).let { needDismiss ->
                    if (needDismiss == true) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
