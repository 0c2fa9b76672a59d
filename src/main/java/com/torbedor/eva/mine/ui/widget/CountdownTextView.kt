/*
 * A verification-code button that passes each click to a callback along with whether a countdown
 * is running. startTimer counts down once per second and then restores the default text. One timer
 * is built in init, reused by every startTimer call and dropped on detach.
 */
package com.torbedor.eva.mine.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.torbedor.eva.mine.impl.R

class CountdownTextView : AppCompatTextView, View.OnClickListener {
    private var isCountDown = false
    private var mNum = 0
    private var mTimer: CountDownTimer? = null
    var mCountDownTime = 60 //倒计时总数
    private lateinit var onClick: (Boolean) -> Unit
    private var mDefaultText = "获取验证码"
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(attributeSet)
    }

    private fun init(attrs: AttributeSet?) {
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.CountdownTextView, 0, 0)
        mCountDownTime = ta.getInt(R.styleable.CountdownTextView_countdown_time, 60)
        ta.recycle()
        setOnClickListener(this)
        // The duration is fixed here from the value read in init, with one spare second for the
        // last tick. Example with 60: startTimer sets mNum to 60, and each tick lowers it (59 s,
        // 58 s, …). The tick after "1 s" restores the default text and clears isCountDown.
        mTimer = object : CountDownTimer((mCountDownTime + 1) * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isCountDown = true
                if (1 == mNum) {
                    isCountDown = false
                    text = mDefaultText
                } else {
                    mNum--
                    text = "$mNum s后重新获取"
                }
            }

            override fun onFinish() {
                isCountDown = false
                mTimer?.cancel()
            }
        }
    }

    fun setOnClickCallBack(onClick: (Boolean) -> Unit) {
        this.onClick = onClick
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTimer?.cancel()
        mTimer = null
    }

    override fun onClick(v: View?) {
        // setOnClickCallBack must be called before the first click; otherwise reading the unset
        // lateinit callback throws.
        onClick.invoke(isCountDown)
    }

    /**
     * 开启倒计时
     */

    fun startTimer() {
        mNum = mCountDownTime
        // A call during a running countdown resets mNum but does not restart the timer. After
        // onDetachedFromWindow the timer is null, so nothing starts.
        if (!isCountDown) {
            mTimer?.cancel()
            mTimer?.start()
        }
    }
}
