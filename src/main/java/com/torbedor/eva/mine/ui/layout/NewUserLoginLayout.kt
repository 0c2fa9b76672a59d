/*
 * Builds the new-user login screen in code: a 150dp header with a back button and amount text, a
 * WeChat login button, and the agreement row from addAgreeRow. Clicks go straight to the
 * constructor callbacks. The login click passes the checkbox's state at that moment, so the caller
 * decides whether the agreement has been accepted. setData fills the amount text after
 * construction.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel

/**
 * 新用户登录页：新人可得金额、微信登录按钮、协议勾选
 */
class NewUserLoginLayout(
    context: Context,
    onBackClick: () -> Unit,
    checkBoxClick: (Boolean) -> Unit,
    onLoginClick: (Boolean) -> Unit
) : LinearLayout(context) {
    /**
     * Assigned at the end of init by addAgreeRow. Click handlers read it only when tapped, which
     * happens after it has been assigned.
     */
    lateinit var mCheckBox: CheckBox
    /**
     * Created as a property so that it exists before init places it in the header. Its text stays
     * empty until setData is called.
     */
    private val mAmountTv = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
        addView(FrameLayout(context).apply {
            setBackgroundResource(R.drawable.new_user_login_top_bg)
            addView(ImageView(context).apply {
                setImageResource(R.drawable.black_back_icon)
                setPadding(dipToPixel(15f), dipToPixel(13f), dipToPixel(10f), dipToPixel(8f))
                setOnClickListener { onBackClick() }
            }, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(mAmountTv.apply {
                textSize = 20f
                setTypeface(Typeface.DEFAULT_BOLD)
                setTextColor(Color.WHITE)
            }, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }, LayoutParams(MATCH_PARENT, dipToPixel(150f)))
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.onekey_login_btn_bg)
            addView(ImageView(context).apply { setImageResource(R.drawable.new_user_login_wechat_icon) }, LayoutParams(dipToPixel(20f), dipToPixel(20f)))
            addView(TextView(context).apply {
                text = "微信登录"
                textSize = 15f
                setTextColor(Color.WHITE)
            }, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { leftMargin = dipToPixel(9f) })
            // Reads the checkbox when the button is tapped, not when the layout is built.
            setOnClickListener { onLoginClick(mCheckBox.isChecked) }
        }, LayoutParams(MATCH_PARENT, dipToPixel(44f)).apply {
            topMargin = dipToPixel(40f)
            leftMargin = dipToPixel(20f)
            rightMargin = dipToPixel(20f)
        })
        // Added last, so the agreement row sits below the login button.
        mCheckBox = addAgreeRow(Gravity.CENTER, checkBoxClick)
    }

    /** 新人登录最高可得 [incomeAmount] 元，已领 [receiveAmount] 元 */
    fun setData(incomeAmount: Double, receiveAmount: Double) {
        // Kotlin prints Doubles with a decimal part. setData(8.0, 0.0) gives "新人登录最高可得 8.0 元", and
        // a receiveAmount of 2.0 appends "，已领 2.0 元". A receiveAmount of zero or less adds
        // nothing.
        mAmountTv.text = "新人登录最高可得 $incomeAmount 元" + if (receiveAmount > 0) "，已领 $receiveAmount 元" else ""
    }
}
