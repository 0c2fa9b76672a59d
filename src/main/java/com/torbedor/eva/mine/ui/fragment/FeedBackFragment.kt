/*
 * Builds a feedback page entirely in code: a title bar over a white rounded card holding two rows,
 * one to submit feedback and one for feedback records, split by a thin divider. Views are created
 * with the plugin context from RePlugin, not the fragment's own inflater. Tapping a row goes
 * through itemClick. If the account is logged in, itemClick replaces the activity's content with
 * the matching fragment and adds it to the back stack. If not, it opens login and runs itemClick
 * again for the same row when the login callback fires.
 */
package com.torbedor.eva.mine.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.qihoo360.replugin.RePlugin
import com.torbedor.app.account.api.IAccount
import com.torbedor.app.account.api.account
import com.torbedor.base.FragmentBase
import com.torbedor.base.router.ProviderLoginCallback
import com.torbedor.base.router.mine
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.widget.CommonTitleBar
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.utils.extension.dp

import org.json.JSONObject

class FeedBackFragment : FragmentBase() {
    private lateinit var mViewModel: FeedBackViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //此处使用插件context
        val context: Context = RePlugin.getPluginContext()
        // The whole view tree is built here rather than inflated, so resources, colors and
        // drawables are resolved through the plugin context.
        return createView(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and only becomes available once the view
        // exists, so it must not be read from createView.
        mViewModel = ViewModelProvider(this).get(FeedBackViewModel::class.java)
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    private fun createView(context: Context): View {
        val constraintLayout = ConstraintLayout(context)
        val layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        constraintLayout.layoutParams = layoutParams
        constraintLayout.setBackgroundColor(Color.parseColor("#FFF5F5F5"))
        val titleBarLayout = CommonTitleBar(context)
        // The id is needed because the card's topToBottom constraint points at it; without it the
        // card would not be anchored below the title bar.
        titleBarLayout.id = R.id.title_bar_layout
        titleBarLayout.setTitle("意见反馈")
        titleBarLayout.setBackgroundColor(titleBarLayout.resources.getColor(R.color.f5f5f5))
        // Back finishes the whole host activity rather than popping this fragment.
        titleBarLayout.setBackClick {
            activity!!.finish()
        }
        val titleBarLayoutLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        constraintLayout.addView(titleBarLayout, titleBarLayoutLp)
        val feedbackView = feedbackAndAboutView(context)
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are given in dp and converted to pixels by the dp extension; toInt truncates any
        // fractional pixel.
        lp.leftMargin = 20f.dp.toInt()
        lp.rightMargin = 20f.dp.toInt()
        lp.topMargin = 12f.dp.toInt()
        lp.topToBottom = R.id.title_bar_layout
        constraintLayout.addView(feedbackView, lp)
        return constraintLayout
    }

    @SuppressLint("ResourceType")
    private fun feedbackAndAboutView(context: Context): LinearLayout {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        // Only horizontal padding is applied, so each row's 62dp height sets the card's vertical
        // size.
        val paddingRight = 16f.dp.toInt()
        val paddingLeft = 16f.dp.toInt()
        linearLayout.setPadding(paddingLeft, 0, paddingRight, 0)
        linearLayout.setBackgroundResource(R.drawable.white_circular_bead_bg)
        val feedbackImmediatelyStr: String = context.getString(R.string.feedback_immediately)
        // Index 0 tells itemClick to open the submit screen.
        val feedbackImmediatelyView = createMineItemView(
            context,
            R.drawable.icon_immediately_feedback,
            feedbackImmediatelyStr
        ) { itemClick(0) }
        val lineViewLayout = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            62f.dp.toInt()
        )
        linearLayout.addView(feedbackImmediatelyView, lineViewLayout)
        val lineView = View(context)
        lineView.setBackgroundColor(context.resources.getColor(R.color.line_color))
        // The divider height goes through dipToPixel rather than dp, giving a hairline of about
        // half a dip.
        val lineViewLayout2 = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0.5f.dipToPixel()
        )
        linearLayout.addView(lineView, lineViewLayout2)
        val feedbackRecordStr = context.getString(R.string.feedback_record)
        // Index 1, like any value other than 0, tells itemClick to open the records screen.
        val feedbackRecordView = createMineItemView(
            context,
            R.drawable.icon_feedback_record,
            feedbackRecordStr
        ) { itemClick(1) }
        val feedbackRecordLayout = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            62f.dp.toInt()
        )
        linearLayout.addView(feedbackRecordView, feedbackRecordLayout)
        return linearLayout
    }

    /**
     * Each row is a single TextView: bold 16sp text, centered vertically, with the given icon on
     * the left and a shared more arrow on the right.
     */
    private fun createMineItemView(
        context: Context, leftDrawableId: Int, textStr: String, clickListener: View.OnClickListener
    ): TextView {
        val tv: TextView = TextView(context)
        tv.setTextColor(Color.parseColor("#222222"))
        tv.typeface = Typeface.DEFAULT_BOLD
        tv.textSize = 16f
        tv.text = textStr
        tv.gravity = Gravity.CENTER_VERTICAL
        val drawable: Drawable = context.resources.getDrawable(leftDrawableId)
        val moreDrawable = context.resources.getDrawable(R.drawable.mine_more_icon)
        // setCompoundDrawables draws with the bounds already set on each drawable, so bounds are
        // taken from the minimum size first; with empty bounds the icons would not show.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        moreDrawable.setBounds(0, 0, moreDrawable.minimumWidth, moreDrawable.minimumHeight)
        tv.setCompoundDrawables(drawable, null, moreDrawable, null)
        tv.compoundDrawablePadding = 6f.dp.toInt()
        tv.setOnClickListener(clickListener)
        return tv
    }

    /**
     * Position 0 opens SubmitFeedBackFragment; any other position opens FeedBackRecordFragment,
     * each replacing android.R.id.content.
     */
    private fun itemClick(position: Int) {
        // Every call on the transaction is null-safe, so nothing happens if the fragment has no
        // activity.
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        val accountStatus = account().status
        if (accountStatus == IAccount.AccountStatus.LOGIN) { // 已登录
            if (position == 0) {
                // 提交反馈
                transaction?.replace(
                    android.R.id.content,
                    SubmitFeedBackFragment()
                )
                // The back stack entry is named after the class, so back returns to this page.
                transaction?.addToBackStack(SubmitFeedBackFragment::class.simpleName)
            } else {
                // 反馈记录
                transaction?.replace(
                    android.R.id.content,
                    FeedBackRecordFragment()
                )
                transaction?.addToBackStack(FeedBackRecordFragment::class.simpleName)
            }
            // Allowing state loss keeps the commit from throwing if it runs after the activity has
            // saved its state, at the cost of the change being lost if that state is restored.
            transaction?.commitAllowingStateLoss()
        } else {
            // 未登录时先登录，登录回调后重新执行
            mine()
                .jumpToLogin(
                    Bundle().apply { putInt("loginSources", 0) },
                    false,
                    object : ProviderLoginCallback {
                        // The result is ignored. Calling itemClick again rechecks the account
                        // status, so a logged-in account navigates to the chosen screen, and a
                        // still logged-out one opens login again.
                        override fun onLoginResult(result: JSONObject?) {
                            itemClick(position)
                        }
                    })
        }
    }

    /**
     * Matches the title bar text set in createView.
     */
    override fun getPageName(): String {
        return "意见反馈"
    }

    override fun getPageType(): String {
        return "feedback"
    }

}
