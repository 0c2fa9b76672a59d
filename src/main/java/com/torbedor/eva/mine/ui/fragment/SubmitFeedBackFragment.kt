package com.torbedor.eva.mine.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.qihoo360.replugin.RePlugin
import com.torbedor.base.FragmentBase
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.widget.CommonTitleBar
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.utils.ToastUtil

/**
 * 提交反馈：内容、手机号和提交按钮；提交成功后回到反馈菜单
 */
class SubmitFeedBackFragment : FragmentBase() {
    private lateinit var mViewModel: FeedBackViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = RePlugin.getPluginContext()
        val content = edit(R.id.id_edit_content, R.string.edit_content_tip).apply {
            gravity = Gravity.TOP
            minLines = 6
        }
        val phone = edit(R.id.id_edit_phone, R.string.edit_phone_tip).apply { inputType = InputType.TYPE_CLASS_PHONE }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(resources.getColor(R.color.f5f5f5))
            addView(CommonTitleBar(ctx).apply {
                setTitle(ctx.getString(R.string.feedback_immediately))
                setBackClick { activity?.supportFragmentManager?.popBackStack() }
            })
            addView(content, margins())
            addView(phone, margins())
            addView(TextView(ctx).apply {
                setText(R.string.submit_feedback)
                gravity = Gravity.CENTER
                textSize = 16f
                setTextColor(Color.WHITE)
                setBackgroundColor(resources.getColor(R.color.color_accent))
                setOnClickListener { mViewModel.submit(content.text.toString().trim(), phone.text.toString().trim()) }
            }, margins().apply { height = dipToPixel(44f) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(FeedBackViewModel::class.java)
        mViewModel.submitFeedBackLiveData.observe(viewLifecycleOwner) {
            ToastUtil.centerShow("提交成功")
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun edit(id: Int, hint: Int) = EditText(RePlugin.getPluginContext()).apply {
        this.id = id
        setHint(hint)
        textSize = 14f
        setTextColor(resources.getColor(R.color.item_h1_text_color))
        setHintTextColor(resources.getColor(R.color.item_h4_text_color))
        setBackgroundColor(Color.WHITE)
        setPadding(dipToPixel(12f), dipToPixel(12f), dipToPixel(12f), dipToPixel(12f))
    }

    private fun margins() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
        setMargins(dipToPixel(20f), dipToPixel(12f), dipToPixel(20f), 0)
    }

    override fun getPageName(): String = "提交反馈"

    override fun getPageType(): String = "feedback"
}
