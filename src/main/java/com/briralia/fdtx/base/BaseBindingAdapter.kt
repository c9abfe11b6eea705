/*
 * Adapter base that builds each row's view holder by reflectively calling the static inflate
 * method of the binding class named as the subclass's first type argument. Subclasses therefore
 * declare a binding type rather than a layout id.
 */
package com.briralia.fdtx.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter

import java.lang.reflect.ParameterizedType

abstract class BaseBindingAdapter<VB : ViewBinding, T>(
    data: MutableList<T>? = null, ) : BaseQuickAdapter<T, VBViewHolder<VB>>(0, data) {

    // Inflates the binding class given as the first type argument via its static inflate method
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // Only the direct superclass's type arguments are read, so the concrete adapter must
        // extend BaseBindingAdapter itself with a concrete binding class, or the casts fail.
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val method = type.getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )
        val vb = method.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return VBViewHolder(vb, vb.root)
    }

}
