/*
 * Base container for a screen with a row of text tabs over one frame. All child fragments sit in
 * that frame at once, and only the selected one is visible. onViewCreated builds the tab
 * navigator, adds the children, then selects defaultSelectedIndex. After that, each tab click
 * switches visibility and forwards refresh and exposure to the new child. selectedIndex is the
 * shared state: every IChildBridgeListener call except resetWhenLogout goes only to the child at
 * that index. Subclasses supply tabTitle and fragments as parallel lists, because the tab count
 * comes from tabTitle while visibility is set through fragments.
 */
package com.torbedor.eva.mine.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.qihoo360.replugin.RePlugin
import com.torbedor.base.FragmentBase
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.IChildBridgeListener
import com.torbedor.ui.widget.magicindicator.MagicIndicator
import com.torbedor.ui.widget.magicindicator.abs.IPagerNavigator
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.torbedor.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.torbedor.utils.extension.getDp

/**
 * 带有Tab的container父容器，比如我的的收藏页
 */
abstract class MineTabContainerFragment : FragmentBase(), IChildBridgeListener {
    /**
     * tab展示的文字
     */
    protected abstract val tabTitle: List<String>

    /**
     * 相关联的子fragment集合
     */
    protected abstract val fragments: List<Fragment>

    /**
     * Both hooks get the new index only after a tab change made by a click, never on the first
     * selection of a view.
     */
    protected abstract fun clickTabTrack(pos: Int)
    protected abstract fun exposeTab(pos: Int)

    /**
     * 默认选中的位置
     */
    protected open val defaultSelectedIndex = 0

    /**
     * -1 means nothing is selected yet, so getSelectedChild returns null and every forwarded
     * bridge call does nothing until initView selects a tab.
     */
    protected var selectedIndex = -1
        private set

    /**
     * Both views are set in initView and stay null before the view exists.
     */
    private var magicIndicator: MagicIndicator? = null
    private var fragmentContainer: FrameLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater uses the RePlugin plugin context, so the layout id is resolved against this
        // module's plugin resources.
        val pluginInflater = LayoutInflater.from(RePlugin.getPluginContext())
        return pluginInflater?.inflate(R.layout.fragment_collect_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * With no view this returns without doing anything. The order matters: the navigator must
     * exist before onIndicatorClick calls onPageSelected, and the add transaction is queued before
     * the show/hide transaction.
     */
    private fun initView() {
        val view = view ?: return
        magicIndicator = view.findViewById(R.id.magic_indicator)
        fragmentContainer = view.findViewById(R.id.fragment_container)
        magicIndicator?.apply {
            setPadding(4f.getDp().toInt(), 0, 4f.getDp().toInt(), 0)
            setNavigator(buildNavigator())
        }
        addChildrenFragment()
        // isFirstSelected bypasses the repeat check, so a view made again shows its tab even when
        // selectedIndex already equals the default, and no click or exposure tracking fires.
        onIndicatorClick(defaultSelectedIndex, isFirstSelected = true)
    }

    /**
     * Each title view's click listener calls onIndicatorClick with that view's index. getIndicator
     * returns null, so no indicator line is drawn under the tabs.
     */
    private fun buildNavigator(): IPagerNavigator {
        return CommonNavigator(RePlugin.getPluginContext()).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = tabTitle.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = SimplePagerTitleView(context)
                    simplePagerTitleView.text = tabTitle[index]
                    simplePagerTitleView.textSize = 12f
                    simplePagerTitleView.setPadding(12f.getDp().toInt(), 0, 12f.getDp().toInt(), 0)
                    simplePagerTitleView.selectedColor = Color.parseColor("#222222")
                    // The ARGB colour is the selected colour with alpha 0x80, about half opacity,
                    // for unselected tabs.
                    simplePagerTitleView.normalColor = Color.parseColor("#80222222")
                    simplePagerTitleView.setOnClickListener {
                        onIndicatorClick(index)
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
        }
    }

    private fun addChildrenFragment() {
        // Fragments restored by the manager after recreation are removed first, so the container
        // never holds both restored copies and the new instances. The removal runs at once: when
        // only the view was made again, the same instances are then added afresh to it.
        if (childFragmentManager.fragments.isNotEmpty()) {
            childFragmentManager.beginTransaction().apply {
                childFragmentManager.fragments.forEach {
                    remove(it)
                }
                commitNowAllowingStateLoss()
            }
        }

        // Every child is added to the same container in list order, and none is hidden here.
        // Visibility is left to the next onIndicatorClick transaction, which commits after this
        // one.
        childFragmentManager.beginTransaction().apply {
            fragments.forEach {
                add(R.id.fragment_container, it)
            }
        }.commitAllowingStateLoss()
    }

    private fun onIndicatorClick(pos: Int, isFirstSelected: Boolean = false) {
        // Repeated clicks on the current tab do nothing, so no refresh and no duplicate tracking;
        // the first selection of a view made again still shows its tab.
        if (pos == selectedIndex && !isFirstSelected) {
            return
        }
        // selectedIndex is updated before the child calls below, so getSelectedChild already
        // returns the new tab's child.
        selectedIndex = pos
        magicIndicator?.onPageSelected(pos)
        // Only the child at pos is shown and all the others are hidden. A pos outside the list
        // hides every child.
        childFragmentManager.beginTransaction().apply {
            fragments.forEachIndexed { index, fragment ->
                if (index == pos) {
                    show(fragment)
                } else {
                    hide(fragment)
                }
            }
        }.commitAllowingStateLoss()

        // The newly selected child is asked to refresh its first page and report exposure.
        onResumeRefreshPageOne()
        onResumeExpose()

        if (!isFirstSelected) {
            clickTabTrack(selectedIndex)
            exposeTab(selectedIndex)
        }
    }

    /**
     * Returns null when selectedIndex is out of range or the child does not implement
     * IChildBridgeListener.
     */
    private fun getSelectedChild() =
        if (selectedIndex in 0 until fragments.size) fragments[selectedIndex] as? IChildBridgeListener else null


    /**
     * Unlike the other bridge calls, this reaches every child that implements the interface, not
     * only the selected one, and skips the rest.
     */
    override fun resetWhenLogout() {
        fragments.forEach { childFragment ->
            val fragment = childFragment as? IChildBridgeListener ?: return@forEach
            fragment.resetWhenLogout()
        }
    }

    override fun onResumeRefreshPageOne() {
        getSelectedChild()?.onResumeRefreshPageOne()
    }

    override fun onResumeExpose() {
        getSelectedChild()?.onResumeExpose()
    }

    override fun scrollToTop() {
        getSelectedChild()?.scrollToTop()
    }

    override fun isShowReturnTop(): Boolean {
        // Returns false when there is no selected bridge child.
        return getSelectedChild()?.isShowReturnTop() ?: false
    }

    override fun getPageName(): String {
        return "我的"
    }

    override fun getPageType(): String {
        return "mine"
    }
}
