/*
 * Builds the phone-number login screen in code and exposes the typed phone number and code for the
 * caller to read. Taps on back, the get-code label, login and the agreement checkbox go to the
 * constructor callbacks, and the login tap passes the checkbox's current state. The caller calls
 * startCountDown once a code has been sent. addAgreeRow builds the checkbox row that
 * NewUserLoginLayout also uses.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.widget.AgreeTextView
import com.torbedor.eva.mine.ui.widget.CountdownTextView
import com.torbedor.eva.mine.ui.widget.DeleteEditText
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 验证码登录页：手机号、验证码（带倒计时的获取按钮）、登录按钮、协议勾选
 */
class VerifyCodeLoginLayout(
    context: Context,
    onBackClick: () -> Unit,
    checkBoxClick: (Boolean) -> Unit,
    onLoginClick: (Boolean) -> Unit,
    onGetCodeClick: () -> Unit
) : LinearLayout(context) {
    /**
     * Assigned at the end of init by addAgreeRow and read only from the login click.
     */
    lateinit var mCheckBox: CheckBox
    /**
     * initView runs when the field is created, before init sets the hint and input type on
     * mEditText.
     */
    private val mPhoneEdit = DeleteEditText(context) {}.apply { initView() }
    private val mCodeEdit = DeleteEditText(context) {}.apply { initView() }
    private val mGetCodeTv = CountdownTextView(context)

    /** 去掉分组空格的手机号 */
    val phoneNum: String get() = mPhoneEdit.getText().replace(" ", "")
    /**
     * The phone number above has every space removed, so "123 4567" becomes "1234567". The code is
     * only trimmed at its ends, so " 1234 " becomes "1234".
     */
    val verifyCode: String get() = mCodeEdit.getText().trim()

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        // The 20dp side padding applies to every row added below.
        val pad = dipToPixel(20f)
        setPadding(pad, 0, pad, 0)
        addView(ImageView(context).apply {
            setImageResource(R.drawable.black_back_icon)
            setPadding(0, dipToPixel(13f), dipToPixel(10f), dipToPixel(8f))
            setOnClickListener { onBackClick() }
        }, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(TextView(context).apply {
            text = "手机号登录"
            textSize = 22f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(Color.parseColor("#222222"))
        }, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { topMargin = dipToPixel(30f) })
        // TYPE_CLASS_PHONE brings up the phone-number keyboard.
        mPhoneEdit.mEditText.apply {
            hint = "请输入手机号"
            inputType = InputType.TYPE_CLASS_PHONE
        }
        addView(mPhoneEdit, LayoutParams(MATCH_PARENT, dipToPixel(50f)).apply { topMargin = dipToPixel(30f) })
        val codeRow = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        mCodeEdit.mEditText.apply {
            id = R.id.id_edit
            hint = context.getString(R.string.input_code)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Weight 1 lets the code field take all the width the get-code label leaves free.
        codeRow.addView(mCodeEdit, LayoutParams(0, dipToPixel(50f), 1f))
        mGetCodeTv.apply {
            text = "获取验证码"
            setTextColor(context.resources.getColor(R.color.color_accent))
            // onGetCodeClick is called only when the callback reports isCountDown as false.
            setOnClickCallBack { isCountDown -> if (!isCountDown) onGetCodeClick() }
        }
        codeRow.addView(mGetCodeTv, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(codeRow, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(TextView(context).apply {
            text = context.getString(R.string.login_text)
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.login_btn_bg)
            // The checkbox is read when the button is tapped.
            setOnClickListener { onLoginClick(mCheckBox.isChecked) }
        }, LayoutParams(MATCH_PARENT, dipToPixel(44f)).apply { topMargin = dipToPixel(30f) })
        // Added last, so the agreement row sits below the login button.
        mCheckBox = addAgreeRow(Gravity.CENTER_VERTICAL, checkBoxClick)
    }

    /** 验证码已发出：开始倒计时 */
    fun startCountDown() {
        // A tap alone does not start the countdown, so the label stays tappable until the caller
        // confirms the code was sent.
        mGetCodeTv.startTimer()
    }
}

/** 协议勾选行：勾选框与《用户协议》《隐私政策》文字，勾选变化交给 [onCheck] */
internal fun LinearLayout.addAgreeRow(rowGravity: Int, onCheck: (Boolean) -> Unit): CheckBox {
    // Removing the button drawable leaves the background drawable to show the checked state.
    val checkBox = CheckBox(context).apply {
        setButtonDrawable(null)
        setBackgroundResource(R.drawable.agree_checkbox_bg)
        // CompoundButton toggles before it calls the click listener, so isChecked is already the
        // new state.
        setOnClickListener { onCheck(isChecked) }
    }
    // The row is appended to the receiver, below whatever was added before, with an 18dp gap above
    // the checkbox.
    addView(LinearLayout(context).apply {
        gravity = rowGravity
        setPadding(0, dipToPixel(18f), 0, 0)
        addView(checkBox, LinearLayout.LayoutParams(dipToPixel(16f), dipToPixel(16f)).apply { rightMargin = dipToPixel(5f) })
        addView(AgreeTextView(context), LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    // Returned so the caller can keep it and read its state at login.
    return checkBox
}
