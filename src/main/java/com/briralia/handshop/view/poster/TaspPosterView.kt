/*
 * Renders a task poster. It downloads the image on io, sets it into the inflated layout's
 * ImageView on the main thread, and snapshots the whole view into a bitmap.
 */
package com.briralia.handshop.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.briralia.handshop.R
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.view_task_poster.view.*

class TaspPosterView(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_task_poster, this, true)
    }

    // 任务海报
    fun createPoster(posterUrl: String): Observable<Bitmap>{
        return Observable.fromFuture(
            Glide.with(context).asBitmap().load(ImageProxy.makeHttpUrl(posterUrl)).submit()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            ivPoster.setImageBitmap(it)
            // The snapshot size is fixed at 690 by 930 and passed as is without dp conversion,
            // whatever the downloaded image's own aspect ratio.
            ViewUtils.getBitmapFromView(this,690, 930)
        }

    }

}
