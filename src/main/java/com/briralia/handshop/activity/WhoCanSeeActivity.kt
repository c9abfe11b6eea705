/*
 * Lets the user pick who can see a moment and returns the choice as an activity result. start
 * launches it for a result with the current visibleType and a comma-separated groupId. initView
 * checks the matching radio button and shows the group list only while the group option is
 * checked. It fills that list with one CheckBox per fans group from the server, pre-ticking those
 * whose id was passed in. submit maps the checked radio back to 1, 2 or 3 and, for 3, requires at
 * least one ticked group before finishing with RESULT_OK.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.Observable

/**
 * Who can see a moment: all merchants (1), only me (2) or the picked fan groups (3). Returns
 * "visibleType" and "group" = [ids, names], both comma separated.
 */
class WhoCanSeeActivity : BaseNoMvpActivity() {

    companion object {
        fun start(activity: FragmentActivity, visibleType: Int, groupId: String?): Observable<ActivityResultInfo> =
            ActivityResultUtil(activity).startForResult(
                Intent(activity, WhoCanSeeActivity::class.java)
                    .putExtra("visibleType", visibleType)
                    .putExtra("groupId", groupId)
            )
    }

    private val groups = ArrayList<GroupInfo>()

    override fun layoutId(): Int = R.layout.activity_who_can_see

    override fun initView() {
        super.initView()
        val radioGroup = findViewById<RadioGroup>(R.id.rgVisible)
        radioGroup.check(
            when (intent.getIntExtra("visibleType", 1)) {
                2 -> R.id.rbSelf
                3 -> R.id.rbGroup
                else -> R.id.rbAll
            }
        )
        radioGroup.setOnCheckedChangeListener { _, id -> ViewUtils.setVisible(findViewById(R.id.layoutGroups), id == R.id.rbGroup) }
        // The listener only sees later changes, so the initial visibility is set here from the
        // already checked button.
        ViewUtils.setVisible(findViewById(R.id.layoutGroups), radioGroup.checkedRadioButtonId == R.id.rbGroup)
        // For example "12,,7" gives {"12","7"}: blank parts are dropped, and a null extra gives an
        // empty set, so nothing is pre-ticked.
        val checked = intent.getStringExtra("groupId")?.split(",")?.filter { it.isNotBlank() }?.toSet() ?: emptySet()
        HttpApiService.createLifecycleRequest(HttpApiService.api.getFansGroups(), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(this, false) {
                override fun onSucceed(data: JsonNode?) {
                    // A null body yields no list, yet the layout and groups are still cleared
                    // below.
                    val list: List<GroupInfo>? = if (data == null) null else
                        JacksonUtil.readCollectionValue(data.toString(), ArrayList::class.java, GroupInfo::class.java)
                    val layout = findViewById<LinearLayout>(R.id.layoutGroups)
                    layout.removeAllViews()
                    groups.clear()
                    list?.forEach { group ->
                        groups.add(group)
                        layout.addView(CheckBox(this@WhoCanSeeActivity).apply {
                            text = group.name
                            tag = group
                            // Ids are compared as strings, so each passed id must equal
                            // group.id.toString() exactly.
                            isChecked = group.id.toString() in checked
                        })
                    }
                }
            })
        findViewById<android.view.View>(R.id.btnSure).setOnClickListener { submit() }
    }

    private fun submit() {
        val visibleType = when (findViewById<RadioGroup>(R.id.rgVisible).checkedRadioButtonId) {
            R.id.rbSelf -> 2
            R.id.rbGroup -> 3
            else -> 1
        }
        val data = Intent().putExtra("visibleType", visibleType)
        if (visibleType == 3) {
            val layout = findViewById<LinearLayout>(R.id.layoutGroups)
            val picked = (0 until layout.childCount).map { layout.getChildAt(it) as CheckBox }.filter { it.isChecked }
                .map { it.tag as GroupInfo }
            // Returning here keeps the screen open with a toast rather than sending a group choice
            // with no groups.
            if (picked.isEmpty()) {
                ViewUtils.showToast("请选择分组")
                return
            }
            // The result's group is two parallel strings, e.g. ids "3,5" and names "A,B"; a null
            // name becomes an empty entry so positions still line up.
            data.putExtra("group", arrayOf(picked.joinToString(",") { it.id.toString() }, picked.joinToString(",") { it.name ?: "" }))
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
