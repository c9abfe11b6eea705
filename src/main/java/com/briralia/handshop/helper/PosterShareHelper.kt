/*
 * Turns the current poster page into an image file and hands that file's path to ShareMoreHelper,
 * which shares it to the platform behind the pressed button. After help has bound the buttons, a
 * click maps the button to a share type, asks bmOB for the page, calls startShare on it and then
 * saveImg. saveImg either downloads the page's network poster or captures its content view, and
 * both routes write through the stream from obtainSavaPathOS. On success, the path is combined
 * with fields read from the ShareInfo singleton; endShare runs after success or failure. The
 * companion also fetches the mini program code, lists share images and may rebuild moment posters.
 */
package com.briralia.handshop.helper

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Constants
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.ext.makeHttp
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.observerIO
import com.briralia.handshop.fragment.ShareFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.MediaItem
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.poster.PosterDynamicReq
import com.briralia.handshop.modle.poster.PosterType
import com.briralia.handshop.modle.poster.SunQrParam
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ImageUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.OutputStream

/**
 * 海报分享帮助类
 */
class PosterShareHelper(
    //上下文
    var activity: FragmentActivity,
    //分享按钮所在的视图
    var contentView:View,
    //获取当前要分享的海报页面
    var bmOB: () -> Observable<ShareFragment>
):View.OnClickListener{

    //当前分享中的海报页面
    var curFragment:ShareFragment? = null

    //绑定分享按钮的点击事件
    fun help(){
        // Clicks do nothing until help is called; all five buttons share this one listener, and
        // onClick tells them apart by id.
        contentView.findViewById<TextView>(R.id.tvWechat).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvCircleFriend).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvDownload).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvWeibo).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvDouyin).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Any other view id gives null, so the click is ignored without fetching a page.
        val type:ShareMoreHelper.Type? = when(view.id){
            R.id.tvWechat -> ShareMoreHelper.Type.MULTI_PIC
            R.id.tvCircleFriend -> ShareMoreHelper.Type.CIRCLE_FRIENDS
            R.id.tvDownload -> ShareMoreHelper.Type.DOWN_LOAD
            R.id.tvWeibo -> ShareMoreHelper.Type.WEIBO
            R.id.tvDouyin -> ShareMoreHelper.Type.DOUYIN
            else -> null
        }
        if (type != null){
            // bmOB is called again on every click, so each share works on whatever page it returns
            // at that moment.
            bmOB()
                .flatMap {
                    // The page is kept so fire can call endShare on it once the share has been
                    // handed off, and onError once it has failed.
                    curFragment = it
                    // The value emitted by startShare is discarded; it only delays saveImg until
                    // the page has started sharing.
                    it.startShare()
                        .flatMap { _ -> saveImg(activity, it, type) }
                }
                ?.lifecycleNor(activity.lifecycle)
                ?.subscribe(object :BaseObserver<String>(activity){
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        curFragment?.endShare()
                    }

                    override fun fire(sourceImg: String) {
                        super.fire(sourceImg)
                        // Only the download button shows the saved-to-album toast; the other
                        // targets go straight to sharing.
                        if(type == ShareMoreHelper.Type.DOWN_LOAD) ViewUtils.showToast("已保存至相册")

                        // These fields are read from ShareInfo when the save succeeds, not when
                        // the button was pressed.
                        val contentType   = ShareInfo.getInstance().contentType
                        val orgId   = ShareInfo.getInstance().orgId
                        val shareId = ShareInfo.getInstance().shareId
                        val taskModel = ShareInfo.getInstance().taskModel
                        val reportData = ShareInfo.getInstance().reportData
                        val couponInfo  = ShareInfo.getInstance().couponInfo
                        val dynamicInfo  = ShareInfo.getInstance().dynamicInfo
                        val desc = ShareInfo.getInstance().desc
                        val activityInfo = ShareInfo.getInstance().activityInfo
                        val id = ShareInfo.getInstance().id
                        // share_type is set to "2" on the reportData object before it is passed
                        // on, and the single image is the path that saveImg just wrote.
                        ShareMoreHelper
                            .shareInfo()
                            .setReportData(reportData.apply { share_type = "2" })//设置为海报分享
                            .setActivityInfo(activityInfo)
                            .setId(id)
                            .setOrgId(orgId)
                            .setDynamicInfo(dynamicInfo)
                            .setTaskModel(taskModel)
                            .setCouponInfo(couponInfo)
                            .setContentType(contentType)
                            .setShareId(shareId)
                            .setImgMediaOfStr(listOf(sourceImg))
                            .setDesc(desc)
                            .helper()
                            .share2Platform(activity, type.nor())
                        // endShare runs after share2Platform returns, which is the same cleanup
                        // onError does on failure.
                        curFragment?.endShare()
                    }
                })
        }

    }


    companion object{

        /**
         * 保存图片源以便分享使用
         * @param curFragment 当前海报页面
         * @param type 分享类型
         */
        fun saveImg(context:FragmentActivity, curFragment:ShareFragment, type: ShareMoreHelper.Type):Observable<String>{
            // Both pipelines are built and passed to judge along with whether getPosterNetPath is
            // non-empty; doOnNext then inspects whichever saved path is emitted.
            return (curFragment.getPosterNetPath().isNotEmpty()).judge(downloadPoster(curFragment, curFragment.getPosterNetPath(), type), savePosterBM(curFragment, type))
                .doOnNext {
                    //只有保存到媒体中心的图片才刷新媒体中心
                    if(it.contains(Environment.DIRECTORY_DCIM)){
                        FileUtils.updateSystemMediaData(MApplication.getInstance(), File(it))
                    }
                }

        }

        /**
         * 下载网站海报
         * @param type 下载类型
         * @param poster 海报网站地址
         */
        private fun downloadPoster(curFragment: ShareFragment, poster:String, type: ShareMoreHelper.Type):Observable<String>{
            // The download happens inside map, so it runs once per emitted URL on whatever
            // scheduler observerIO sets.
            return poster.ob
                .observerIO()
                .map {
                    val downDate = obtainSavaPathOS(curFragment, type)
                    // The path returned is the one from obtainSavaPathOS, not a value reported by
                    // downloadMediaFile.
                    FileUtils.downloadMediaFile(downDate.os, downDate.path, it, false, false, false)
                    downDate.path
                }
        }

        /**
         * 保存海报图片
         * @param type 下载类型
         */
        private fun savePosterBM(curFragment: ShareFragment, type: ShareMoreHelper.Type):Observable<String>{
            // The view is captured on the main thread, as Android views require, and then the
            // scaling and disk write move to the io scheduler.
            return Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .map { ViewUtils.getBitmapFromViewNotLayout(curFragment.getContent(), curFragment.getContent()?.width ?: 0, curFragment.getContent()?.height ?: 0) }
                .observeOn(Schedulers.io())
                .map {
                    //若尺寸不一致，重新调整到设定的宽高
                    if(it.width != curFragment.getContentWidth() || it.height != curFragment.getContentHeight()) {
                        // For example, a 540x960 capture with a configured content size of
                        // 1080x1920 is stretched to 1080x1920; filter set to false skips bilinear
                        // smoothing.
                        Bitmap.createScaledBitmap(it, curFragment.getContentWidth(), curFragment.getContentHeight(), false)
                    }else it
                }
                .map {
                    val downDate = obtainSavaPathOS(curFragment, type)
                    ImageUtil.saveImgToDisk(it, downDate.os)
                    downDate.path
                }
        }

        /**
         * The stream is opened as soon as a DownDate is built, before any bytes are written, and
         * it is passed to the writer together with the path it belongs to.
         */
        data class DownDate(var path:String, var os: OutputStream)

        /**
         * 按分享类型获取图片保存路径及其输出流
         * @param type[ShareMoreHelper.Type] 保存图片到哪个目录
         */
        private fun obtainSavaPathOS(curFragment: ShareFragment, type: ShareMoreHelper.Type):DownDate{
            /**
             * Every target uses getFileName plus ".png", so saving the same page twice to one
             * target reuses the same name.
             */
            val name = curFragment.getFileName() + ".png"
            val (savePath, os:OutputStream) = when (type) {
                ShareMoreHelper.Type.DOWN_LOAD -> {
                    val path =
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Constants.STORAGE_DCIM_PATH
                        else Environment.getExternalStorageDirectory().absolutePath + File.separator + "YamDown") + File.separator + name
                    // On Android Q and above, the path string comes from a constant, while the
                    // stream comes separately from getDCIMOS using only the name. Below Q, the
                    // path points into a YamDown folder on external storage.
                    DownDate(path,  FileUtils.getDCIMOS(curFragment.requireActivity(), name))
                }
                ShareMoreHelper.Type.WEIBO, ShareMoreHelper.Type.DOUYIN -> {
                    // Weibo and Douyin share one folder from getDefaultHideProviderFolder, so the
                    // same file name in both overwrites one file.
                    val path = FileUtils.getDefaultHideProviderFolder(curFragment.requireActivity()).absolutePath + File.separator + curFragment.getFileName() + ".png"
                    DownDate(path, ImageUtil.fileOS(path))
                }
                else -> {
                    // MULTI_PIC, CIRCLE_FRIENDS and any other type end up here. The name is
                    // appended to wechatSharePath with no separator added.
                    val path = FileUtils.wechatSharePath() + curFragment.getFileName() + ".png"
                    DownDate(path, ImageUtil.fileOS(path))
                }
            }

            return DownDate(savePath,  os)
        }

        /**
         * 获取小程序码
         * sunBM 小程序码
         */
        fun obtainSunCode(context: Context, lifecycle: Lifecycle, isShowDialog:Boolean = true, isShowErr:Boolean = true, funSuccess:(sunBM: Bitmap) -> Unit){
            //获取小程序码的请求
            val apiOB = XcxSunCodeHelper.shareSunCode(context)
            //网络请求获取二维码
            HttpApiService.createLifecycleNor(apiOB, lifecycle)
                .subscribe(object :BaseObserver<Bitmap>(context, isShowDialog, isShowErr){
                    // funSuccess is invoked only on success; on failure BaseObserver handles the
                    // error, with the dialog and error display set by isShowDialog and isShowErr.
                    override fun fire(value: Bitmap) {
                        super.fire(value)
                        //成功拿到数据
                        funSuccess.invoke(value)
                    }
                })

        }

        /**
         * 获取分享的图片
         * @param firstNet 使用网络图片优先
         * @return 素材列表
         */
        fun obtainShareImgList( firstNet:Boolean = false):ArrayList<String>{
            val arrays = arrayListOf<String>()
            //添加其他内容
            val shareInfo = ShareInfo.getInstance()
            // imgMedia items come first, followed by otherImaMedia, and a null list is skipped
            // rather than failing.
            val mlist = mutableListOf<MediaItem>().apply {
                shareInfo.imgMedia?.let { addAll(it) }
                shareInfo.otherImaMedia?.let { addAll(it) }
            }
            mlist.forEach {
                // Items that are not images are dropped, so the result can be shorter than the
                // combined list or empty.
                if(it.type == MediaItem.Type.IMAGE){
                    //不要求网络优先且本地文件存在时使用本地文件，否则使用网络地址
                    val net = if(!firstNet && File(it.imgLocalPath).exists()) it.imgLocalPath else ImageProxy.makeHttpUrl(it.imgNetPath)
                    // With firstNet false and an existing local file, the local path is added;
                    // with firstNet true, or with the file missing, makeHttpUrl of the network
                    // path is added instead.
                    arrays.add(net)
                }
            }

            return arrays
        }
        /**
         * 是否需要朋友圈海报
         */
        @JvmStatic
        fun checkMomentPoster(type: ShareMoreHelper.Type): Observable<Boolean> {
             val shareInfo = ShareInfo.getInstance()
             // A new poster is requested only when all three ShareInfo flags hold and the target
             // is moments or download. Every other case emits true at once.
             return if(
                 shareInfo.isNeedAddSunCode&&
                 shareInfo.imgMedia.isNotEmpty() &&
                 shareInfo.isShareImageMoment && (
                 type == ShareMoreHelper.Type.CIRCLE_FRIENDS ||
                 type == ShareMoreHelper.Type.DOWN_LOAD)){
                // This branch also ends in true; it differs from the other branch only in
                // replacing the image list before emitting.
                true.ob.observerIO()
                    .flatMap {
                        XcxSunCodeHelper.qrCodeParams()
                    }.flatMap {
                        // Only the second element of the qrCodeParams result is sent to the poster
                        // request.
                        val params =  it.second
                        //重新获取发圈图片
                        HttpApiService.api.getMaterialFriendCirclePosterImage(
                            PosterDynamicReq().apply {
                                imageUrls = shareInfo.imgMedia.map { it.networkPath.makeHttp }
                                posterType = PosterType.POSTER_FRIEND_CIRCLE.type
                                sunQrParam = SunQrParam(16, params)
                                orgId = ShareInfo.getInstance().shareOrgId
                                shareOrgId = AccountHelper.getUser().orgId
                                informationType = ShareInfo.getInstance().dynamicInfo.momentType
                            }
                        ).composeData().map { result ->
                            shareInfo.imgMedia.apply {
                                // clear followed by addAll replaces the contents of the list
                                // returned by imgMedia with one MediaItem per returned poster
                                // entry.
                                clear()
                                addAll(result.data.map { MediaItem.from(it) })
                            }
                        }

                    }
                    .map { true }
            }else true.ob
        }

    }
}
