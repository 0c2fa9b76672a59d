/*
 * Builds a feedback conversation screen entirely in code: a title bar, a thin strip, a swipe
 * container holding the message list, and a reply bar pinned to the bottom. onViewCreated asks the
 * view model for the thread whose id sits in the arguments, fills the adapter from its LiveData,
 * and reloads the thread and clears the input after a reply result of 1. While resumed, a global
 * layout listener on the window's decor view compares successive visible-frame heights to detect
 * the soft keyboard, then lifts the reply bar, and sometimes the list, by the computed keyboard
 * height. Status and navigation bar heights come from a window-insets listener set in onResume and
 * are subtracted from that height. onPause removes both listeners and resets the offsets.
 */
package com.torbedor.eva.mine.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qihoo360.replugin.RePlugin
import com.torbedor.base.FragmentBase
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.adapter.FeedBackDescAdapter
import com.torbedor.eva.mine.ui.widget.CommonTitleBar
import com.torbedor.eva.mine.util.ResourceUtil
import com.torbedor.eva.mine.util.log
import com.torbedor.utils.extension.getDp

/**
 * 纯代码布局 反馈详情界面
 */
class FeedBackDescFragment() : FragmentBase() {
    /**
     * Stores the id in the arguments bundle, so a fragment rebuilt through the no-arg constructor
     * still finds it.
     */
    constructor(id: String) : this() { arguments = Bundle().apply { putString("id", id) } }
    /**
     * Read on every access; throws if the fragment has no arguments or no "id" entry.
     */
    private val feedbackId get() = requireArguments().getString("id")!!
    private lateinit var mViewModel: FeedBackViewModel
    private lateinit var mAdapter: FeedBackDescAdapter
    private lateinit var mEditText: EditText

    /**
     * Assigned at the end of createView; handleRecyclerView compares the list's last item position
     * against this root's bottom.
     */
    private lateinit var mRootView: ConstraintLayout
    /**
     * Set in onViewCreated; both the layout listener and the insets listener hang off it, so
     * onViewCreated must run before onResume uses it.
     */
    private var mDecorView: View? = null
    /**
     * Kept so the listener is removed from the same observer it was added to, even if the decor
     * view later returns a different observer.
     */
    private var mViewTreeObserver: ViewTreeObserver? = null
    private var mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Visible frame height seen on the previous layout pass; 0 means no pass yet, so the first
     * pass only records a baseline.
     */
    private var mLastWindowVisibleDisplayHeight: Int = 0

    /**
     * Keyboard height minus the status and navigation bar heights; used as the upward translation
     * of the reply bar and the list.
     */
    private var mKeyboardHeight = 0

    private var mIsKeyboardShow = false

    /**
     * Both bar heights stay 0 until the insets listener from updateBarHeight receives insets.
     */
    private var statusBarHeight = 0
    private var mNavigationHeight = 0

    private var mNavigationMaxHeight = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are built on the context returned by RePlugin.getPluginContext(); inflater and
        // container are not used.
        return createView(RePlugin.getPluginContext())
    }

    internal lateinit var mRecycleView: RecyclerView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDecorView = activity!!.window.decorView
        mViewModel =
            ViewModelProvider(this).get(FeedBackViewModel::class.java)
        // Starts the load before observing; the result arrives through mDescList.
        mViewModel.getFeedbackDesc(feedbackId)
        mViewModel.mDescList.observe(viewLifecycleOwner, Observer {
            mAdapter.setData(it)
            // Jumps to the last item, then scrolls a further 80dp toward the end of the list.
            mRecycleView.scrollToPosition(mAdapter.itemCount - 1)
            mRecycleView.scrollBy(
                0,
                80.getDp()
            )
        })
        mViewModel.replyFeedBackLiveData.observe(viewLifecycleOwner, Observer {
            // Only a value of 1 reloads the thread and empties the input; emptying it also
            // disables the publish button through the text watcher.
            if (it == 1) {
                mViewModel.getFeedbackDesc(feedbackId)
                mEditText.setText("")
            }
        })
    }

    private fun createView(context: Context): View {
        // Touching bare parts of the root hides the keyboard and drops the list's offset; the
        // reply bar's offset is reset when the layout listener sees the keyboard close and calls
        // handleRecyclerView(true).
        return object : ConstraintLayout(context) {
            override fun onTouchEvent(event: MotionEvent): Boolean {
                hideSoftInputWindow()
                mRecycleView.translationY = 0f
                return super.onTouchEvent(event)
            }
        }.apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(0xFFF5F5F5.toInt())
            // The title bar gets an id so the strip below can anchor to it; back pops the
            // activity's fragment back stack.
            addView(CommonTitleBar(context).apply {
                this.id = R.id.title_bar_layout
                setTitle("我的反馈")
                setBackClick {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))

            addView(View(context).apply {
                id = R.id.slid_bar_view
                background = context.getDrawable(R.drawable.cloud_slid_bar_layer)
            }, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                6.getDp()
            ).apply {
                topToBottom = R.id.title_bar_layout
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
            // Height 0 with the top on the strip and the bottom on the reply bar's bottom makes
            // the list area run down behind the reply bar; the 50dp bottom padding from
            // getFeedBackDescView reserves room there. The anchor id is assigned in
            // getFloatingEditView and resolved at layout time, so adding the reply bar afterwards
            // still works.
            addView(getFeedBackDescView(context), ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0
            ).apply {
                leftMargin = 20.getDp()
                rightMargin = 20.getDp()
                topMargin = 12.getDp()
                topToBottom = R.id.slid_bar_view
                bottomToBottom = R.id.id_edit_reply_layout
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
            addView(getFloatingEditView(context), ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
            // Captured here so handleRecyclerView can measure against the root.
            mRootView = this
        }
    }

    private fun getFeedBackDescView(context: Context): View {
        val swipeRefreshLayout = SwipeRefreshLayout(context)
        // Touching the list also hides the keyboard but, unlike the root, leaves translation
        // untouched.
        val recyclerView = object : RecyclerView(
            context
        ) {
            override fun onTouchEvent(e: MotionEvent?): Boolean {
                hideSoftInputWindow()
                return super.onTouchEvent(e)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        recyclerView.adapter = FeedBackDescAdapter().also { mAdapter = it }
        // The list takes no focus, so focus stays with the input while the list is touched.
        recyclerView.isFocusable = false
        recyclerView.isFocusableInTouchMode = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mRecycleView = recyclerView
        swipeRefreshLayout.addView(recyclerView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // With refresh disabled and off, the swipe layout serves only as a container carrying the
        // bottom padding.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.isRefreshing = false
        return swipeRefreshLayout.apply {
            setPadding(0, 0, 0, 50.getDp())
        }
    }

    private fun getFloatingEditView(context: Context): View {
        // Publish starts disabled; the text watcher enables it only for non-blank input, and the
        // click handler checks the trimmed text again before sending it.
        val publishView = TextView(context).apply {
            id = R.id.id_tv_publish
            text = "发布"
            isEnabled = false
            background = ResourceUtil.getDrawable(R.drawable.select_zyeditor_submit)
            setTextColor(0xFFFCFCFC.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setPadding(7.getDp(), 7.getDp(), 7.getDp(), 7.getDp())
            setOnClickListener {
                val contentText = mEditText.text
                if (!TextUtils.isEmpty(contentText.trim())) {
                    // The outcome of the reply comes back through replyFeedBackLiveData, observed
                    // in onViewCreated.
                    mViewModel.replyFeedbackDesc(feedbackId, mEditText.text.trim().toString())
                }
            }
        }
        mEditText = EditText(context).apply {
            id = R.id.id_edit_reply
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            clearFocus()
            gravity = Gravity.BOTTOM
            background = ResourceUtil.getDrawable(R.drawable.bg_edit_reply)
            highlightColor = 0xFFE8554D.toInt()
            setTextColor(resources.getColor(R.color.item_h1_text_color))
            setPadding(7.getDp(), 7.getDp(), 42.getDp(), 7.getDp())
            setLineSpacing(0f, 1.1f)
            // Height is capped at 66dp; longer text scrolls inside the field.
            maxHeight = 66.getDp()
            setHintTextColor(resources.getColor(R.color.item_h4_text_color))
            // Sets the cursor drawable by writing a private TextView field through reflection; any
            // exception is swallowed and the default cursor stays.
            try {
                val cursorField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                cursorField.isAccessible = true
                cursorField.set(this, R.drawable.edittext_cursor)
            } catch (e: Exception) {
            }

            hint = "补充问题"
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // 有输入内容时才可发布
                    publishView.isEnabled = !TextUtils.isEmpty(s?.trim())
                }
            })
        }
        // The reply bar; its id anchors the list's bottom, and handleRecyclerView moves it by
        // translationY as the EditText's parent.
        return ConstraintLayout(RePlugin.getPluginContext()).apply {
            id = R.id.id_edit_reply_layout
            setBackgroundColor(0xFFF4F5F7.toInt())
            addView(View(context).apply {
                id = R.id.id_line
                setBackgroundColor(resources.getColor(R.color.color_FFDCDCDC))
            }, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, 2
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
            addView(mEditText, ConstraintLayout.LayoutParams(
                0, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Width 0 stretches the input from the start edge to the publish button, which is
                // centred vertically on the input.
                endToStart = R.id.id_tv_publish
                topToBottom = R.id.id_line
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 8.getDp()
                bottomMargin = 7.getDp()
                marginStart = 20.getDp()
                marginEnd = 10.getDp()
            })
            addView(publishView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = 20.getDp()
                topToTop = R.id.id_edit_reply
                bottomToBottom = R.id.id_edit_reply
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The insets listener is set again on each resume because onPause clears it.
        updateBarHeight()
        // Undoes onPause, which makes the input unfocusable, and requests focus again.
        if (mEditText.visibility == View.VISIBLE) {
            mEditText.isFocusable = true
            mEditText.isFocusableInTouchMode = true
            mEditText.requestFocus()
        }
        // Adds the listener at most once per resume; a second call while registered does nothing.
        addGlobalLayoutListener()
    }

    override fun onPause() {
        super.onPause()
        if (mEditText.visibility == View.VISIBLE) {
            mEditText.isFocusable = false
            mEditText.isFocusableInTouchMode = false
        }
        hideSoftInputWindow()
        removeGlobalLayoutListener()
        mDecorView?.setOnApplyWindowInsetsListener(null)
        // With the layout listener already removed, this delayed call, run 300 ms later on the
        // list's message queue, puts the reply bar and list back at zero offset.
        mRecycleView.postDelayed({
            handleRecyclerView(true)
        }, 300)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeGlobalLayoutListener()
    }

    /**
     * If the decor view now returns a different observer, the old registration is removed first. A
     * new listener is created only when none is held.
     */
    private fun addGlobalLayoutListener() {
        if (mViewTreeObserver != null) {
            if (mDecorView?.viewTreeObserver != mViewTreeObserver) {
                removeGlobalLayoutListener()
                mViewTreeObserver = mDecorView?.viewTreeObserver
            }
        } else {
            removeGlobalLayoutListener()
            mViewTreeObserver = mDecorView?.viewTreeObserver
        }
        if (mOnGlobalLayoutListener == null) {
            mOnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                handleGlobalLayoutChange()
            }
            mViewTreeObserver?.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
        }
    }

    /**
     * Removes only from an observer that is still alive; the reference is dropped either way, so
     * the next add registers a fresh listener.
     */
    private fun removeGlobalLayoutListener() {
        if (mOnGlobalLayoutListener != null) {
            if (mViewTreeObserver != null && mViewTreeObserver!!.isAlive) {
                mViewTreeObserver!!.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
            }
            mOnGlobalLayoutListener = null
        }
    }

    private fun handleGlobalLayoutChange() {
        val r = Rect()
        // 获取当前界面可视部分
        mDecorView!!.getWindowVisibleDisplayFrame(r)
        var windowVisibleDisplayHeight = r.bottom - r.top
        // h 是 decorView 的高度
        val h = mDecorView!!.height
        // On the first pass the baseline is recorded and the value stays the full visible height;
        // otherwise it becomes previous minus current, positive when the visible area shrank.
        if (mLastWindowVisibleDisplayHeight == 0) {
            mLastWindowVisibleDisplayHeight = windowVisibleDisplayHeight
        } else {
            val height = windowVisibleDisplayHeight
            windowVisibleDisplayHeight =
                mLastWindowVisibleDisplayHeight - windowVisibleDisplayHeight
            mLastWindowVisibleDisplayHeight = height
        }
        // 判断键盘是否弹起
        val keyboardShowHeight = windowVisibleDisplayHeight
        // Ignores changes under a quarter or over 80% of the decor height. With h 2400, a visible
        // height going 2300 to 1400 gives 900 and counts as shown; going back from 1400 to 2300
        // gives -900 and counts as hidden; a 300 change is ignored.
        if (Math.abs(keyboardShowHeight) * 4 <h ||
            keyboardShowHeight > h*0.8 ) {
            return
        }

        if (keyboardShowHeight > 0) {
            // 获取键盘的高度
            var keyboardHeight = h - mLastWindowVisibleDisplayHeight

            log("【keyboardHeight:${keyboardHeight}】 【statusBarHeight:${statusBarHeight}】 【mNavigationHeight:${mNavigationHeight}】 ")

            // Continuing the example, mLastWindowVisibleDisplayHeight now holds 1400, so 2400 -
            // 1400 = 1000, and with a status bar of 80 and a navigation bar of 120 the stored
            // height is 800.
            keyboardHeight -= statusBarHeight
            keyboardHeight -= mNavigationHeight
            if (keyboardHeight != mKeyboardHeight) {
                mKeyboardHeight = keyboardHeight
            }
            handleRecyclerView(false)
        } else {
            handleRecyclerView(true)
        }
    }

    /**
     * hide true clears the offsets and hands focus back to the list; hide false scrolls to the
     * end, lifts the reply bar by mKeyboardHeight and lifts the list too when its lowest visible
     * item would be covered.
     */
    private fun handleRecyclerView(hide: Boolean) {
        val editTextParent = mEditText.parent as View

        if (hide) {
            mIsKeyboardShow = false
            mRecycleView.translationY = 0f
            if (mEditText.visibility == View.VISIBLE) {
                editTextParent.translationY = 0f
                mEditText.clearFocus()
                mRecycleView.requestFocus()
            }
        } else {
            mIsKeyboardShow = true
            mRecycleView.scrollToPosition(mAdapter.itemCount - 1)
            if (mEditText.visibility == View.VISIBLE) {
                editTextParent.translationY = -mKeyboardHeight.toFloat()
                mEditText.requestFocus()
            }
            var lastChild: View? = null
            var lastChildBottom = 0
            if (mRecycleView.childCount > 0) {
                // For this vertical, non-reversed layout manager the last child is the lowest
                // visible item.
                lastChild = mRecycleView.getChildAt(mRecycleView.childCount - 1)
                lastChildBottom = if (lastChild != null) {
                    // In the root's parent coordinates, as mRootView.bottom is.
                    lastChild.bottom + mRecycleView.top + (mRecycleView.parent as View).top + mRootView.top
                } else {
                    0
                }
            }
            log("【mRecycleView.childCount:${mRecycleView.childCount}】 【mAdapter.itemCount:${mAdapter.itemCount}】" +
                    "【lastChild.measuredHeight:${lastChild?.measuredHeight}】 ")
            log("【mRootView.bottom:${mRootView.bottom}】 【editTextParent.measuredHeight:${editTextParent.measuredHeight}】 【lastChildBottom:${lastChildBottom}】 【mKeyboardHeight:${mKeyboardHeight}】  ")


            // Together the two branches lift the list when its last item's bottom lies below root
            // bottom minus keyboard minus bar height. With root bottom 2400, bar 150 and keyboard
            // 800, an item ending at 1600 lifts the list; one ending at 1000 leaves it in place.
            if (lastChildBottom>=mRootView.bottom - editTextParent.measuredHeight){
                mRecycleView.translationY = -mKeyboardHeight.toFloat()
            } else if (lastChildBottom<mRootView.bottom - editTextParent.measuredHeight){
                if (lastChildBottom > mRootView.bottom - mKeyboardHeight - editTextParent.measuredHeight) {
                    mRecycleView.translationY = -mKeyboardHeight.toFloat()
                }
            }
            log("【mRecycleView.translationY:${mRecycleView.translationY}】")
        }
    }

    /**
     * Gets the service from the activity when attached, otherwise from the plugin context; needs
     * the fragment's view to exist for its window token.
     */
    fun hideSoftInputWindow() {
        val inputMethodManager: InputMethodManager = ((activity ?: RePlugin.getPluginContext())
            .getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
        }
    }

    private fun updateBarHeight() {
        // Insets arrive asynchronously. The heights are written only when the decor view
        // dispatches them. The decor view still handles them itself, and onPause takes the
        // listener off again.
        mDecorView!!.setOnApplyWindowInsetsListener { v, insets ->
            if (Build.VERSION.SDK_INT >= 30) {
                // From API 30 the bar sizes are read ignoring visibility, so hidden bars still
                // count; earlier versions use the stable insets.
                statusBarHeight = insets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
                mNavigationHeight = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom
            } else {
                statusBarHeight = insets.stableInsetTop
                mNavigationHeight = insets.stableInsetBottom
            }
            // A zero from the insets falls back to the platform dimens status_bar_height and
            // navigation_bar_height, looked up only while attached to an activity.
            if (activity != null) {
                if (statusBarHeight == 0) {
                    val id = activity!!.getResources()
                        .getIdentifier("status_bar_height", "dimen", "android")
                    statusBarHeight = resources.getDimensionPixelSize(id)
                }
                if (mNavigationHeight == 0) {
                    val id = activity!!.getResources()
                        .getIdentifier("navigation_bar_height", "dimen", "android")
                    mNavigationHeight = resources.getDimensionPixelSize(id)
                }
            }
            // Hands the insets to the decor view's own handling and returns its result, so this
            // listener only records the heights.
            v.onApplyWindowInsets(insets)
        }
    }
}
