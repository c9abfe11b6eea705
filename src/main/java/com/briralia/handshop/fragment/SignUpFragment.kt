/*
 * Shows a live stream's sign-up setting together with a paged list of the users who signed up.
 * loadData asks for one page of users and, alongside it, the sign-up detail from getLiveSinUpInfo,
 * which caches that detail in data; updateDetail then decides which panels and switch state to
 * show. Flipping the switch locks it, takes the cached detail or fetches it, and then either sends
 * the new setting to the server or keeps it locally and redraws. The add and edit buttons open a
 * settings dialog seeded with data and reload the first page when it reports true.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveSinUpSettingDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.LiveSignUpInfo
import com.briralia.handshop.modle.SignUpUserInfo
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable

class SignUpFragment : ListViewFragment<Any, ListViewContract.Presenter>() {

    /**
     * Cached sign-up detail, shared by the switch handler, updateDetail and the settings dialog;
     * getLiveSinUpInfo sets it to null when the server sends no detail, and the switch handler
     * replaces it with unsaved local info.
     */
    var data: LiveSignUpInfo? = null

    var liveId: Long? = null

    companion object {
        /**
         * The `!!` makes a null liveId throw here, so callers must pass a real id; it is stored
         * under the key that initView reads back.
         */
        fun newInstance(liveId: Long?): SignUpFragment {
            val bundle = Bundle().apply {
                this.putLong("liveId", liveId!!)
            }

            val fragment = SignUpFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Bundle.getLong gives 0 when the key is absent, so this is null only when the fragment
        // has no arguments at all.
        liveId = arguments?.getLong("liveId")

        view?.findViewById<SwitchButton>(R.id.swOpenLiveSignUp)?.setOnCheckedChangeListener { _, _ ->
            requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).isEnabled = false
            // When data is still null the detail is fetched first, so a toggle made before the
            // first load still works on the server's current values.
            Observable.just(true).flatMap {
                if (data != null) {
                    Observable.just(data)
                } else {
                    getLiveSinUpInfo()
                }
            }.`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<LiveSignUpInfo>() {
                override fun fire(value: LiveSignUpInfo?) {
                    val param = (value!!.clone() as LiveSignUpInfo).apply {
                        // The new switch state goes onto the clone's result, param, rather than
                        // onto value, so the copy in data is not altered before the server accepts
                        // the change.
                        enableSwitch = DataUtil.getStatus(requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).isChecked)
                    }
                    // A zero id means nothing is saved on the server yet. For example, with id 0
                    // and the switch turned on, the info is only stored locally with liveId, and
                    // the add button appears. With id 12 it is posted through updateSetting
                    // instead.
                    if (!DataUtil.isZero(value.id)) {
                        updateSetting(param)
                    } else {
                        data = param
                        data?.liveId = liveId
                        updateDetail(data)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // setCheckedNoEvent puts the switch back to its previous state without firing
                    // this listener again, which would otherwise start another request.
                    requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).setCheckedNoEvent(!requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).isChecked)
                    requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).isEnabled = true
                }

                override fun onComplete() {
                    super.onComplete()
                    requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).isEnabled = true
                }
            })
        }
        // The info panel stays hidden until updateDetail has a detail to show.
        ViewUtils.setGone(
            view?.findViewById(R.id.layoutSignUpInfo)
        )
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(
            R.drawable.empty_group_avtivity,
            "暂无内容",
            48,
            DesityUtil.getDpValue(80f).toInt()
        )
    }

    fun updateDetail(data: LiveSignUpInfo?) {
        if (data == null) return
        // Three states result: switch off hides all three views; switch on with id 0 shows only
        // the add button; switch on with a saved id shows the detail layout.
        val enableSwitch = DataUtil.isYes(data.enableSwitch)
        val hasData = !DataUtil.isZero(data.id)
        ViewUtils.setVisible(
            view?.findViewById(R.id.layoutSignUpInfo),
            enableSwitch
        )
        ViewUtils.setVisible(
            view?.findViewById(R.id.btnAdd),
            enableSwitch && !hasData
        )
        ViewUtils.setVisible(
            view?.findViewById(R.id.layoutSignUpDetail),
            enableSwitch && hasData
        )
        requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).setCheckedNoEvent(
            enableSwitch
        )
        requireView().findViewById<TextView>(R.id.tvTitle).text = data.content
        val image = data.image
        ImageProxy.loadOssTumbnail(image, view?.findViewById(R.id.ivCoverImage), 65)
    }

    fun updateSetting(data: LiveSignUpInfo) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.updateLiveSignUpInfo(data),
            lifecycle
        ).subscribe(object : RequestObserver<JsonNode>(
            context, true
        ) {
            override fun onSucceed(data: JsonNode) {
                // Reloading page 1 also fetches the sign-up detail again, so the panels reflect
                // what the server stored.
                loadData(1)
            }

            override fun onError(code: Int, msg: String) {
                // On failure the switch is turned back without firing its listener, so the UI
                // matches the last stored setting.
                requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).setCheckedNoEvent(!requireView().findViewById<SwitchButton>(R.id.swOpenLiveSignUp).isChecked)
            }
        })
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        val param: HashMap<String, String> = HashMap()
        param["liveId"] = liveId.toString()
        // Paging works by cursor: a later page sends the id of the last user already listed, for
        // example "57" if the last row has id 57. Page 1 or an empty list sends "0".
        if (pageIndex > 1 && !DataUtil.listIsNull(adapter.data)) {
            param["id"] = (adapter.data[adapter.data.size - 1] as SignUpUserInfo).id.toString()
        } else {
            param["id"] = "0"
        }
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getSignUpUsers(param),
            lifecycle
        ).subscribe(object : RequestObserver<List<SignUpUserInfo>>() {
            override fun onSucceed(data: List<SignUpUserInfo>) {
                refreshing(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                refreshingFail()
            }
        })
        // The detail is fetched on every load, including later pages, and each result redraws the
        // panels.
        getLiveSinUpInfo().`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<LiveSignUpInfo>() {
                override fun fire(value: LiveSignUpInfo?) {
                    updateDetail(value)
                }
            })

    }

    // Keeps the fetched detail in [data]; emits an empty info when there is none.
    private fun getLiveSinUpInfo(): Observable<LiveSignUpInfo> {
        return HttpApiService.createRequest(HttpApiService.api.getLiveSignUpDetail(liveId))
            .map {
                data = it.data?.let { item ->
                    JacksonUtil.readValue(item.toString(), LiveSignUpInfo::class.java)
                }
                data ?: LiveSignUpInfo()
            }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts with no list; rows are filled in through refreshing.
        return UserListAdapter(R.layout.item_sign_up_user, null)
    }

    class UserListAdapter(layoutResId: Int, data: MutableList<SignUpUserInfo>?) :
        BaseQuickAdapter<SignUpUserInfo, BaseViewHolder>(layoutResId, data) {
        /**
         * Each row shows the user's avatar thumbnail, nickname, mobile number and apply time
         * formatted as "yyyy-MM-dd HH:mm".
         */
        override fun convert(helper: BaseViewHolder, item: SignUpUserInfo) {
            ImageProxy.loadOssTumbnail(
                item.avatarUrl,
                helper.getView(com.briralia.sswb.R.id.ivHeadIcon),
                25
            )
            helper.setText(com.briralia.sswb.R.id.tvNickName, item.nickName)
                .setText(com.briralia.sswb.R.id.tvPhoneNO, item.mobile)
                .setText(
                    com.briralia.sswb.R.id.tvDate,
                    TimeUtil.formatTime("yyyy-MM-dd HH:mm", item.applyTime)
                )
                .setGone(com.briralia.sswb.R.id.viewTopLine, helper.adapterPosition != 0)
        }
    }

    @Suppress("NON_EXHAUSTIVE_WHEN")
    @OnClick(
        com.briralia.sswb.R.id.btnAdd,
        com.briralia.sswb.R.id.btnEdit
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            com.briralia.sswb.R.id.btnAdd, com.briralia.sswb.R.id.btnEdit -> {
                // data may still be null here if no detail has loaded yet. The `!!` on the
                // dialog's result means a null emission would throw.
                LiveSinUpSettingDialog().show(activity, data).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<Boolean>(){
                    override fun fire(value: Boolean?) {
                        if (value!!) {
                            loadData(1)
                        }
                    }
                })
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_sign_up

    /**
     * Returning false means data is not reloaded on resume; updates come from the explicit
     * loadData(1) calls above.
     */
    override fun loadDataOnResume(): Boolean = false

}
