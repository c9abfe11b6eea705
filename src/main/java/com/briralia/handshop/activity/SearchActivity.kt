/*
 * Keeps a search history for each getSearchTag() in the user preferences and shows it as chips,
 * and passes keyword or image searches to the subclass's list fragment. SearchHelper wraps the
 * input views. Its callbacks set either keyWord or imgFingerprints, clear the other, and call
 * startSearch. startSearch switches between the default/history layout and the results layout.
 * searhListFragment is set before any callback runs, since updateSearchState and startSearch
 * dereference it without a null check.
 */
package com.briralia.handshop.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.FlowLayout

/**
 * Base search screen (activity form of SearchFragment). Subclasses supply searchTag, the
 * preference key of the search history, and the list fragment that shows results.
 */
abstract class SearchActivity : BasicAct<IPresenter<*>>() {
    val btnPickPicture: ImageView get() = findViewById(R.id.btnPickPicture)

    var searhListFragment: ListViewFragment<*, *>? = null

    /**
     * Read from preferences by updateSearchRecordView; updateSearchRecord keeps it newest first
     * and trims it to ten entries.
     */
    var searchRecords: MutableList<SortItem?>? = null

    /**
     * A text search clears imgFingerprints and an image search clears keyWord, so startSearch sees
     * at most one of them.
     */
    var keyWord: String? = null
    var imgFingerprints: MutableList<String>? = null

    var searchHelper: SearchHelper? = null

    override fun layoutId(): Int {
        return R.layout.activity_search
    }

    protected abstract fun getSearchTag(): String

    override fun initView() {
        super.initView()
        ViewUtils.setGone(findViewById(R.id.btnShopCart))
        ViewUtils.setGone(findViewById(R.id.layoutContent))

        searhListFragment = getFragment()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(
            com.briralia.sswb.R.id.layoutListContent, searhListFragment!!
        ).commit()

        updateSearchRecordView()
        val flowLayout = findViewById<FlowLayout<SortItem>>(R.id.flowLayout)

        // Tapping a history chip fills the field and searches again, so that entry moves to the
        // front of the history.
        flowLayout!!.setOnItemClickListener { _: View?, pos: Int ->
            val item = searchRecords!![pos]
            findViewById<EditText>(R.id.etSearch1)!!.setText(item!!.typeName)
            searchHelper!!.startSearch(item.typeName)
        }

        searchHelper = object : SearchHelper() {
            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)
                this@SearchActivity.keyWord = keyWord
                imgFingerprints = null
                this@SearchActivity.startSearch()
                updateSearchRecord(keyWord)
            }

            // Uploading an image shows the results layout and the loading dialog before any
            // fingerprints arrive.
            override fun startUploadImage() {
                updateSearchState(true)
                searchHelper!!.showLoadingDialog()
            }

            override fun uploadImageError() {
                searhListFragment!!.refreshing(null)
            }

            override fun startImageSearch(imgFingerprints: MutableList<String>) {
                this@SearchActivity.imgFingerprints = imgFingerprints
                keyWord = null
                this@SearchActivity.startSearch()
            }
        }

        searchHelper!!.init(
            findViewById(R.id.etSearch1),
            findViewById(R.id.btnPickPicture),
            findViewById(R.id.ivSearchImage),
            findViewById(R.id.btnClear),
            this
        )

        // Focus is enabled first so that the delayed call can open the keyboard on the field.
        ViewUtils.enableFocus(findViewById(R.id.etSearch1))
        findViewById<EditText>(R.id.etSearch1)!!.postDelayed({
            KeyBoardUtils.openKeybord(findViewById(R.id.etSearch1), this)
        }, 300)

        ViewUtils.setOnClickListener(View.OnClickListener { v: View ->
            when (v.id) {
                com.briralia.sswb.R.id.btnCancel -> {
                    finish()
                }

                com.briralia.sswb.R.id.btnClearSearchRecord -> {
                    // The history is overwritten in preferences and then read back, so the chips
                    // and the no-record text follow what was stored.
                    PreferUtil.getInstance().putUserAppSetting(getSearchTag(), "")
                    ViewUtils.showToast("清除成功")
                    updateSearchRecordView()
                }
            }
        }, findViewById(R.id.btnCancel), findViewById(R.id.btnClearSearchRecord))
    }

    /**
     * Reloads the history, hides the results layout, and shows either the chips or the no-record
     * text.
     */
    private fun updateSearchRecordView() {
        searchRecords = JacksonUtil.readCollectionValue<MutableList<SortItem?>?>(
            PreferUtil.getInstance().getUserAppSetting(getSearchTag(), ""),
            ArrayList::class.java, SortItem::class.java
        )
        ViewUtils.setGone(findViewById(R.id.layoutContent))
        if (!DataUtil.listIsNull(searchRecords)) {
            ViewUtils.setVisible(findViewById(R.id.layoutSearchRecord))
            ViewUtils.setGone(findViewById(R.id.tvNoSearchRecord))
            (findViewById<View>(R.id.flowLayout) as FlowLayout<SortItem>)
                .updateViews(searchRecords)
        } else {
            ViewUtils.setVisible(findViewById(R.id.tvNoSearchRecord))
            ViewUtils.setGone(findViewById(R.id.layoutSearchRecord))
        }
    }

    /**
     * An empty keyword stores nothing. A keyword already in the list (by SortItem equality) moves
     * to the front. For example, [a, b, c] searched with b becomes [b, a, c], and an eleventh
     * entry drops the oldest.
     */
    private fun updateSearchRecord(keyWord: String?) {
        if (!TextUtils.isEmpty(keyWord)) {
            if (searchRecords == null) {
                searchRecords = ArrayList<SortItem?>()
            }
            val item = SortItem(keyWord)
            if (searchRecords!!.contains(item)) {
                searchRecords!!.add(0, searchRecords!!.removeAt(searchRecords!!.indexOf(item)))
            } else {
                searchRecords!!.add(0, item)
            }
            if (searchRecords!!.size > 10) {
                searchRecords = searchRecords!!.subList(0, 10)
            }
            PreferUtil.getInstance().putUserAppSetting(getSearchTag(), JacksonUtil.getJsonData(searchRecords))
        }
    }

    private fun updateSearchState(isSearching: Boolean) {
        // The fragment's old rows are reset before the layouts are swapped, so a new search never
        // shows earlier results.
        searhListFragment!!.resetData()
        ViewUtils.setVisible(findViewById(R.id.layoutDefault), !isSearching)
        ViewUtils.setVisible(findViewById(R.id.layoutContent), isSearching)
    }

    open fun startSearch() {
        // A search runs when the keyword is non-empty or imgFingerprints is non-null. With keyWord
        // empty and imgFingerprints null, the history view comes back instead.
        val isSearching = !(TextUtils.isEmpty(keyWord) && imgFingerprints == null)
        updateSearchState(isSearching)
        if (isSearching) {
            // Only the first fingerprint is passed. An empty fingerprint list passes null, so the
            // fragment searches by keyword alone.
            searhListFragment!!.startSearch(
                keyWord, if (DataUtil.listIsNull(
                        imgFingerprints
                    )
                ) null else imgFingerprints!![0]
            )
            searchHelper!!.showLoadingDialog()
        } else {
            updateSearchRecordView()
        }
    }

    /**
     * Called once, in initView. The result is kept as searhListFragment and placed in
     * layoutListContent.
     */
    abstract fun getFragment(): ListViewFragment<*, *>?
}
