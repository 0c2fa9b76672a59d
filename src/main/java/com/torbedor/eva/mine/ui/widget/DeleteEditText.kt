/*
 * Combines a single-line EditText with a clear icon on its right and an optional bottom divider
 * inside a RelativeLayout. The XML constructor reads the attributes and builds the children
 * through initView. The text watcher shows the icon only for non-empty text and forwards every
 * change to onTextChange. For phone input it also rewrites the text as digit groups of 3, 4 and 4
 * separated by spaces.
 */
package com.torbedor.eva.mine.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.utils.LOG

/**
 * Description :一个带删除图标的EditText
 */
class DeleteEditText : RelativeLayout {
    var isShowBottomLine: Boolean = false
    var isShowDeleteIcon: Boolean = true
    var bottomLine = 0
    var deleteIcon = 0
    private var mText: String? = null
    var mLineHeight = 2
    lateinit var mDeleteImg: View
    lateinit var mEditText: EditText

    private var onTextChange: (String?) -> Unit = {}

    /**
     * This constructor creates no child views and leaves every attribute at its field default. The
     * caller must call initView before using mEditText or getText.
     */
    constructor(context: Context, onTextChange: (String?) -> Unit) : super(context) {
        this.onTextChange = onTextChange
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(attributeSet)
    }

    private fun init(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs,
            R.styleable.DeleteEditText,
            0,
            0)

        isShowBottomLine = ta.getBoolean(R.styleable.DeleteEditText_isShowBottomLine, false)
        isShowDeleteIcon = ta.getBoolean(R.styleable.DeleteEditText_isShowDeleteIcon, true)
        bottomLine = ta.getResourceId(R.styleable.DeleteEditText_bottomLine, 0)
        deleteIcon = ta.getResourceId(R.styleable.DeleteEditText_delete_icon, 0)
        // The attribute fallback is 1 px; the field's own default of 2 applies only when init is
        // skipped.
        mLineHeight = ta.getDimensionPixelSize(R.styleable.DeleteEditText_lineHeight, 1)
        ta.recycle()
        initView()
    }

    fun initView() {
        // The icon is added first with id delete_icon so the EditText can be placed LEFT_OF it. It
        // starts hidden until text appears.
        mDeleteImg = createDeleteIcon()
        mDeleteImg.visibility = View.GONE
        addView(mDeleteImg,
            LayoutParams(30f.dipToPixel(), LayoutParams.MATCH_PARENT).apply {
                addRule(ALIGN_PARENT_RIGHT, TRUE)
                addRule(CENTER_VERTICAL)
            })
        mEditText = createEditText()
        addView(mEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            if (isShowDeleteIcon) addRule(LEFT_OF, R.id.delete_icon)
        })
        if (isShowBottomLine) {
            addView(View(context).apply { setBackgroundResource(bottomLine) },
                LayoutParams(LayoutParams.MATCH_PARENT, mLineHeight).apply {
                    addRule(ALIGN_PARENT_BOTTOM, TRUE)
                })
        }
    }

    private fun createDeleteIcon(): ImageView {
        return ImageView(context).apply {
            id = R.id.delete_icon
            setImageResource(deleteIcon)
            scaleType = ImageView.ScaleType.FIT_CENTER
            val padding = 15f.dipToPixel()
            setPadding(padding, padding, 0, padding)
            visibility = if (isShowDeleteIcon) View.VISIBLE else View.GONE
            setOnClickListener { mEditText.setText("") }
        }
    }

    private fun createEditText(): EditText {
        return (LayoutInflater.from(context).inflate(R.layout.login_edittext, null) as EditText).apply {
                id = R.id.editText
                maxLines = 1
                // The 30dp right padding keeps text clear of the 30dp-wide icon.
                setPadding(10, 0, 30f.dipToPixel(), 0)
                addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        val length = s?.toString()?.length ?: 0

                        mDeleteImg.visibility =
                            if (length == 0 || !isShowDeleteIcon) View.GONE else View.VISIBLE
                        onTextChange(s?.toString())
                        // Only an inputType exactly equal to TYPE_CLASS_PHONE is formatted; any
                        // extra flag skips formatting.
                        if (mEditText.inputType == InputType.TYPE_CLASS_PHONE) {
                            showPhoneText(s, start, before)
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
                // Focus loss hides the icon, yet the text watcher shows it again for any non-empty
                // text, whatever the focus.
                setOnFocusChangeListener { v, hasFocus ->
                    mDeleteImg.visibility =
                        if (hasFocus && isShowDeleteIcon && text.length > 0) View.VISIBLE else View.GONE
                }
            }
    }


    //按手机号格式显示
    private fun showPhoneText(s: CharSequence?, start: Int, before: Int) {
        if(null==s ||s.isEmpty()) return
        // Keeps spaces only at indices 3 and 8 and inserts one before the 4th and 9th characters
        // of the builder. Example: typing a fourth digit gives "1381"; at length 4 a space goes
        // before the last character, giving "138 1".
        val sb = StringBuilder()
        for (i in 0 until s.length) {
            // 第3、8位之外的空格丢弃
            if (i != 3 && i != 8 && s[i] == ' ') {
                continue
            } else {
                sb.append(s[i])
                if (sb.length == 4 || sb.length == 9) {
                    if (sb[sb.length - 1] != ' ') {
                        sb.insert(sb.length - 1, ' ')
                    }
                }
            }
        }
        val index = start + 1
        // setText re-enters onTextChanged and this method. The recursion stops once the formatted
        // string equals its input, as "138 1" does on the second pass.
        if (sb.toString() != s.toString()) {
            if (sb.length == 0) {
                return
            }
            mText = sb.toString()
            mEditText.setText(mText)
            try {
                //更新光标位置
                if (sb.length <= start) {
                    mEditText.setSelection(sb.length - 1)
                } else if (sb[start] == ' ') {
                    if (before == 0) {
                        mEditText.setSelection(index + 1)
                    } else {
                        mEditText.setSelection(index - 1)
                    }
                } else {
                    if (before == 1) {
                        mEditText.setSelection(index - 1)
                    } else {
                        mEditText.setSelection(index)
                    }
                }
            } catch (e: Throwable) {
                LOG.E("log", e.message)
            }
        } else if (sb.length > 13) {
            mText = sb.substring(0, 13)
            mEditText.setText(mText)
            mEditText.setSelection(13)
        }
    }

    private fun setContent(sb: StringBuffer) {
        mEditText.setText(sb.toString())
        mEditText.setSelection(sb.length)
    }

    /**
     * For phone input the result still contains the formatting spaces.
     */
    fun getText(): String = mEditText.text.toString()
}
