/*
 * Hosts a product search screen: a search box above one list fragment, chosen by an integer mode
 * that callers pass through startFromExtras. initView reads the mode, sets the matching title and
 * attaches the fragment. It then subscribes two RxBinding streams on the text box that drive the
 * fragment. The IME search action hides the keyboard and calls the fragment's search with the
 * trimmed text, while each text change toggles the delete button. Both streams read the lateinit
 * fragment field, so it must be assigned before they are subscribed.
 */
package com.briralia.handshop.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.jakewharton.rxbinding2.widget.RxTextView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ChooseDistributionProductFragment
import com.briralia.handshop.fragment.ChooseProductFragment
import com.briralia.handshop.fragment.ChoosePromoteProductFragment
import com.briralia.handshop.fragment.SearchProductBaseFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.vm.ChooseProductViewModel
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_search_product.*

class SearchProductActivity:BasiVmActivity<ChooseProductViewModel>() {

    // Overwritten in initView from the launch extra, which falls back to 0 rather than 1 when the
    // key is absent; startFromExtras always sets that key.
    var selectType = 1

    private lateinit var chooseGoodsFragment: SearchProductBaseFragment
    override fun getViewModelClass(): Class<out ChooseProductViewModel> =
            ChooseProductViewModel::class.java

    override fun layoutId(): Int {
        return R.layout.activity_search_product
    }

    override fun initView() {
        intent?.extras?.apply{
            selectType = getInt(EXTRA_SELECT_TYPE,0)

        }

        mViewModel.isSearch = true

        // Modes 4 and 5 share the same title; any other value leaves the title unchanged here.
        when(selectType){
            1->{
                titleBar.setTitle("选择关联商品")
            }
            2->{
                titleBar.setTitle("选择活动商品")
            }
            3->{
                titleBar.setTitle("从商品库找")

            }
            4->{
                titleBar.setTitle("搜索")
            }
            5->{
                titleBar.setTitle("搜索")
            }
        }

        titleBar.setAppBarElevationEnable(false)

        // Must run before afterTextChangeEvents: that stream emits the current text as soon as it
        // is subscribed, and its handler reads chooseGoodsFragment, which would otherwise still be
        // uninitialised.
        chooseGoodsFragment = getGoodsListFragment(this@SearchProductActivity.selectType)

        addFragmentToActivity(supportFragmentManager,
                chooseGoodsFragment, com.briralia.sswb.R.id.layoutContent)

        etSearchContent.isFocusable = true
        etSearchContent.isFocusableInTouchMode = true
        etSearchContent.requestFocus()

        KeyBoardUtils.openKeybord(etSearchContent,this);

        editorActionEvents()

        afterTextChangeEvents()

        btnDelete.setOnClickListener {
            // Clearing the text fires the after-text-change handler, which hides this button and
            // disables refresh.
            etSearchContent.setText("")
        }

        btnCancel.setOnClickListener {
            finish()
        }
    }

    //搜索
    private fun editorActionEvents(){
        RxTextView.editorActionEvents(etSearchContent)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe{
                    if(it.view() is EditText){
                        if(it.actionId() == EditorInfo.IME_ACTION_SEARCH){
                            val imm: InputMethodManager = etSearchContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                            // This checks the raw text while the search uses the trimmed text, so
                            // input of only spaces enables refresh yet searches with an empty
                            // keyword.
                            if(!TextUtils.isEmpty(etSearchContent.text)){
                                //开启下拉加载数据
                                chooseGoodsFragment.setEnableRefresh(true)
                            }

                            KeyBoardUtils.closeKeybord(this)

                            val keyWord = it.view().text.toString()

                            chooseGoodsFragment.search(keyWord.trim(),true,"0",null)
                        }
                    }
                }

    }

    @SuppressLint("CheckResult")
    private fun afterTextChangeEvents(){
        RxTextView.afterTextChangeEvents(etSearchContent)
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe{
                    // Empty text hides the delete button and disables refresh, but non-empty text
                    // only shows the button; refresh is turned back on only by a search action
                    // with non-empty text.
                    btnDelete.visibility =
                            if (TextUtils.isEmpty(it.editable().toString())) {
                                //禁用下拉加载数据
                                chooseGoodsFragment.setEnableRefresh(false)
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                }

    }

    private fun getGoodsListFragment(selectType:Int): SearchProductBaseFragment {
        // Mode 4 maps to the promote list and 3 to the distribution list. Every other value,
        // including 1, 2 and 5, maps to ChooseProductFragment with the mode passed on.
        return when(selectType){
            4 ->{
                ChoosePromoteProductFragment.newInstance(false).apply {
                    // Replaces the fragment's arguments with all of the activity's launch extras,
                    // so any bundle set by newInstance is discarded.
                    arguments = this@SearchProductActivity.intent.extras
                }
            }
            3 ->{
                 ChooseDistributionProductFragment.newInstance()
            }
            else -> {
                ChooseProductFragment.newInstance(false, selectType)
            }
        }
    }

    companion object{
        /**
         * Used by startFromExtras when writing the mode and by initView when reading it.
         */
        private const val EXTRA_SELECT_TYPE = "selectType"

        /**
         * The launched activity reads its mode from the "selectType" key inside from, or from
         * selectType when from lacks that key; the result
         * arrives through the returned Observable.
         */
        fun startFromExtras(activity: FragmentActivity, selectType:Int, from: Bundle?): Observable<ActivityResultInfo> {

            val intent = Intent()

            intent.setClass(activity, SearchProductActivity::class.java)

            intent.putExtra(EXTRA_SELECT_TYPE, selectType)

            // A "selectType" key inside from takes precedence over the selectType parameter.
            from?.apply {
                intent.putExtras(this)
            }


            return ActivityResultUtil(activity).startForResult(intent)

        }

    }
}
