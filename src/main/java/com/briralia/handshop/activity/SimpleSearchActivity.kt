/*
 * Hosts any BaseSimpleSearchFragment subclass behind a shared search bar and returns the activity
 * result to the caller as an Observable. start passes the fragment's class name, an optional extra
 * bundle and a title in the intent; initView creates the fragment by reflection, hands it all
 * intent extras as arguments and wires a SearchHelper onto the search field. Each non-empty
 * keyword goes to the fragment's search and shows the list, while an empty one hides it; image
 * search is switched off.
 */
package com.briralia.handshop.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.fragment.BaseSimpleSearchFragment
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable

class SimpleSearchActivity : BaseNoMvpActivity() {

  companion object {
    fun start(
      activity: FragmentActivity,
      cls: Class<out BaseSimpleSearchFragment<*, *>>,
      bundle: Bundle? = null,
      title: String? = null
    ): Observable<ActivityResultInfo> {
      return ActivityResultUtil(activity)
        .startForResult(
          SimpleSearchActivity::class
            .java
            .intent(activity)
            .putExtra("className", cls.name)
            .apply {
              // putExtras merges the bundle after className is set, so a bundle key named
              // className would replace it; title is put afterwards and wins over one in the
              // bundle.
              if (bundle != null) putExtras(bundle)
              if (!TextUtils.isEmpty(title)) putExtra("title", title)
            }
        )
    }
  }

  private var listFragment: BaseSimpleSearchFragment<*, *>? = null

  override fun initView() {
    super.initView()
    if (intent != null) {
      // Without a className extra no fragment is added and the screen stays open, with searches
      // having nothing to forward to.
      intent.getStringExtra("className")?.let {
        try {
          val cls = Class.forName(it)
          // newInstance needs a public no-argument constructor; any reflection failure, or a class
          // that is not a BaseSimpleSearchFragment, leaves listFragment null and ends in the toast
          // and finish below.
          val newInstance = cls.newInstance()
          if (newInstance is BaseSimpleSearchFragment<*, *>) {
            listFragment = newInstance
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
        if (listFragment == null) {
          ViewUtils.showToast("参数错误")
          finish()
          return
        }
        // The fragment gets every intent extra, including className, title and the caller's
        // bundle.
        listFragment!!.arguments = intent.extras
        supportFragmentManager.beginTransaction().add(com.briralia.sswb.R.id.layoutListContent, listFragment!!).commit()
      }

      intent.getStringExtra("title")?.let {
        if (!TextUtils.isEmpty(it)) {
          findViewById<TitleBar>(R.id.titleBar).setTitle(it)
        }
      }
    }


    object : SearchHelper() {
      override fun startSearch(keyWord: String) {
        super.startSearch(keyWord)
        if (!TextUtils.isEmpty(keyWord)) {
          listFragment?.search(keyWord)
          findViewById<FrameLayout>(R.id.layoutListContent).visibility = View.VISIBLE
        } else {
          findViewById<FrameLayout>(R.id.layoutListContent).visibility = View.GONE
        }
      }

      /**
       * Image search callbacks do nothing, matching the picture button hidden below.
       */
      override fun startImageSearch(imgFingerprints: MutableList<String>) {}

      override fun uploadImageError() {}

      override fun startUploadImage() {}
    }.init(
      findViewById<EditText>(R.id.etSearch),
      null,
      null,
      findViewById<ImageView>(R.id.btnClear),
      this)


    findViewById<ImageView>(R.id.btnPickPicture).visibility = View.GONE
    ViewUtils.enableFocus(findViewById<EditText>(R.id.etSearch))
  }

  override fun layoutId(): Int {
    return R.layout.activity_simple_search
  }

}
