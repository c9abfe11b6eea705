/*
 * Lets the user choose what kind of material to publish and exposes the outcome as an Observable.
 * rxActShow shows the dialog and returns a shared PublishSubject. A tap maps to a content type and
 * a material source, dismisses the dialog, then opens NewReleaseDynamicActivity for a result that
 * is forwarded with onNext. A tap that sets no content type, and dismissal itself, end the stream
 * with an AppException error.
 */
package com.briralia.handshop.dialog

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ReleaseMaterialDialog @JvmOverloads constructor(private val relativeProductId: Long? = 0,
                             var intentFun:((intent:Intent,type:Int) -> Unit)? = null) : BaseDialogFragment<Boolean>() {
    /**
     * Hot subject, so observers see only events sent after they subscribe, and once onError is
     * sent it emits nothing more.
     */
    var actSource: PublishSubject<ActivityResultInfo> = PublishSubject.create()

    override fun initView() {

        this.setOnDismissListener {
            actSource.onError(AppException(""))
        }
    }

    fun rxActShow(activity: FragmentActivity): Observable<ActivityResultInfo> {
        super.show(activity)
        return actSource
    }

    @OnClick(R.id.layoutReleaseContent, R.id.layoutReleaseVideo, R.id.layoutReleasePicture, R.id.layoutArticle)
    fun onClick(v: View) {
        // A null type means no release screen opens; source keeps 3 for the video option.
        var type :Int? = null
        var source = 3L
        when (v.id) {
            R.id.layoutReleaseContent -> {
                source = 5
                WebActivity.start(requireActivity(),WebUrlHelper.getWebGuideUrl(6),"发布文章")
            }
            R.id.layoutReleasePicture -> {
                source = 4
                // A picture tap gives contentType 5 and materialTypeId 4.
                type = 5
            }
            R.id.layoutReleaseVideo -> {
                type = 6
            }
        }

        dismiss()

        val act = activity
        if (type!=null&&act!=null){
            if (intentFun==null){
                NewReleaseDynamicActivity.start(act, contentType = type, relativeProductId = relativeProductId, materialTypeId = source).lifecycleNor(act.lifecycle).subscribe {
                    actSource.onNext(it)
                }
            }else  {
                // This call passes only the content type and callback, so relativeProductId and
                // source are not sent.
                intentFun?.let {
                    NewReleaseDynamicActivity.start(act, contentType = type, intentFun = it).lifecycleNor(act.lifecycle).subscribe {
                        actSource.onNext(it)
                    }
                }
            }

        }else{
            actSource.onError(AppException(""))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_release_material
    }
}
