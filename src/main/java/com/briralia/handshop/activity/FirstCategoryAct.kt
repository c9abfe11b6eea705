/*
 * Lets the user pick one category in a screen that hosts FirstCategoryFragment, and hands the
 * choice back to the caller. start packs the starting CategoryItem, the category type and an
 * optional material type id into an Intent, and returns the activity result as an Observable.
 * initView reads those extras back, builds the fragment, and wires the right-hand button to
 * category management. The Complete button and the fragment callback both end in back, which
 * returns the fragment's current selection with RESULT_OK.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.R
import com.briralia.handshop.fragment.FirstCategoryFragment
import com.briralia.handshop.modle.EditCategoryItem
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.registerLifecycle
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 单独选择分类
 */
class FirstCategoryAct : BasicAct<IPresenter<*>>() {

    /**
     * Starting category taken from the "data" extra; updateCategory swaps it for an edited version
     * or clears it when it is deleted.
     */
    var currCategoryInfo:CategoryItem?=null

    var firstCategoryFragment:FirstCategoryFragment?=null

    /**
     * Stays null unless the "ID" extra was sent, so later code never sees a made-up 0.
     */
    var materialTypeId: Long? = null

    override fun layoutId(): Int {
        return R.layout.win_new_chooseclassification
    }

    override fun initView() {
        findViewById<TextView>(R.id.txt_title).text="选择分类"
        // The type defaults to 1 when the caller sent none; the same value goes to the management
        // screen and the fragment.
        val intExtra = intent.getIntExtra(CategoryType.EXTRA_NAME,1)
        findViewById<TextView>(R.id.btn_right_txt).apply {
            visibility = true.visible
            text = "分类管理"
            setOnClickListener {
                CategoryManagerAct.start(this@FirstCategoryAct,intExtra,materialTypeId)
            }
        }
        // A non-null cast is used because start always puts "data", falling back to
        // CategoryItem.newInstanceDefault().
        currCategoryInfo = intent.getSerializableExtra("data") as CategoryItem

        if(intent.hasExtra("ID")) {
            materialTypeId = intent.getLongExtra("ID", 0L)
        }

        // The fragment is built and added only when a starting category exists.
        currCategoryInfo?.also {
            firstCategoryFragment = FirstCategoryFragment().apply {
                setClassification(it)
                materialTypeId = this@FirstCategoryAct.materialTypeId
                momentType = intent.getIntExtra(CategoryType.EXTRA_NAME,1)
                withCallBack {
                    back()
                }
            }
            addFragmentToActivity(supportFragmentManager, firstCategoryFragment!!, com.briralia.sswb.R.id.layoutContent)
        }

        findViewById<QMUIRoundButton>(R.id.btnComplete).setOnClickListener {
            back()
        }

        // Registering here lets updateCategory receive EditCategoryItem events.
        EventBus.getDefault().registerLifecycle(this,lifecycle)
    }

    /**
     * 更新分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCategory(editCategoryItem: EditCategoryItem){
        // Only edits to the current category count: a delete sets it to null, and any other edit
        // replaces it with the new item.
        if(editCategoryItem.categoryItem.id==currCategoryInfo?.id){
            currCategoryInfo = if(editCategoryItem.isDelete) null else editCategoryItem.categoryItem
        }
    }

    private fun back(){
        val intent = Intent()
        // A safe call is used, so the extra can be null, as the note on start warns.
        intent.putExtra(EXTRA_CHOOSE_DATA,firstCategoryFragment?.getSelectClassification())
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    companion object {
        const val EXTRA_CHOOSE_DATA = "chooseData"

        /**
         * 能调用此方法的地方，都应考虑 EXTRA_CHOOSE_DATA是空的情况
         */
        @JvmStatic
        fun start(activity: FragmentActivity, classification: CategoryItem?, @CategoryType momentType:Int,materialTypeId:Long?)
                : Observable<ActivityResultInfo> {
            val activityResultUtil = ActivityResultUtil(activity)
            val data = FirstCategoryAct::class.java.intent(activity).putExtra("data",classification?:CategoryItem.newInstanceDefault())
                    .putExtra(CategoryType.EXTRA_NAME,momentType)
            // Put only when non-null, so initView's hasExtra check can tell that the id was
            // absent.
            materialTypeId?.also {
                data.putExtra("ID",it)
            }
            data.putCommTitle(null)
            return activityResultUtil.startForResult(data)
        }
    }

    /**
     * Marks momentType parameters; EXTRA_NAME is the Intent key that carries the type.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CategoryType {
        companion object {
            const val EXTRA_NAME="CategoryType"
        }
    }
}
