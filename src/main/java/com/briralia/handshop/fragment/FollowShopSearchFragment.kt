/*
 * Hosts a search screen that instantiates any Fragment by class name, puts it into the
 * layoutListContent container and forwards typed keywords to it. The static start() packs the
 * class name, an optional extras bundle, a title and a hint into arguments, and initView() reads
 * them back in that order: it reuses or creates the child, then sets the title and hint, then
 * wires SearchHelper. Keywords reach the child only if it implements SearchCallBack. If no child
 * can be made, a toast is shown and the screen finishes before any search wiring happens.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.view.TitleBar
import com.briralia.sswb.R
import io.reactivex.Observable

class FollowShopSearchFragment : BaseFragment<IPresenter<*>>() {
    /**
     * The list fragment shown under the search bar, either restored by the FragmentManager or
     * created by reflection.
     */
    private var childFragment: Fragment? = null
    /**
     * The same object as childFragment when it implements SearchCallBack, otherwise null, so
     * searches are then dropped silently.
     */
    private var searchCallBack: SearchCallBack? = null
    override fun layoutId(): Int {
        return com.briralia.handshop.R.layout.activity_simple_search
    }

    override fun initView() {
        arguments?.let {
            it.getString("className")?.let { className ->
                val restored = childFragmentManager.findFragmentById(R.id.layoutListContent)
                if (restored != null) {
                    childFragment = restored
                    searchCallBack = restored as? SearchCallBack
                } else try {
                    // Needs a public no-arg constructor; any failure (unknown class, no default
                    // constructor, instantiation error) is only printed and leaves childFragment
                    // null.
                    Class.forName(className).newInstance().apply {
                        if(this is Fragment){
                            childFragment=this
                        }
                        if(this is SearchCallBack){
                            searchCallBack=this
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This return leaves initView itself, because let is inline, so the title, hint
                // and search wiring below are skipped too.
                if(childFragment==null){
                    ViewUtils.showToast("参数错误")
                    finish()
                    return
                }
                if (restored == null) {
                    // Extras are attached only on a fresh add, since a restored child keeps its
                    // own arguments; a missing "extras" key gives it null arguments.
                    childFragment?.arguments=it.getBundle("extras")
                    childFragmentManager.beginTransaction().add(R.id.layoutListContent,childFragment!!).commit()
                }
            }

            it.getString("title")?.let {
                if (!TextUtils.isEmpty(it)) {
                    requireView().findViewById<TitleBar>(com.briralia.handshop.R.id.titleBar).setTitle(it)
                }
            }

            it.getString("etSearchHint")?.let {
                if (!TextUtils.isEmpty(it)) {
                    requireView().findViewById<EditText>(com.briralia.handshop.R.id.etSearch).hint = it
                }
            }

        }

        // Hidden because the image upload and image search hooks below do nothing.
        requireView().findViewById<ImageView>(com.briralia.handshop.R.id.btnPickPicture).visibility =
            View.GONE
        object : SearchHelper() {
            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)
                // Runs after the helper's own handling, so the child receives the keyword last.
                searchCallBack?.onSearch(keyWord)
            }

            override fun startUploadImage() {
            }

            override fun uploadImageError() {
            }

            override fun startImageSearch(imgFingerprints: MutableList<String>) {
            }

        }.init(
            view?.findViewById<EditText>(com.briralia.handshop.R.id.etSearch), null,
            null, view?.findViewById<View>(com.briralia.handshop.R.id.btnClear), activity
        )
        ViewUtils.enableFocus(view?.findViewById<EditText>(com.briralia.handshop.R.id.etSearch))
        requireView().findViewById<FrameLayout>(com.briralia.handshop.R.id.layoutListContent).visibility =
            View.VISIBLE
    }

    /**
     * Implemented by child fragments that want the keywords typed into the search box.
     */
    interface SearchCallBack {
        fun onSearch(keyWord: String)
    }

    companion object {
        fun start(
            @androidx.annotation.NonNull activity: FragmentActivity,
            @androidx.annotation.NonNull cls: Class<out Fragment>,
            @androidx.annotation.Nullable bundle: Bundle? = null,
            @androidx.annotation.Nullable title: String? = null,
            @androidx.annotation.Nullable etSearchHint: String? = null
        ): Observable<ActivityResultInfo> {
            // cls.name is the binary class name, which is the form Class.forName in initView
            // expects.
            val args = bundleOf("className" to cls.name)
            bundle?.let { args.putBundle("extras", it) }
            // Empty strings are not stored, so initView finds no key and leaves the layout
            // defaults.
            if (!TextUtils.isEmpty(title)) {
                args.putString("title", title);
            }
            if (!TextUtils.isEmpty(etSearchHint)) {
                args.putString("etSearchHint", etSearchHint);
            }
            return FollowShopSearchFragment::class.java.startCommonResult(activity, args)
        }
    }
}
