/*
 * An AppCompatImageView that also serves as a LifecycleView by exposing the lifecycle registry of
 * the owner returned by lifecycleOwner(), so lifecycle-bound work can attach to the view.
 */
package com.briralia.handshop.view.poster

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.Interface.LifecycleView
import com.briralia.handshop.utils.lifecycleOwner

class PosterImgView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr),LifecycleView{
    override fun getLifecycle(): Lifecycle {
        return lifecycleOwner().lifecycleRegistry
    }

}
