/*
 * Builds a white, vertical login screen entirely in code, with no XML. From top to bottom it holds
 * a banner with a back button, a round-cornered strip that overlaps the banner, the app icon, a
 * title, a "last used" tag, a WeChat login button and an agreement row with a checkbox. The
 * constructor's callbacks are stored in `init` and fired from click listeners. The login and
 * checkbox callbacks both receive the checkbox's current checked state. `mCheckBox` is assigned
 * only inside `createAgreementParent`, which `init` calls as its final step.
 */
package com.torbedor.eva.mine.ui.layout

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.image.api.loadImage
import com.torbedor.eva.mine.MineProvider
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.widget.AgreeTextView
import com.torbedor.eva.mine.util.Env
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.utils.ScreenUtils
import com.torbedor.utils.Util

class WechatLoginLayout(
    context: Context,
    onBackClick: () -> Unit,
    checkBoxClick: (Boolean) -> Unit,
    onLoginClick: (Boolean) -> Unit
) : LinearLayout(context) {
    private lateinit var onLoginClick: (Boolean) -> Unit
    private lateinit var checkBoxClick: (Boolean) -> Unit
    private lateinit var onBackClick: () -> Unit
    /**
     * Runs on a long press of the banner image, but only when `Env.isDebug()` is true. In debug
     * the press is consumed even when this is null.
     */
    var bgImgTestLongClick: (() -> Unit)? = null

    /**
     * Set in `createAgreementParent`. The login button's listener reads it, so reading it before
     * `init` completes would throw `UninitializedPropertyAccessException`.
     */
    lateinit var mCheckBox: CheckBox
    lateinit var mAgreementTv: TextView

    init {
        this.onBackClick = onBackClick
        this.onLoginClick = onLoginClick
        this.checkBoxClick = checkBoxClick
        val pad1 = dipToPixel(18f)
        val pad2 = dipToPixel(20f)
        val top = dipToPixel(30f)
        val wechatIconHeight = dipToPixel(17f)
        val loginButtonHeight = dipToPixel(44f)
        val iconTextGap = dipToPixel(9f)
        val titleTop = dipToPixel(13f)
        val logoSize = dipToPixel(60.0f)
        val logoTop = dipToPixel(50.0f)
        val agreeTop = dipToPixel(75.0f)
        val agreeLayoutHeight = dipToPixel(125.0f)
        val baseTop = dipToPixel(35.0f)

        val w = ScreenUtils.getScreenWidth(context)
        // Keeps the banner at a 1080:375 ratio of the screen width. For example, 720 px gives
        // 720*375/1080 = 250 px. Multiplying before the integer division keeps the truncation to
        // the final step.
        val topImgHeight = w * 375 / 1080

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        setBackgroundColor(Color.WHITE)

        //顶部图片
        FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                topImgHeight
            )
            //添加图片
            ImageView(context).apply {
                setImageResource(com.torbedor.eva.mine.impl.R.drawable.img_login_top)
                scaleType = ImageView.ScaleType.FIT_XY
                setOnLongClickListener {
                    // Returning false in non-debug builds leaves the long press unconsumed.
                    if (!Env.isDebug()) {
                        return@setOnLongClickListener false
                    }
                    bgImgTestLongClick?.invoke()
                    true
                }
            }.also {
                addView(it, FrameLayout.LayoutParams(MATCH_PARENT, topImgHeight))
            }
            //添加返回按钮
            ImageView(context).apply {
                setImageResource(com.torbedor.eva.mine.impl.R.drawable.black_back_icon)
                setPadding(dipToPixel(15f), dipToPixel(13f), dipToPixel(10f), dipToPixel(8f))
                scaleType = ImageView.ScaleType.CENTER
                setOnClickListener {
                    this@WechatLoginLayout.onBackClick.invoke()
                }
            }.also {
                // Added after the banner image, so the FrameLayout draws it on top, at the
                // top-left by default.
                addView(it, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }

        }.also {
            addView(it)
        }

        //空白背景View 顶部圆角
        val bgView = View(context)
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        // Holds four (x, y) radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Only the top corners get the `pad2` (20dp) radius.
        gd.cornerRadii = floatArrayOf(
            pad2.toFloat(),
            pad2.toFloat(),
            pad2.toFloat(),
            pad2.toFloat(),
            0f,
            0f,
            0f,
            0f
        )
        gd.setColor(Color.WHITE)
        bgView.background = gd
        val bgViewParams = LayoutParams(MATCH_PARENT, baseTop)
        // The negative margin pulls the strip up by exactly the corner radius. Its rounded top
        // therefore sits over the banner's bottom edge instead of leaving a gap.
        bgViewParams.topMargin = -pad2
        addView(bgView, bgViewParams)

        //获取应用图标
        val pi = RePlugin.getPluginContext()
            .packageManager
            .getPackageInfo(context.packageName, 0)
        // `icon` is a resource id, which `loadImage` then loads with a rounded-corner transform.
        val appIcon = pi.applicationInfo.icon

        val appIconImg = ImageView(context)
        appIconImg.loadImage(appIcon) { transform = RoundedCornersTransform() }
        addView(appIconImg, LayoutParams(logoSize, logoSize))

        // 登录标题
        val titleTv = TextView(context).apply {
            text = "登录账号解锁更多功能"
            textSize = 13f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(Color.parseColor("#333333"))
        }.also {
            addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = titleTop
            })

        }
        //上次使用标签
        val loginTypeTag = TextView(context).apply {
            text = "上次使用"
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundResource(com.torbedor.eva.mine.impl.R.drawable.login_tip_bg)
            setTextColor(Color.WHITE)
            textSize = 10f
            setPadding(0, dipToPixel(3f), 0, 0)
            // The tag shows only when the stored `mine_login_type` equals 1. `INVISIBLE` rather
            // than `GONE` keeps its 25dp slot, so the login button below stays in the same place
            // either way.
            visibility = if (MineProvider.getInt("mine_login_type") == 1) {
                VISIBLE
            } else {
                INVISIBLE
            }

        }
        addView(loginTypeTag, LayoutParams(dipToPixel(56f), dipToPixel(25f)).apply {
            topMargin = dipToPixel(4f)
            rightMargin = pad2
            // Overrides the parent's horizontal centering for this child only, pinning the tag to
            // the right edge, 20dp in.
            gravity = (Gravity.RIGHT)
        })
        //微信登录
        LinearLayout(context).apply {
            layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setBackgroundResource(R.drawable.onekey_login_btn_bg)
            gravity = (Gravity.CENTER)

            ImageView(context).apply {
                setImageResource(com.torbedor.eva.mine.impl.R.drawable.wechat_login_white_icon)
                scaleType = ImageView.ScaleType.FIT_XY
            }.also {
                // Icon is 20dp wide (`pad2`) by 17dp high. `FIT_XY` stretches the drawable to
                // exactly that box.
                addView(
                    it,
                    LayoutParams(pad2, wechatIconHeight)
                )
            }
            TextView(context).apply {
                text = "微信登录"
                textSize = 15f
                setTextColor(Color.WHITE)
            }.also {
                addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    // iconTextGap (9dp) is the gap between the icon and the label.
                    leftMargin = iconTextGap
                })
            }

            // Passes the checkbox state so the caller can decide whether the agreement has been
            // accepted before logging in.
            setOnClickListener { this@WechatLoginLayout.onLoginClick(mCheckBox.isChecked) }

        }.also {
            // These params replace the ones set inside `apply`. The button is 44dp tall and inset
            // 20dp on each side.
            addView(it, LayoutParams(MATCH_PARENT, loginButtonHeight).apply {
                leftMargin = pad2
                rightMargin = pad2
                topMargin = dipToPixel(1.0f)
            })
        }

        //用户协议

        addView(createAgreementParent(pad1, pad2))
    }

    /**
     * Returns a centered horizontal row, padded by `pad2` on the sides and `pad1` above and below.
     * As side effects it assigns `mCheckBox` and `mAgreementTv`, so it must run before anything
     * reads them.
     */
    private fun createAgreementParent(
        pad1: Int,
        pad2: Int
    ): View {
        return LinearLayout(context).apply {
            gravity = (Gravity.CENTER)
            setPadding(pad2, pad1, pad2, pad1)
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }.apply {
            CheckBox(context).apply {
                // Removes the default check mark, so the checkbox's look comes only from the
                // background drawable.
                setButtonDrawable(null)
                background = resources.getDrawable(R.drawable.agree_checkbox_bg, null)
                setOnClickListener {
                    // `CompoundButton` toggles its state before calling the click listener, so
                    // this passes the new state. For example, clicking an unchecked box passes
                    // true.
                    checkBoxClick(mCheckBox.isChecked)
                }
            }.also {
                it.setLayoutParams(
                    LayoutParams(
                        Util.dipToPixel2(16),
                        Util.dipToPixel2(16)
                    ).apply {
                        rightMargin = Util.dipToPixel2(5)
                    })
                // The field must be assigned before the listeners above can run. This holds
                // because clicks can only arrive after construction.
                mCheckBox = it
                addView(mCheckBox)
            }
            // The agreement text sits to the right of the 16dp checkbox, separated by the box's
            // 5dp right margin.
            AgreeTextView(context).also {
                mAgreementTv = it
                addView(mAgreementTv, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
        }
    }


}
