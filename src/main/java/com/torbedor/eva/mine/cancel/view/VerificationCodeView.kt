/*
 * EditText limited to digits and six characters that calls onInputComplete each time the text
 * reaches exactly six characters.
 */
package com.torbedor.eva.mine.cancel.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框：输满 [CODE_LENGTH] 位数字时回调 [onInputComplete]
 */
class VerificationCodeView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var onInputComplete: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter drops input beyond six characters, so extra key presses do not fire
        // completion again.
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Also fires when six characters are set in code; an empty text, as set after a
                // failure, does not fire it.
                if (s?.length == CODE_LENGTH) onInputComplete?.invoke(s.toString())
            }
        })
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
