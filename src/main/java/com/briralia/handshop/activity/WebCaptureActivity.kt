/*
 * Opens a web page in a fragment whose buttons let the user bookmark the page or capture its HTML
 * and turn the matched product into a goods release. A capture click sets captureRequested and
 * injects JavaScript that returns the page markup through the local_obj bridge. showSource moves
 * that markup to the UI thread, and parseHtml posts it, with the page URL and the user's orgId, to
 * getMatchContent. A type 0 result that has a banner list first goes through
 * WebCaptureSelectPicActivity so the user can pick images. Any other type downloads every banner
 * and detail image through Glide, then opens NewGoodsReleaseAct with the local file paths.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.R2
import com.briralia.handshop.dialog.CollectionWebDialog
import com.briralia.handshop.dialog.LoadingDialog
import com.briralia.handshop.dialog.SwitchHomeStyleLoadingDialog
import com.briralia.handshop.fragment.WebFragment
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.WebCaptureResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.shadowlayout.ShadowLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WebCaptureActivity : WebActivity() {

    companion object {
        /**
         * The URL travels under the "loadUrl" extra, which initView reads back; a missing extra
         * becomes an empty string there.
         */
        fun start(activity: FragmentActivity, loadUrl: String) {
            ViewUtils.startActivity(Intent(activity, WebCaptureActivity::class.java)
                .putExtra("loadUrl", loadUrl), activity)
        }

        /**
         * The routing runs in doOnNext, so nothing happens until the caller subscribes; a null
         * info emission is skipped.
         */
        fun quickStart(activity: FragmentActivity): Observable<OwnInfo> =
            AccountHelper.getPersonalInfo().doOnNext {
                val ownInfo = it ?: return@doOnNext
                // isVipType is tested before isOverTime, so a non-VIP user always takes the first
                // branch. Only a VIP who is not over time reaches start, with the current token
                // appended as the authorization query parameter.
                when {
                    !ownInfo.isVipType ->  VipHelper.toVipPage(if (ownInfo.is4HourExperience) 1 else 2)
                    ownInfo.isOverTime -> if (ownInfo.isBasicVip) {
                        VipHelper.toVipPage(3)
                    } else {
                        VipHelper.toVipPage(2)
                    }
                    else -> {
                        start(
                                activity, "${Config.h5RootUrl}cloudHouse/cloudStore.html#/webCapture?authorization=${AccountHelper.getToken()}"
                        )
                    }
                }

        }
    }

    override fun initView() {
        webFragment = WebCaptureFragment.newInstance(intent.getStringExtra("loadUrl") ?: "")
        addFragmentToActivity(supportFragmentManager, webFragment, R.id.contentFrame)
    }

    class WebCaptureFragment : WebFragment() {
        companion object {
            /**
             * Only loadUrl varies; every other argument is fixed, with an empty title and
             * description, sharing off and the title bar on.
             */
            fun newInstance(loadUrl: String): WebCaptureFragment {
                val fragment = WebCaptureFragment()
                val bundle = Bundle()
                bundle.putString("loadUrl", loadUrl)
                bundle.putString("title", "")
                bundle.putBoolean("isBack", true)
                bundle.putBoolean("isShare", false)
                bundle.putString("description", "")
                bundle.putString("articleicon", "")
                bundle.putBoolean("haveTitle", true)
                fragment.arguments = bundle
                return fragment
            }
        }

        /**
         * Set by the capture button and cleared when the HTML arrives, so a showSource call
         * without a pending click is dropped and each click leads to at most one parseHtml.
         */
        private var captureRequested = false

        override fun layoutId(): Int {
            return R.layout.fragment_web_capture
        }

        override fun addWebView() {
            // Uses the WebView inflated from this fragment's own layout; requireView throws if the
            // fragment's view does not exist yet.
            webview = requireView().findViewById(R.id.webview)
            webview.visibility = View.VISIBLE
        }

        override fun initView(savedInstanceState: Bundle?) {
            super.initView(savedInstanceState)
            // The bridge name must match window.local_obj in the script injected by the capture
            // button.
            webview.addJavascriptInterface(InJavaScriptLocalObj(), "local_obj");
            view?.findViewById<ImageView>(R.id.btnClose)!!.visibility = View.VISIBLE
        }

        override fun setWebViewClient() {
            webview.webViewClient = object : WebFragment.MWebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Pages with http or https schemes return false and load in this WebView. Any
                    // other scheme returns true, so the navigation is swallowed and not handed on.
                    // An exception falls back to false.
                    return try {
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            false
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (url != null) {
                        // The share icon appears only when the finished URL equals loadUrl
                        // exactly, so a redirect or a hash change hides it.
                        if(url == loadUrl) {
                            ivShare.visibility = View.VISIBLE
                        } else {
                            ivShare.visibility = View.GONE
                        }
                        // On the capture home page both the shadow and the bottom bar are hidden.
                        // On any other page they are made visible again, but only if the bar is
                        // not already visible.
                        if (url.contains("cloudHouse/cloudStore.html#/webCapture")) {
                            this@WebCaptureFragment.view?.findViewById<ShadowLayout>(R.id.layoutOperationShadow)!!.visibility = View.GONE
                            this@WebCaptureFragment.view?.findViewById<LinearLayout>(R.id.layoutBottomOperation)!!.visibility = View.GONE
                        } else {
                            if (this@WebCaptureFragment.view?.findViewById<LinearLayout>(R.id.layoutBottomOperation)!!.visibility != View.VISIBLE) {
                                this@WebCaptureFragment.view?.findViewById<ShadowLayout>(R.id.layoutOperationShadow)!!.visibility = View.VISIBLE
                                this@WebCaptureFragment.view?.findViewById<LinearLayout>(R.id.layoutBottomOperation)!!.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        override fun setWebChromeClient() {
            webview.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // The toolbar title follows the page's document title, and the collection
                    // dialog later reads it back from tvTitle.
                    tvTitle.text = title
                }
            }
        }

        @OnClick(R2.id.btnCollection, R2.id.btnCapture, R2.id.btnClose)
        fun onClick(v: View) {
            when (v.id) {
                R.id.btnCollection -> {
                    // The dialog gets the current title and URL, or an empty string if the WebView
                    // has no URL yet.
                    CollectionWebDialog(tvTitle.text.toString(), webview.url ?: "").show(activity)
                }
                R.id.btnCapture -> {
                    captureRequested = true
                    // The flag is set before the script runs so that showSource accepts the
                    // markup. The script wraps the html element's innerHTML in head tags before
                    // passing it back.
                    webview.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                }
                R.id.btnClose -> {
                    activity?.finish()
                }
            }
        }

        override fun onViewClicked(view: View) {
            if (view.id == R.id.ivShare) {
                // The ivShare icon loads the capture course page in the same WebView and does not
                // share anything.
                webview.loadUrl("${Config.h5RootUrl}cloudHouse/cloudStore.html#/webCapture/course")
            } else {
                super.onViewClicked(view)
            }
        }

        inner class InJavaScriptLocalObj {
            @JavascriptInterface
            fun showSource(html: String) {
                // JavascriptInterface methods are called on a WebView background thread. post
                // moves the work to the UI thread, where webview.url is read and dialogs are
                // shown.
                webview.post {
                    if (captureRequested) {
                        captureRequested = false
                        this@WebCaptureFragment.parseHtml(html)
                    }
                }
            }
        }

        fun parseHtml(html: String) {
            // The dialog is dismissed in both onSucceed and onError, so it never outlives the
            // request.
            val loadingDialog = SwitchHomeStyleLoadingDialog(2).apply {
                show(activity)
            }
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.getMatchContent("${Config.pushHand}Plugin/Reptile/getMatchContent", AccountHelper.getUser().orgId, webview.url, html), lifecycle
            )
                .subscribe(object : RequestObserver<WebCaptureResultInfo>(activity, false, true) {
                    override fun onSucceed(data: WebCaptureResultInfo?) {
                        loadingDialog.dismiss()
                        data?.run {
                            // For type 0 with a null banner, nothing further happens. Every other
                            // type skips image selection and downloads the whole banner list.
                            if (type == 0) {
                                if (banner != null) {
                                    startSelectImgAct(this)
                                }
                            } else {
                                downloadImgAndStartReleaseGood(this, this.banner)
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        loadingDialog.dismiss()
                    }
                })
        }



        /**
         * Works in two stages. The banner URLs are downloaded, and their local paths replace
         * webCaptureResult.banner. The detail URLs are then downloaded, and their paths become the
         * emitted list. For example, 3 banner URLs and 5 detail URLs end as banner holding 3 file
         * paths and images holding 5.
         */
        fun downloadImgAndStartReleaseGood(webCaptureResult: WebCaptureResultInfo, imgList: ArrayList<String>?) {
            val loadingDialog = LoadingDialog(requireContext())
            loadingDialog.horizontalShow("图片下载中...")
            Observable.defer { Observable.fromIterable(imgList) }.flatMap {
                Observable.just(Glide.with(this).downloadOnly().load(it).submit())
            }.collect({
                arrayListOf<String>()
            }, { list, futureTarget ->
                futureTarget?.run {
                    // get() blocks until Glide has cached the file; this is allowed because the
                    // chain is subscribed on the io scheduler.
                    list.add(get().absolutePath)
                }
            }).flatMapObservable { images ->
                webCaptureResult.banner = images
                Observable.fromIterable(webCaptureResult.detail)
            }.flatMap {
                Observable.just(Glide.with(this).downloadOnly().load(it).submit())
            }.collect({
                arrayListOf<String>()
            }, { list, futureTarget ->
                futureTarget?.run {
                    list.add(get().absolutePath)
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe({images ->
                    loadingDialog.dismiss()
                    // The release is built from the replaced banner paths, the downloaded detail
                    // paths, and the title and prices from the match result, with both prices
                    // passed through toInt().
                    NewGoodsReleaseAct.releaseGoods(activity, webCaptureResult.banner, images, webCaptureResult.title,webCaptureResult.price.toInt(), webCaptureResult.price_old.toInt())
                        .`as`(HttpApiService.autoDisposable(lifecycle))
                        .subscribe()
                }, {
                    // A failure in either download stage dismisses the dialog, shows a toast and
                    // releases nothing.
                    loadingDialog.dismiss()
                    ViewUtils.showToast("图片下载失败")
                    it.printStackTrace()
                })
        }

        fun startSelectImgAct(webCaptureResult: WebCaptureResultInfo) {
            // banner is non-null here because parseHtml only calls this after checking it. A
            // result without data or without a selectList extra is ignored. The selected URLs are
            // downloaded together with the original detail list.
            WebCaptureSelectPicActivity.startForResult(requireActivity(), webCaptureResult.banner!!, 10)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<ActivityResultInfo>() {
                    override fun fire(value: ActivityResultInfo?) {
                        value?.run {
                            val data = this.data
                            if (data != null && data.hasExtra("selectList")) {
                                data.getStringArrayListExtra("selectList")?.let { images ->
                                    downloadImgAndStartReleaseGood(webCaptureResult, images)
                                }
                            }
                        }
                    }
                })
        }
    }

}
