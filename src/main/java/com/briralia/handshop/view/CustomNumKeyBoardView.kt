/*
 * Horizontal on-screen number pad that types into a target EditText. The constructor inflates the
 * key layout and sends every key click to onClick. There a key's label is inserted at the cursor,
 * the character before the cursor is deleted, or an OK or hide event goes to onKeyListener. The
 * target can be set directly or named by a layout attribute that is resolved when the view
 * attaches to a window.
 */
package com.briralia.handshop.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.briralia.handshop.R

/**
 * 自定义一个键盘View
 */
class CustomNumKeyBoardView :  LinearLayout,View.OnClickListener {
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int):super(context, attributeSet, defStyleAttr) {
        orientation=HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.dialog_custom_keyboard, this, true)
        // Only TextViews nested one LinearLayout deep inside the left key area are wired as
        // character keys.
        findViewById<LinearLayout>(R.id.layoutKeyBoardLeft)
            .children.filter { it is LinearLayout }
            .flatMap { (it as ViewGroup).children }
            .filter { it is TextView }
            .forEach { it.setOnClickListener(this@CustomNumKeyBoardView) }
        findViewById<View>(R.id.btn_hide_keyboard)
            .setOnClickListener(this)
        btnOk = findViewById(R.id.btn_ok)
        // btnOk and tvOk are the same view, and initAttrs must run after this line so that a
        // custom OK label can be applied to it.
        tvOk = findViewById<TextView>(R.id.btn_ok).apply {
            setOnClickListener(this@CustomNumKeyBoardView)
        }
        findViewById<View>(R.id.btn_delete)
            .setOnClickListener(this)
        // -1 marks that there is no target id; it stays -1 when there is no attribute set, because
        // initAttrs then reads nothing.
        editTextId=-1
        initAttrs(attributeSet)
    }

    var editText: EditText?=null
    var onKeyListener:OnKeyListener?=null
    private var editTextId=0
    private var btnOk:CustomBgButton?=null
    private var tvOk:TextView?=null
    private fun initAttrs(attributeSet: AttributeSet?) {
            attributeSet?.run {
                val array=context.obtainStyledAttributes(this, R.styleable.CustomNumKeyBoardView)
                editTextId= array.getResourceId(0,-1)
                val string=array.getString(1)
                if (!TextUtils.isEmpty(string)){
                    tvOk?.text=string
                }
                array.recycle()
            }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The target is looked up from the root view here rather than in the constructor, so it is
        // found anywhere in the hierarchy once the view is attached; it replaces any editText set
        // earlier.
        if (editTextId!=-1) {
            editText = rootView.findViewById(editTextId)
        }
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_hide_keyboard->{
                onKeyListener?.onKeyEvent(KEY_EVENT_HIDE_KEY_BOARD)
            }
            R.id.btn_ok->{
                onKeyListener?.onKeyEvent(KEY_EVENT_OK)
            }
            R.id.btn_delete->{
                editText?.run {
                    val start=selectionStart
                    // Removes the character before the cursor; at position 0 nothing happens.
                    if (start>0){
                        text.delete(start-1,start)
                    }
                }
            }
            else ->{
                editText?.run {
                    if (v is TextView) {
                        // Inserts the key label at the selection start without removing any
                        // selected text.
                        val insert = selectionStart
                        val text = v.text
                        this.text.insert(insert, text)
                    }
                }
            }
        }
    }

    fun disableBtnOk() {
        btnOk?.isEnabled=false
    }
    fun enableBtnOk(){
        btnOk?.isEnabled=true
    }
    interface OnKeyListener{
        fun onKeyEvent(keyEventCode:Int)
    }
    companion object{
        const val KEY_EVENT_OK=1
        const val KEY_EVENT_HIDE_KEY_BOARD=2
    }
}
