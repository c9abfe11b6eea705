/*
 * Shows a bottom dialog that lists the platforms one dynamic can be promoted to. showDialog first
 * checks the staff's top organization for the feature flag. It then loads the dynamic details and
 * the platform list together, packs them into arguments and shows the dialog. initView unpacks
 * those arguments into the fields the adapter reads. toManualShare and toPromote reuse the loaded
 * dynamic, or fetch it again by id.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.jsonObject
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.youshi.fragment.Release2PlatformFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

@Deprecated("")
class StaffAllNetPromoteDialog : SimpleDialog() {

    var dynamicInfo: DynamicInfo? = null
    var dynamicId: Long? = null
    /**
     * This is the backing list the adapter reads directly; initView replaces it with the list from
     * the arguments.
     */
    var funData: ArrayList<PlantFunModel> = arrayListOf()

    /**
     * The lazy delegate creates the adapter, bound to this dialog, on its first use in initView.
     */
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder> by lazy { StaffAllNetPromoteAdapter(this) }

    override fun getLayoutId() = R.layout.dialog_all_net_plant

    override fun initView() {
        super.initView()
        arguments?.let {
            // showDialog stores only dynamicInfo and funData, so on that path this reads 0 and
            // obtainDynamic uses dynamicInfo instead.
            dynamicId = it.getLong("dynamicId")
            dynamicInfo = it.getSerializable("dynamicInfo") as DynamicInfo?
            funData = it.getParcelableArrayList("funData")!!
        }

        with(contentView) {
            findViewById<RecyclerView>(R.id.recyContent).adapter = adapter
            findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                dismiss()
            }
        }

        // The adapter is notified after funData has been replaced, so the rows reflect the
        // arguments.
        adapter.notifyDataSetChanged()
        // measure(0, 0) passes UNSPECIFIED for both dimensions, which gives the content's natural
        // height. For example, content 600dp tall is capped at 460dp, while 300dp content wraps.
        contentView.measure(0, 0)
        if (contentView.measuredHeight > getDp(460)) {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, getDp(460).toInt())
        } else {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    internal fun toManualShare(authModel: PlantFunModel) {
        // The result is moved to the main thread because the manual share dialog is shown from it,
        // and the dynamic may come from a network query.
        obtainDynamic().observeOn(AndroidSchedulers.mainThread()).flatMap {
            ManualShareDialog.ofAuth(authModel, it.videoUrl).rxShow(curAct)
        }.lifecycleNor(curAct.lifecycle).subscribe {

        }
    }

    internal fun toPromote(authModel: PlantFunModel) {
        obtainDynamic()
            .lifecycleNor(curAct.lifecycle)
            .subscribe {
                Release2PlatformFragment.start(curAct, it, authModel)
            }
    }

    private fun obtainDynamic(): Observable<DynamicInfo> {
        // A cached dynamicInfo wins; otherwise the details are queried by dynamicId.
        return dynamicInfo?.let { Observable.just(it) } ?: DynamicListHelper.queryDynamicDetails(
            dynamicId
        )
    }

    companion object {

        @JvmStatic
        fun showDialog(act: FragmentActivity, dynamicId: Long, bossOrgId: Long): Observable<Boolean> {
            return HttpApiService.api
                .staffTopOrgVipStatus(bossOrgId)
                .composeData()
                .map { data -> data.data.jsonObject.optInt("isVip").isTrue() }
                .flatMap { isVip ->
                    if (isVip) {
                        // zip waits for both requests and combines their first results into the
                        // single Bundle that becomes the dialog's arguments.
                        Observable.zip(
                            DynamicListHelper.queryDynamicDetails(dynamicId),
                            HttpApiService.api.wholeNetworkPlantGrass(dynamicId).composeData().map {
                                it.data as ArrayList<PlantFunModel>
                            },
                            BiFunction<DynamicInfo, MutableList<PlantFunModel>, Bundle> { dynamicInfo, authList ->
                                Bundle().apply {
                                    putSerializable("dynamicInfo", dynamicInfo)
                                    // The list is copied into a new ArrayList because
                                    // putParcelableArrayList takes an ArrayList.
                                    putParcelableArrayList("funData", ArrayList<PlantFunModel>().apply {
                                        addAll(authList)
                                    })
                                }
                            }).flatMap {
                            StaffAllNetPromoteDialog().apply {
                                arguments = it
                            }.rxShow(act)
                        }
                    } else {
                        // For a non-VIP organization a notice is shown, and the stream then
                        // completes without emitting any Boolean to the caller.
                        SimpleDialog.buildConfirmDialog("由于内容所属商户暂未开通全网推功能，因此该内容暂不支持全网推。请提醒商家开通后再使用该功能。", "知道了", act).rxShow(act).flatMap {
                            Observable.empty<Boolean>()
                        }
                    }
                }
        }
    }

}
