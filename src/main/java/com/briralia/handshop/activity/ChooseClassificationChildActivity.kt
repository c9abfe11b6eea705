/*
 * Shows the second-level categories of a first-level CategoryItem passed in the intent, then hands
 * them back to the caller. start launches the screen through ActivityResultUtil and returns an
 * Observable of the result. initView shows a nav line naming the parent and embeds a
 * ChooseClassificationChildFragment that receives the parent's childCategoryList, its isSelected
 * flag and momentType != 1. The complete button returns that child list under
 * "childClassification" with RESULT_OK.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ChooseClassificationChildFragment
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.StringUtil
import io.reactivex.Observable

class ChooseClassificationChildActivity : BasicAct<IPresenter<*>>() {
    var btnOK: View? = null

    var classification: CategoryItem? = null

    /**
     * Stays null when no classification was passed, and in that case no fragment is added.
     */
    var chooseClassificationChildFragment: ChooseClassificationChildFragment? = null

    companion object {
        fun start(
            activity: FragmentActivity,
            classification: CategoryItem?,
            momentType: Int
        ): Observable<ActivityResultInfo> {
            return ActivityResultUtil(activity).startForResult(
                ChooseClassificationChildActivity::class.java.intent(
                    activity
                ).apply {
                    putExtra("classification", classification)
                    putExtra("momentType", momentType)
                    putCommTitle(null)
                }
            )
        }
    }

    override fun layoutId(): Int {
        return R.layout.win_new_chooseclassification
    }

    override fun initView() {
        val title = findViewById<TextView>(R.id.txt_title)
        title.setText("选择二级分类")

        // A missing extra leaves classification null, and then the nav line is never made visible.
        classification = intent.getSerializableExtra("classification") as CategoryItem?
        val momentType = intent.getIntExtra("momentType", 1)
        classification?.let {
            findViewById<TextView>(R.id.tvChildClassificationNav).run {
                text =
                    StringUtil.fromHtml(
                        String.format(
                            this@ChooseClassificationChildActivity.getString(
                                R.string.format_child_classification_nav
                            ),
                            it.name
                        )
                    )
                visibility = View.VISIBLE
            }
        }

        chooseClassificationChildFragment = classification?.let {
            // The parent's isSelected flag is handed to the fragment together with the children.
            val selected = it.isSelected
            ChooseClassificationChildFragment::class.java.newInstance(
                ChooseClassificationChildFragment.extra(momentType != 1)
            )
                .setChildClassificatonData(classification?.childCategoryList, selected)
                .also { fragment ->
                    addFragmentToActivity(
                        supportFragmentManager,
                        fragment,
                        com.briralia.sswb.R.id.layoutContent
                    )
                }
        }
        findViewById<QMUIRoundButton>(R.id.btnComplete).setOnClickListener {
            // The result is a new ArrayList holding the same child item objects, so it carries
            // whatever state those objects have when the button is pressed. It is null when no
            // classification was given.
            with(Intent()) {
                putExtra(
                    "childClassification",
                    classification?.childCategoryList?.let { ArrayList(it) }
                )
                setResult(Activity.RESULT_OK, this)
            }
            finish()
        }
    }
}
