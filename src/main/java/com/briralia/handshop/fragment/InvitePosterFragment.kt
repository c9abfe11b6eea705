/*
 * Shows a server-rendered invite poster for an organisation, with the poster kind and organisation
 * id coming from fragment arguments. initView picks the invite link for the poster kind, loads the
 * logged-in user's organisation info, then sends the link, logo, id and name to getInvitePoster
 * and displays the image it returns. The returned address is kept in posterUrl, which
 * getPosterNetPath hands to the sharing code. Sharing is set up at the end of initView, without
 * waiting for the poster request to finish.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.PosterShareHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.helper.fragmentArgumentNullable
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class InvitePosterFragment : ShareFragment() {
    /**
     * Assigned in initView, so it must not be read before that runs.
     */
    lateinit var icPosterImg: ImageView

    /**
     * Stays empty until the poster request succeeds, so a share made earlier gets an empty path.
     */
    var posterUrl = ""

    /**
     * Read from the argument keys "posterType" and "orgId", which both newInstance and start
     * write.
     */
    var posterType: Int? by fragmentArgumentNullable()
    var orgId: Long? by fragmentArgumentNullable()


    /**
     * The int in type is what goes into the arguments, and initView compares against it. For
     * example, STAFF stores 1.
     */
    enum class PosterType(var type: Int) {
        STAFF(1), SUPERIOR(2), SUBORDINATE(3)
    }

    companion object {
        @JvmStatic
        fun newInstance(posterType: PosterType, orgId: Long) =
                InvitePosterFragment().apply {
                    // Stores the enum's int rather than the enum, so posterType reads back an Int.
                    arguments = bundleOf("posterType" to posterType.type, "orgId" to orgId)
                }

        /**
         * Opens this fragment inside a generic host activity, with the same argument keys as
         * newInstance.
         */
        fun start(context: FragmentActivity, title: String = "邀请海报", posterType: PosterType, orgId: Long) {
            startWithSampleAct(
                    InvitePosterFragment::class.java,
                    context,
                    title,
                    bundleOf("posterType" to posterType.type, "orgId" to orgId)
            )
        }
    }

    override fun getContent(): View? {
        return null
    }

    override fun layoutId(): Int {
        return R.layout.fragment_invite_poster
    }

    override fun initView() {
        icPosterImg = findViewById(com.briralia.sswb.R.id.icPosterImg)


        var url = ""
        val itemParentLayout: View = findViewById(com.briralia.sswb.R.id.itemParentLayout)

        // With posterType 1 this takes the STAFF branch. It hides the item row and uses the staff
        // invite link. Any value that matches no branch leaves url empty.
        when (posterType) {
            PosterType.STAFF.type -> {
                // This is the same view that initPostShareHelper passes to PosterShareHelper.
                itemParentLayout.visibility = View.GONE
                url = WebUrlHelper.getInviteStaffUrl(orgId)
            }
            PosterType.SUPERIOR.type -> {
                url = WebUrlHelper.getSupplierInviteUrl(orgId)
            }
            PosterType.SUBORDINATE.type -> {
                url = WebUrlHelper.getShopQRCodeUrl(orgId)
            }
            else -> {
            }
        }
        // Organisation info comes from the logged-in user's orgId, not from the orgId argument.
        // Only the link is built from the argument.
        AccountHelper.getOrgInfo(AccountHelper.getUser().orgId)
                .observeOn(Schedulers.io())
                .flatMap { orgInfo ->
                    HttpApiService.api.getInvitePoster(
                            posterType!!,
                            url,
                            orgInfo.logo,
                            orgInfo.orgId,
                            orgInfo.orgName
                    )
                }
                .lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<JsonNode>(requireContext(), true) {
                    override fun onSucceed(data: JsonNode?) {
                        data?.let {
                            // Reads the "posterUrl" field of the response and loads it, using a
                            // placeholder drawable until the image arrives.
                            posterUrl = it["posterUrl"].asText()
                            ImageProxy.with(context)
                                    .prepareLoad(posterUrl, R.drawable.ic_default_color)
                                    .into(icPosterImg)
                        }
                    }
                })
        this.initPostShareHelper()
    }

    override fun getPosterNetPath(): String {
        return posterUrl;
    }

    /**
     * Sets the shared share info to QR-code content for this organisation. Its id falls back to 0
     * when orgId is null.
     */
    private fun initPostShareHelper() {
        ShareMoreHelper.shareInfo()
                .setContentType(ShareMoreHelper.ContentType.QRCODE)
                .setOrgId(orgId)
                .id = orgId ?: 0

        // The supplier given to PosterShareHelper emits this fragment, so the helper reads the
        // poster through this fragment's overrides.
        PosterShareHelper(requireActivity(), findViewById(com.briralia.sswb.R.id.itemParentLayout), { Observable.just(this) }).help()
    }
}
