/*
 * Base screen for keyword and image search: it hosts a result list fragment supplied by the
 * subclass and keeps a history of recent keywords in user preferences, keyed by getSearchTag. Text
 * and image queries go through a SearchHelper whose callbacks store the query in this fragment and
 * then call startSearch. startSearch switches between the default panel, which shows the history,
 * and the content panel, and passes the query to the list fragment. Subclasses that return the
 * same tag share one history.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.briralia.handshop.R
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.FlowLayout

abstract class SearchFragment : BaseFragment<IPresenter<Any?>>() {
    var searhListFragment: ListViewFragment<*, *>? = null

    /**
     * Recent keywords with the newest first, capped at 10 by updateSearchRecord;
     * updateSearchRecordView reloads it from preferences.
     */
    var searchRecords: MutableList<SortItem?>? = null

    var keyWord: String? = null
    /**
     * Set by an image search; when non-null it counts as an active query even if there is no
     * keyword.
     */
    var imgFingerprints: MutableList<String>? = null

    var searchHelper: SearchHelper? = null

    override fun layoutId(): Int {
        return R.layout.activity_search
    }

    protected abstract fun getSearchTag(): String?

    override fun initView() {
        ViewUtils.setGone(view?.findViewById(R.id.btnShopCart))
        ViewUtils.setGone(view?.findViewById(R.id.layoutContent))

        // Must be assigned before any helper callback below runs, because those callbacks
        // dereference it.
        searhListFragment = getfragment()
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.replace(
            com.briralia.sswb.R.id.layoutListContent, searhListFragment!!
        ).commit()

        updateSearchRecordView()
        val flowLayout = view?.findViewById<FlowLayout<SortItem>>(R.id.flowLayout)

        // Tapping a history chip fills the field and runs that keyword again, which also moves it
        // to the front of the history.
        flowLayout!!.setOnItemClickListener { _: View?, pos: Int ->
            val item = searchRecords!![pos]
            view?.findViewById<EditText>(R.id.etSearch1)!!.setText(item!!.typeName)
            searchHelper!!.startSearch(item.typeName)
        }

        // Each callback records the query in fragment state before calling startSearch, because
        // startSearch reads keyWord and imgFingerprints.
        searchHelper = object : SearchHelper() {
            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)
                this@SearchFragment.keyWord = keyWord
                imgFingerprints = null
                this@SearchFragment.startSearch()
                // History is updated after the search starts; updateSearchRecord ignores an empty
                // keyword.
                updateSearchRecord(keyWord)
            }

            override fun startUploadImage() {
                // Clears the old results and shows the content panel while the image uploads.
                updateSearchState(true)
                searchHelper!!.showLoadingDialog()
            }

            override fun uploadImageError() {
                searhListFragment!!.refreshing(null)
            }

            override fun startImageSearch(imgFingerprints: MutableList<String>) {
                this@SearchFragment.imgFingerprints = imgFingerprints
                keyWord = null
                this@SearchFragment.startSearch()
            }
        }

        searchHelper!!.init(
            view?.findViewById(R.id.etSearch1),
            view?.findViewById(R.id.btnPickPicture),
            view?.findViewById(R.id.ivSearchImage),
            view?.findViewById(R.id.btnClear),
            activity
        )

        ViewUtils.enableFocus(view?.findViewById(R.id.etSearch1))
        // The 300 ms delay means the keyboard is requested only after the new view has settled.
        view?.findViewById<EditText>(R.id.etSearch1)!!.postDelayed({
            KeyBoardUtils.openKeybord(view?.findViewById(R.id.etSearch1), activity)
        }, 300)

        ViewUtils.setOnClickListener(View.OnClickListener { v: View ->
            when (v.id) {
                com.briralia.sswb.R.id.btnCancel -> {
                    requireActivity().finish()
                }

                com.briralia.sswb.R.id.btnClearSearchRecord -> {
                    // Overwrites the stored history for this tag, then reads it back so the panel
                    // shows the cleared state.
                    PreferUtil.getInstance().putUserAppSetting(getSearchTag(), "")
                    ViewUtils.showToast("清除成功")
                    updateSearchRecordView()
                }
            }
        }, view?.findViewById(R.id.btnCancel), view?.findViewById(R.id.btnClearSearchRecord))
    }

    private fun updateSearchRecordView() {
        // History is stored as JSON under getSearchTag() and parsed back into a list of SortItem.
        searchRecords = JacksonUtil.readCollectionValue<MutableList<SortItem?>?>(
            PreferUtil.getInstance().getUserAppSetting(getSearchTag(), ""),
            ArrayList::class.java, SortItem::class.java
        )
        ViewUtils.setGone(view?.findViewById(R.id.layoutContent))
        if (!DataUtil.listIsNull(searchRecords)) {
            ViewUtils.setVisible(view?.findViewById(R.id.layoutSearchRecord))
            ViewUtils.setGone(view?.findViewById(R.id.tvNoSearchRecord))
            (view?.findViewById<View>(R.id.flowLayout) as FlowLayout<SortItem>)
                .updateViews(searchRecords)
        } else {
            ViewUtils.setVisible(view?.findViewById(R.id.tvNoSearchRecord))
            ViewUtils.setGone(view?.findViewById(R.id.layoutSearchRecord))
        }
    }

    private fun updateSearchRecord(keyWord: String?) {
        if (!TextUtils.isEmpty(keyWord)) {
            if (searchRecords == null) {
                searchRecords = ArrayList<SortItem?>()
            }
            val item = SortItem(keyWord)
            // Matching uses SortItem equality, and an existing entry moves to the front: for [a,
            // b, c], searching b gives [b, a, c].
            if (searchRecords!!.contains(item)) {
                searchRecords!!.add(0, searchRecords!!.removeAt(searchRecords!!.indexOf(item)))
            } else {
                searchRecords!!.add(0, item)
            }
            // Adding a new keyword to a full history of 10 gives 11 entries; keeping the first 10
            // drops the oldest one.
            if (searchRecords!!.size > 10) {
                searchRecords = searchRecords!!.subList(0, 10)
            }
            PreferUtil.getInstance().putUserAppSetting(getSearchTag(), JacksonUtil.getJsonData(searchRecords))
        }
    }

    private fun updateSearchState(isSearching: Boolean) {
        // Clearing the old results first keeps a new query from showing stale rows.
        searhListFragment!!.resetData()
        ViewUtils.setVisible(view?.findViewById(R.id.layoutDefault), !isSearching)
        ViewUtils.setVisible(view?.findViewById(R.id.layoutContent), isSearching)
    }

    fun startSearch() {
        // The screen is idle only when the keyword is empty and no image fingerprints are set.
        val isSearching = !(TextUtils.isEmpty(keyWord) && imgFingerprints == null)
        updateSearchState(isSearching)
        if (isSearching) {
            // Only the first fingerprint is passed to the list fragment; when there are none, null
            // is passed.
            searhListFragment!!.startSearch(
                keyWord, if (DataUtil.listIsNull(
                        imgFingerprints
                    )
                ) null else imgFingerprints!![0]
            )
            searchHelper!!.showLoadingDialog()
        } else {
            // Back to idle: the default panel shows again and the history is reloaded from
            // preferences.
            updateSearchRecordView()
        }
    }

    protected abstract fun getfragment(): ListViewFragment<*, *>?
}
