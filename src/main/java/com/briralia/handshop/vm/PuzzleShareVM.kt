/*
 * Builds a share poster and publishes it through LiveData. It takes a pair from XcxSunCodeHelper
 * to build a SunQrParam, asks the backend for a poster for either a goods share or a material
 * share, and then turns the returned image URL into a local file together with its size.
 * linkPosterVM mirrors the title, price and share image list from another PosterVM. bindObserve
 * waits for the page's first resume, refreshes once, and then refreshes again whenever those
 * values change. refreshPoster runs loadPosterData, which stores the result in data, and then
 * configPosterImg, which fills the image fields. isComplete turns false when a refresh starts and
 * true when the image is ready or a step fails.
 */
package com.briralia.handshop.vm

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.ext.getLiveDataDelegate
import com.briralia.handshop.ext.linkEach
import com.briralia.handshop.ext.observerIO
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.ob
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.XcxSunCodeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.poster.PosterDynamicReq
import com.briralia.handshop.modle.poster.PosterProductReq
import com.briralia.handshop.modle.poster.PosterResult
import com.briralia.handshop.modle.poster.PosterType
import com.briralia.handshop.modle.poster.SunQrParam
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.composeNor
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ImageProxy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File

class PuzzleShareVM @JvmOverloads constructor(application: Application = MApplication.getInstance()) : PosterVM(application) {

    /**
     * 海报图尺寸数据 (默认为 0:0)
     */
    val imgDimensLiveData = getLiveDataDelegate("0:0")
    /**
     * Written as width:height from the PosterResult only after the image is ready. For example, a
     * width of 750 and a height of 1334 give "750:1334".
     */
    var imgDimens by imgDimensLiveData

    /**
     * 海报图片的url
     */
    val posterImgPathLiveData = getLiveDataDelegate("")
    var posterImgPath by posterImgPathLiveData

    /**
     * 海报图片文件 (长图下载到缓存目录，其余通过Glide获取)
     */
    val posterImgFileLiveData = getLiveDataDelegate(File(""))
    /**
     * Holds either the file downloaded into the poster cache directory for long posters or the
     * file that Glide returns for every other type.
     */
    var posterImgFile by posterImgFileLiveData

    /**
     * 关联的海报VM
     */
    private var posterVM: PosterVM? = null

    /**
     * type : 生成海报类型
     */
    var type: PosterType? = PosterType.NOR

    /**
     * 是否需要重新加载海报数据
     */
    var isNeedLoad = false

    /**
     * 绑定刷新生命周期
     * 主要监听页面Resume生命周期 刷新逻辑
     *
     * @param onDataChange  监听data变更回调
     */
    fun bindObserve(context: Context, lifecycleOwner: LifecycleOwner, onDataChange: ((PosterResult) -> Unit)? = null) {
        // On the first ON_RESUME the observer removes itself, so the LiveData observers below are
        // registered once per bindObserve call; without that, every resume would add another set
        // and repeat each refresh.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                Log.i("", this@PuzzleShareVM.toString())
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Passing true lets already valid data be reused instead of requested again,
                    // unless isNeedLoad forces a new request.
                    refreshPoster(context, lifecycleOwner, true)
                    lifecycleOwner.lifecycle.removeObserver(this)

                    /**
                     * 监听对应的livedata变化触发刷新海报
                     */
                    netShareListLiveData.observeOnResume(lifecycleOwner) {
                        // These refreshes leave isOnResume false, so every change of the list,
                        // price or title sends a new poster request.
                        refreshPoster(context, lifecycleOwner)
                    }

                    goodPriceLiveData.observeOnResume(lifecycleOwner) {
                        refreshPoster(context, lifecycleOwner)
                    }

                    titleLiveData.observeOnResume(lifecycleOwner) {
                        refreshPoster(context, lifecycleOwner)
                    }

                    dataLiveData.observeOnResume(lifecycleOwner) {
                        // A new result is only handed to the callback here; it does not start
                        // another refresh.
                        onDataChange?.invoke(data)
                    }
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    /**
     * Holds the last result from loadPosterData, or an empty PosterResult when the response
     * carried no data.
     */
    val dataLiveData = getLiveDataDelegate(PosterResult())
    var data by dataLiveData
    /**
     * Stays false while a refresh is running and becomes true once the image is set or loading
     * fails.
     */
    val completeLiveData = getLiveDataDelegate(false)
    var isComplete by completeLiveData

    /**
     * 关联海报VM，同步title、价格和分享图片列表
     *
     * @param posterShellVM
     */
    fun linkPosterVM(lifecycleOwner: LifecycleOwner, posterShellVM: PosterVM) {
        this.posterVM = posterShellVM

        // The current value is copied first so that a refresh made before the link delivers
        // anything still uses the page's title.
        title = posterShellVM.title
        titleLiveData.linkEach(lifecycleOwner, posterShellVM.titleLiveData)
        // The price the poster request sends (realPrice) follows the page's the same way.
        goodPrice = posterShellVM.goodPrice
        goodPriceLiveData.linkEach(lifecycleOwner, posterShellVM.goodPriceLiveData)

        netShareList = posterShellVM.netShareList
        // The two observers copy the share list both ways, so an edit on either view model reaches
        // the other.
        netShareListLiveData.observe(lifecycleOwner) {
            Log.i("test", "type : ${type} puzzleVM :${it}")
            posterShellVM.netShareListLiveData.value = it
        }

        posterShellVM.netShareListLiveData.observe(lifecycleOwner) {
            Log.i("test", "type : ${type} posterVM :${it}")
            netShareListLiveData.value = it
        }
    }

    /**
     * 刷新海报
     *
     */
    fun refreshPoster(context: Context, lifecycleOwner: LifecycleOwner, isOnResume: Boolean = false) {
        // Resetting isComplete first marks loading. The judge then either wraps the cached data in
        // Data, matching the network result's shape for the flatMap, when resuming with valid data
        // and no forced reload, or sends a new request.
        isComplete = false
        (isOnResume && data.isValid() && !isNeedLoad).judge(Data<PosterResult>(data).ob, loadPosterData(type).composeData())
            .flatMap { configPosterImg(context, it.data) }
            .lifecycleNor(lifecycleOwner.lifecycle)
            .baseSub(object : BaseObserver<Boolean>(context, true, true) {
                // A failure in the request or in image loading still marks the refresh complete,
                // so observers stop waiting.
                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    isComplete = true
                }
            })
    }

    /**
     * 后端接口，获得海报资源
     */
    fun loadPosterData(type: PosterType? = this.type, imageUrls: List<String> = netShareList, title: String = this.title): Observable<HttpResult<PosterResult>> {
        // The defaults read the current type, share list and title at call time, so a caller can
        // override any of them for a single request.
        return XcxSunCodeHelper.qrCodeParams()
            .composeNor()
            .observerIO()
            .flatMap {
                val sunQrParam = SunQrParam(it.first, it.second)
                // ShareInfo's content type picks the request: GOODS sends a product poster with
                // product id and price, and anything else sends a material poster with the moment
                // type.
                return@flatMap if (ShareInfo.getInstance().contentType == ShareMoreHelper.ContentType.GOODS) {
                    HttpApiService.noTimeOutApi.getProductPosterImage(PosterProductReq().apply {
                        // Empty URLs are dropped before ImageProxy.makeHttpUrl converts the rest.
                        this.imageUrls = imageUrls.filter { it.isNotEmpty() }.map { ImageProxy.makeHttpUrl(it) }
                        posterType = type?.type
                        orgId = ShareInfo.getInstance().shareOrgId
                        shareOrgId = AccountHelper.getUser().orgId
                        productId = ShareInfo.getInstance()?.id ?: 0
                        this.title = title
                        this.sunQrParam = sunQrParam
                        val price = goodPrice.toLong()
                        // A price at or below zero becomes null. For example, 0 gives null and
                        // 1990 gives 1990.
                        realPrice = (price <= 0).judge(null, price)
                    })
                } else {
                    HttpApiService.noTimeOutApi.getMaterialPosterImage(PosterDynamicReq().apply {
                        this.imageUrls = imageUrls.filter { it.isNotEmpty() }.map { ImageProxy.makeHttpUrl(it) }
                        posterType = type?.type
                        orgId = ShareInfo.getInstance().shareOrgId
                        shareOrgId = AccountHelper.getUser().orgId
                        this.title = title
                        informationType = ShareInfo.getInstance().dynamicInfo.momentType
                        this.sunQrParam = sunQrParam
                    })
                }
            }
            .doOnNext {
                // Saving the result here lets a later resume refresh reuse it, and clearing
                // isNeedLoad marks that result as fresh.
                data = it.data ?: PosterResult()
                isNeedLoad = false
            }
    }

    /**
     * Gives the app cache path followed by poster_cache and a trailing separator; a file name is
     * appended to it.
     */
    private fun posterCacheDir(context: Context) = "${context.cacheDir.absolutePath}${File.separator}poster_cache${File.separator}"

    /**
     * 加载海报图片：长图下载到缓存目录，其余通过Glide获取
     */
    private fun configPosterImg(context: Context, data: PosterResult): Observable<Boolean> = data.imageUrl
        .ob
        .observerIO()
        .flatMap {
            // The URL is published before the image itself is available.
            posterImgPath = data.imageUrl
            // Long posters are downloaded by FileUtils into the poster cache directory, and a
            // single true is emitted once the file is set.
            if (type == PosterType.LONG) {
                val dir = posterCacheDir(context)
                // 清空之前缓存的海报
                File(dir).listFiles()?.forEach { it.delete() }
                posterImgFile = FileUtils.downloadMediaFile(
                    FileUtils.getDownloadPath(it, dir),
                    it,
                    false,
                    false
                )
                isComplete = true
                // The size is set after the file and the completion flag, as in the Glide branch.
                imgDimens = "${data.width}:${data.height}"
                true.ob
            } else {
                // Bridges the Glide callback into the stream. It emits from onResourceReady,
                // errors from onLoadFailed, and it never completes.
                val isCompleteOB = PublishSubject.create<Boolean>()
                // For every type except LONG, Glide downloads the URL into its own cache and hands
                // back the File.
                Glide.with(context)
                    .asFile()
                    .load(it)
                    .into(object : CustomTarget<File>() {
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            posterImgFile = resource
                            isComplete = true
                            imgDimens = "${data.width}:${data.height}"
                            isCompleteOB.onNext(true)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            isComplete = true
                            isCompleteOB.onError(RuntimeException("poster image load failed"))
                        }

                        // Nothing needs releasing here, because only the File reference is kept.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                return@flatMap isCompleteOB
            }
        }
}
