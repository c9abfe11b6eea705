/*
 * Edits a task's remark and priority level and saves them to the server. initView reads the Task
 * from the arguments and binds the layout to ModifyRemarksVM. A text watcher keeps the view
 * model's remark value in step with the field, clipped to CONTENT_LENGTH_MAX, while the level
 * radio group writes straight into task.level. Tapping the right title button sends both values
 * and, on success, hands the edited task back to the calling activity.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FragmentModityRemarksBinding
import com.briralia.handshop.ext.putExtraParcelable
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Task
import com.briralia.handshop.modle.req.ReqTaskUpdate
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.ModifyRemarksVM

class ModifyRemarksFragment : BaseFragment<IPresenter<*>>(), View.OnClickListener {

    companion object {
        /**
         * Builds the arguments this fragment expects; the "task" key must match the one initView
         * reads back.
         */
        fun obtainBundle(task: Task) = Bundle().apply {
            putParcelable("task", task)
        }
    }

    lateinit var task: Task

    /**
     * Created on first use and handed to the binding, so the layout and the text watcher share one
     * remark value.
     */
    val vm: ModifyRemarksVM by lazy {
        ModifyRemarksVM::class.java.viewModel(this)
    }

    override fun initView() {

        requireView().findViewById<TextView>(R.id.txt_title).text = "修改任务说明"

        // A missing argument or one that is not a Task falls back to a fresh Task(), so later code
        // never deals with null.
        task = (arguments?.getParcelable<Parcelable>("task") as? Task) ?: Task()

        requireView().findViewById<TextView>(R.id.btn_right_txt).apply {
            text = "保存"
            visibility = View.VISIBLE
            setTextColor(ColorUtil.getColor(R.color.colorPrimary))
            setOnClickListener(this@ModifyRemarksFragment)
        }

        // Setting lifecycleOwner lets LiveData in the view model drive the bound layout.
        DataBindingUtil.bind<FragmentModityRemarksBinding>(content)?.apply {
            lifecycleOwner = this@ModifyRemarksFragment
            vm = this@ModifyRemarksFragment.vm
        }

        // Seeded before the watcher is attached, so saving without typing still sends the existing
        // remark.
        vm.getRemarksContent().value = task.remark

        // Only for a non-empty remark: fill the field, open the keyboard and put the cursor at the
        // end so typing appends.
        if (!TextUtils.isEmpty(task.remark)) {
            requireView().findViewById<EditText>(R.id.etContent).setText(task.remark)
            KeyBoardUtils.openKeybord(activity, requireView().findViewById(R.id.etContent))
            val spannable = requireView().findViewById<EditText>(R.id.etContent).text
            Selection.setSelection(spannable, requireView().findViewById<EditText>(R.id.etContent).text.length)
        }

        requireView().findViewById<TextView>(R.id.etContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var content = s.toString()
                // Only the stored value is clipped, not the field itself: if the limit were 200
                // and 205 characters were typed, the view model holds the first 200.
                if (content.length > vm.CONTENT_LENGTH_MAX) {
                    content = content.subSequence(0, vm.CONTENT_LENGTH_MAX).toString()
                }
                vm.getRemarksContent().value = content
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Levels are 1-based positions of the buttons in groupLevel
        if (task.level > 0 && task.level <= requireView().findViewById<RadioGroup>(R.id.groupLevel).childCount) {
            // Maps the 1-based level to a child index: level 2 checks the child at index 1. This
            // runs before the listener is attached, so it does not write back to task.level.
            requireView().findViewById<RadioGroup>(R.id.groupLevel).check((requireView().findViewById<RadioGroup>(R.id.groupLevel).getChildAt(task.level - 1) as RadioButton).id)
        }
        // The reverse mapping: checking the third button sets level 3.
        requireView().findViewById<RadioGroup>(R.id.groupLevel).setOnCheckedChangeListener { group, checkedId ->
            task.level = group.indexOfChild(group.findViewById(checkedId)) + 1
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_modity_remarks
    }


    override fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.btn_right_txt -> {
                // A blank remark stops here with a toast and no request is sent.
                val content = vm.getRemarksContent().value?.toString() ?: ""
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写任务说明")
                    return
                }
                // task.remark is changed only after the server accepts the update; level is
                // already set on task by the radio listener.
                HttpApiService.api.brandTaskUpdata(
                        ReqTaskUpdate().apply {
                            id = task.id
                            level = task.level
                            remark = content
                        })
                        .lifecycleRequest(lifecycle)
                        .subscribe(object : BaseObserver<Data<JsonNode>>(context, true, true) {
                            // On success the edited task goes back as the RESULT_OK extra under
                            // "task", and the host activity finishes.
                            override fun fire(value: Data<JsonNode>) {
                                super.fire(value)
                                showToast("修改成功")
                                task.remark = content
                                activity?.run {
                                    setResult(Activity.RESULT_OK, Intent().putExtraParcelable("task", task))
                                    activity?.finish()
                                }
                            }
                        })
            }

        }
    }

}
