/*
 * Provides an input card for one cash red packet that edits a Config in two modes: a random-amount
 * mode with a total and a count, and an average mode with a per-packet amount and a count. Each
 * constructor inflates the same layout, attaches input filters, and wires a radio group and four
 * text watchers. Each watcher parses its field and writes the result into the bound Config, or
 * null when the field is empty. setUpCashRedPacket must be called to bind a Config; until then the
 * watchers and the radio group change only what is on screen. In average mode, edits to either
 * field recompute the total through refreshTotalAmount, while random-mode edits store their values
 * without a derived total.
 */
package com.briralia.handshop.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.briralia.handshop.R
import com.briralia.handshop.modle.Config
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.utils.MoneyInputFilter

/**
 * Holds at most one Config at a time and writes into the object that was passed in, so the
 * caller's Config sees each edit directly; binding another Config replaces the reference.
 */
class CashRedPacketView : ConstraintLayout {

    /**
     * Used when the view is created in code. The container itself is made focusable in touch mode
     * so it can take focus when the radio listener clears it from an input field.
     */
    constructor(context: Context) : super(context) {
        isFocusable = true
        isFocusableInTouchMode = true
        LayoutInflater.from(context).inflate(R.layout.view_cash_red_packet, this)
        // The two amount fields get MoneyInputFilter built from the field alone, while the two
        // count fields below get it with the extra arguments 5, 0 and false; each filter is given
        // the same EditText it is installed on.
        findViewById<EditText>(R.id.etRandomTotalAmount).filters =
            arrayOf<InputFilter>(MoneyInputFilter(findViewById(R.id.etRandomTotalAmount)))
        findViewById<EditText>(R.id.etSingleAmount).filters =
            arrayOf<InputFilter>(MoneyInputFilter(findViewById(R.id.etSingleAmount)))
        findViewById<EditText>(R.id.etRandomRedPacketNum).filters =
            arrayOf<InputFilter>(MoneyInputFilter(5, 0, findViewById(R.id.etRandomRedPacketNum), false))
        findViewById<EditText>(R.id.etRedPacketNum).filters =
            arrayOf<InputFilter>(MoneyInputFilter(5, 0, findViewById(R.id.etRedPacketNum), false))

        // 红包分配方式改变
        findViewById<RadioGroup>(R.id.rgDistributionMode)
            .setOnCheckedChangeListener { _, checkedId ->
                rootView?.findFocus()?.clearFocus()
                // Focus is cleared first so an input in the group about to be hidden does not keep
                // it. The random button shows the random group, hides the average one and records
                // mode 1; any other checked id falls to the else branch and records mode 2. With
                // no bound config only the visibility changes.
                if (checkedId == com.briralia.sswb.R.id.rbRandomAmount) {
                    findViewById<Group>(R.id.groupRandom).visibility = View.VISIBLE
                    findViewById<Group>(R.id.groupAverage).visibility = View.GONE
                    config?.mode = 1
                } else {
                    findViewById<Group>(R.id.groupRandom).visibility = View.GONE
                    findViewById<Group>(R.id.groupAverage).visibility = View.VISIBLE
                    config?.mode = 2
                }
            }

        // 拼手气红包：输入的红包总金额变化
        findViewById<EditText>(R.id.etRandomTotalAmount).addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged does work in these watchers; the other two callbacks are
            // required by TextWatcher and left empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // TextUtils.isEmpty treats both null and zero length as empty, so clearing the
                // field stores null rather than zero; otherwise the text goes through
                // toLongCentPrice, the same conversion singleAmount uses when the total is
                // computed.
                config?.randomTotalAmount = if (TextUtils.isEmpty(s)) null else s?.toString()?.toLongCentPrice()
            }
        })

        // 拼手气红包：输入的红包个数变化
        findViewById<EditText>(R.id.etRandomRedPacketNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Counts are parsed with toInt, so non-empty text has to be a plain integer for
                // this to succeed; empty text stores null.
                config?.randomRedEnvelopeNum = if (TextUtils.isEmpty(s)) null else s?.toString()?.toInt()
            }
        })

        // 均额红包：输入的金额变化
        findViewById<EditText>(R.id.etSingleAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                config?.singleAmount = if (TextUtils.isEmpty(s)) null else s?.toString()?.toLongCentPrice()
                // Only the average-mode fields trigger a refresh. The amount is stored before
                // refreshTotalAmount runs because that method takes the numbers from config, not
                // from the field text.
                refreshTotalAmount()
            }
        })

        // 均额红包：输入的红包个数变化
        findViewById<EditText>(R.id.etRedPacketNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                config?.redEnvelopeNum = if (TextUtils.isEmpty(s)) null else s?.toString()?.toInt()
                // The count is stored before refreshing for the same reason as the amount watcher:
                // the product is built from config.redEnvelopeNum.
                refreshTotalAmount()

            }
        })
    }

    /**
     * Called by LayoutInflater when the view is declared in XML. Its body repeats the
     * single-argument setup step for step, so a change to the wiring has to be made in all three
     * constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        isFocusableInTouchMode = true
        LayoutInflater.from(context).inflate(R.layout.view_cash_red_packet, this)
        findViewById<EditText>(R.id.etRandomTotalAmount).filters =
            arrayOf<InputFilter>(MoneyInputFilter(findViewById(R.id.etRandomTotalAmount)))
        findViewById<EditText>(R.id.etSingleAmount).filters =
            arrayOf<InputFilter>(MoneyInputFilter(findViewById(R.id.etSingleAmount)))
        findViewById<EditText>(R.id.etRandomRedPacketNum).filters =
            arrayOf<InputFilter>(MoneyInputFilter(5, 0, findViewById(R.id.etRandomRedPacketNum), false))
        findViewById<EditText>(R.id.etRedPacketNum).filters =
            arrayOf<InputFilter>(MoneyInputFilter(5, 0, findViewById(R.id.etRedPacketNum), false))

        // 红包分配方式改变
        findViewById<RadioGroup>(R.id.rgDistributionMode)
            .setOnCheckedChangeListener { _, checkedId ->
                rootView?.findFocus()?.clearFocus()
                if (checkedId == com.briralia.sswb.R.id.rbRandomAmount) {
                    findViewById<Group>(R.id.groupRandom).visibility = View.VISIBLE
                    findViewById<Group>(R.id.groupAverage).visibility = View.GONE
                    config?.mode = 1
                } else {
                    findViewById<Group>(R.id.groupRandom).visibility = View.GONE
                    findViewById<Group>(R.id.groupAverage).visibility = View.VISIBLE
                    config?.mode = 2
                }
            }

        // 拼手气红包：输入的红包总金额变化
        findViewById<EditText>(R.id.etRandomTotalAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                config?.randomTotalAmount = if (TextUtils.isEmpty(s)) null else s?.toString()?.toLongCentPrice()
            }
        })

        // 拼手气红包：输入的红包个数变化
        findViewById<EditText>(R.id.etRandomRedPacketNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                config?.randomRedEnvelopeNum = if (TextUtils.isEmpty(s)) null else s?.toString()?.toInt()
            }
        })

        // 均额红包：输入的金额变化
        findViewById<EditText>(R.id.etSingleAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                config?.singleAmount = if (TextUtils.isEmpty(s)) null else s?.toString()?.toLongCentPrice()
                refreshTotalAmount()
            }
        })

        // 均额红包：输入的红包个数变化
        findViewById<EditText>(R.id.etRedPacketNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                config?.redEnvelopeNum = if (TextUtils.isEmpty(s)) null else s?.toString()?.toInt()
                refreshTotalAmount()
            }
        })
    }

    /**
     * Used with a default style attribute. Otherwise it matches the other two constructors,
     * registering its own radio listener and four watchers on the freshly inflated layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusable = true
        isFocusableInTouchMode = true
        LayoutInflater.from(context).inflate(R.layout.view_cash_red_packet, this)
        findViewById<EditText>(R.id.etRandomTotalAmount).filters =
            arrayOf<InputFilter>(MoneyInputFilter(findViewById(R.id.etRandomTotalAmount)))
        findViewById<EditText>(R.id.etSingleAmount).filters =
            arrayOf<InputFilter>(MoneyInputFilter(findViewById(R.id.etSingleAmount)))
        findViewById<EditText>(R.id.etRandomRedPacketNum).filters =
            arrayOf<InputFilter>(MoneyInputFilter(5, 0, findViewById(R.id.etRandomRedPacketNum), false))
        findViewById<EditText>(R.id.etRedPacketNum).filters =
            arrayOf<InputFilter>(MoneyInputFilter(5, 0, findViewById(R.id.etRedPacketNum), false))

        // 红包分配方式改变
        findViewById<RadioGroup>(R.id.rgDistributionMode)
            .setOnCheckedChangeListener { _, checkedId ->
                rootView?.findFocus()?.clearFocus()
                if (checkedId == com.briralia.sswb.R.id.rbRandomAmount) {
                    findViewById<Group>(R.id.groupRandom).visibility = View.VISIBLE
                    findViewById<Group>(R.id.groupAverage).visibility = View.GONE
                    config?.mode = 1
                } else {
                    findViewById<Group>(R.id.groupRandom).visibility = View.GONE
                    findViewById<Group>(R.id.groupAverage).visibility = View.VISIBLE
                    config?.mode = 2
                }
            }

        // 拼手气红包：输入的红包总金额变化
        findViewById<EditText>(R.id.etRandomTotalAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                config?.randomTotalAmount = if (TextUtils.isEmpty(s)) null else s?.toString()?.toLongCentPrice()
            }
        })

        // 拼手气红包：输入的红包个数变化
        findViewById<EditText>(R.id.etRandomRedPacketNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                config?.randomRedEnvelopeNum = if (TextUtils.isEmpty(s)) null else s?.toString()?.toInt()
            }
        })

        // 均额红包：输入的金额变化
        findViewById<EditText>(R.id.etSingleAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                config?.singleAmount = if (TextUtils.isEmpty(s)) null else s?.toString()?.toLongCentPrice()
                refreshTotalAmount()
            }
        })

        // 均额红包：输入的红包个数变化
        findViewById<EditText>(R.id.etRedPacketNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                config?.redEnvelopeNum = if (TextUtils.isEmpty(s)) null else s?.toString()?.toInt()
                refreshTotalAmount()

            }
        })
    }

    /**
     * Null until setUpCashRedPacket runs. Every write to it uses a safe call, so edits made before
     * binding are shown but not stored.
     */
    private var config: Config? = null
    /**
     * Checks emptiness on the two average-mode fields but takes the numbers from config, so both
     * the fields and config must already be updated when this runs.
     */
    private fun refreshTotalAmount() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etSingleAmount).text) ||
            TextUtils.isEmpty(findViewById<EditText>(R.id.etRedPacketNum).text)
        ) {
            // If either field is empty, the label shows 0 and the total is reset to 0. For
            // example, an amount with a cleared count gives 0, not the amount alone.
            findViewById<TextView>(R.id.tvRedPacketTotalAmount).text = "0"
            config?.totalAmount = 0
        } else {
            // Both fields are non-empty here, but while a config is being bound the other field may
            // still hold earlier text, so a missing value counts as 0. The total is their product
            // in the unit toLongCentPrice returns, e.g. 150 × 4 = 600.
            config?.totalAmount = (config?.singleAmount ?: 0L) * (config?.redEnvelopeNum ?: 0)
            // The label is formatted from config.totalAmount, so with no bound config formatPrice
            // is called on null.
            findViewById<TextView>(R.id.tvRedPacketTotalAmount).text =
                config?.totalAmount.formatPrice()
        }
    }

    /**
     * Binds one Config and fills the view from it. The config is assigned first because the
     * isChecked and setText calls below fire the radio listener and text watchers, which write
     * parsed values back into this same object and refresh the total.
     */
    fun setUpCashRedPacket(position: Int, config: Config) {
        this.config = config
        // Only mode 1 selects random mode. Any other value, such as 0 or 3, checks the average
        // button and is set to 2 here, since the radio listener does not fire when that button is
        // already checked.
        if (config.mode == 1) {
            findViewById<RadioButton>(R.id.rbRandomAmount).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.rbAverageAmount).isChecked = true
            config.mode = 2
        }
        // position is zero-based and getRedPacketIndex adds one, so position 0 labels the card
        // 红包1总金额.
        findViewById<TextView>(R.id.tvRedPacketTotalAmountStr).text =
            "红包${getRedPacketIndex(position)}总金额"
        // Each setText triggers that field's watcher, which parses the text back and overwrites
        // the matching config property, so after binding those properties hold what the fields
        // show.
        findViewById<EditText>(R.id.etRandomTotalAmount).setText(config.randomTotalAmount.formatPrice())
        // A null count becomes empty text, which the watcher turns back into null.
        findViewById<EditText>(R.id.etRandomRedPacketNum).setText(config.randomRedEnvelopeNum?.toString() ?: "")
        findViewById<EditText>(R.id.etSingleAmount).setText(config.singleAmount.formatPrice())
        // The count is set last. Only after this line do both average fields reflect the new
        // config, so this final refresh is the one whose total matches the bound values.
        findViewById<EditText>(R.id.etRedPacketNum).setText(config.redEnvelopeNum?.toString() ?: "")
    }

    /**
     * Converts the zero-based position into the one-based number shown in the card title.
     */
    private fun getRedPacketIndex(position: Int): Int {
        return position + 1
    }
}
