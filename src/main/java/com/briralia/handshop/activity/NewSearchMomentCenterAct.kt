/*
 * Search screen whose list fragment class is chosen by the caller. start puts reqData in a bundle
 * under "data" and the fragment class under "FRAGMENT_CLASS". getFragment builds that class
 * through the fragment manager's factory and gives it the bundle as arguments.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.showToast

class NewSearchMomentCenterAct<D : AllMomentInfo, A : BaseQuickAdapter<D, *>,
        F : SearchMomentListFragment<D, A>> : SearchMomentCenterActivity() {

    companion object {
        /**
         * The type parameters only check at the call site that clazz matches reqData's info type;
         * the intent itself always targets the raw activity class.
         */
        fun <D : AllMomentInfo, A : BaseQuickAdapter<*, *>, F : SearchMomentListFragment<D, A>> start(
            activity: FragmentActivity?,
            reqData: AllMomentReqData?,
            clazz: Class<F>
        ) {
            val context: Context? = activity
            val intent = Intent(context, NewSearchMomentCenterAct::class.java)
            val bundle = Bundle()
            bundle.putSerializable("reqData", reqData)
            intent.putExtra("data", bundle)
            intent.putExtra("FRAGMENT_CLASS", clazz)
            ViewUtils.startActivity(intent, context)
        }
    }

    override fun getFragment(): ListViewFragment<*, *>? {
        return obtainFragment().apply {
            // The same bundle that carries "reqData" becomes the fragment's arguments.
            arguments = intent.getBundleExtra("data")
        }
    }

    // The fragment class to show is passed in the intent and created through the fragment factory
    fun obtainFragment(): F {
        val fragmentClass = (intent.getSerializableExtra("FRAGMENT_CLASS") as? Class<F>)
        if (fragmentClass == null) {
            showToast("实例化页面失败，请重试！")
            finish()
        }
        val fragmentManager = supportFragmentManager
        val classLoader = this.classLoader
        // Instantiated by class name with this activity's class loader, using whatever factory the
        // fragment manager has set.
        return fragmentManager.fragmentFactory.instantiate(classLoader, fragmentClass!!.name) as F
    }

}
