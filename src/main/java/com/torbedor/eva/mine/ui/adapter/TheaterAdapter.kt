/*
 * Turns a list of Theater entries into a vertical RecyclerView list in which each entry gets a
 * title row and a row holding a horizontal list of its videos, with dividers only between
 * consecutive entries. setRawData builds the rows and setData swaps them in through a DiffUtil
 * pass, so only the rows that changed get rebound. Each video row owns a nested RecyclerView with
 * a VideoAdapter, a load-more drag that opens the theater player, and an item decoration that
 * draws a trailing arrow. Clicks, the load-more drag and the exposure of nested items are all
 * reported to the enclosing TheaterFragment's tracking, which is found from the view tree at event
 * time.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal
import com.torbedor.app.track.putIfAbsent
import com.torbedor.eva.mine.DependentLibApi
import com.torbedor.eva.mine.entity.Theater
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.fragment.others_home.TheaterFragment
import com.torbedor.eva.mine.util.Env
import com.torbedor.eva.mine.util.LogUtil
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.RecyclerViewEventUtil
import com.torbedor.eva.mine.util.UiUtil
import com.torbedor.eva.mine.util.dipToPixel
import com.torbedor.imageloader.loadRoundImage
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.roundToInt

class TheaterAdapter(context: Context) : BaseMineAdapter<TheaterAdapter.Item>(context) {
  /**
   * Each row type is its layout resource id, so getItemViewType can return it directly and
   * onCreateViewHolder maps it straight back to a holder.
   */
  companion object {
    @get:LayoutRes
    val itemTypeTitle = R.layout.item_theater_adapter_title

    @get:LayoutRes
    val itemTypeVideo = R.layout.item_theater_adapter_video

    @get:LayoutRes
    val itemTypeDivider = R.layout.item_theater_adapter_divider
  }

  /**
   * Base row model; the carried layout id is the only thing that decides which holder and layout a
   * row uses.
   */
  open inner class Item(@LayoutRes val itemType: Int)

  override fun getItemViewType(position: Int): Int {
    return getItem(position).itemType
  }

  inner class ItemTitle(val data: Theater) : Item(itemTypeTitle)
  inner class ItemVideo(val data: Theater) : Item(itemTypeVideo)
  inner class ItemDivider : Item(itemTypeDivider)

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): AppViewHolder {
    return when (type) {
      itemTypeTitle -> VhTitle()
      itemTypeVideo -> VhVideo()
      itemTypeDivider -> VhDivider()
      else -> TODO("按照预期不应该执行此行")
    }
  }

  /**
   * The diff is computed against the current list before it is cleared, because calculateDiff
   * reads the old list; clearing first would make every row look inserted. A null argument becomes
   * an empty list, so every current row is dispatched as removed.
   */
  override fun setData(data: ArrayList<Item>?) {
    val oldDatas = this.getData()
    val newDatas = data ?: arrayListOf()
    val diffUtil = TheaterAdapterDiffUtil(this.getData(), newDatas)
    val diffResult = DiffUtil.calculateDiff(diffUtil)
    oldDatas.clear()
    oldDatas.addAll(newDatas)
    // Dispatching after the list is replaced lets the change notifications find the new rows when
    // rebinding.
    diffResult.dispatchUpdatesTo(this)
  }

  /**
   * Example: three theaters give T,V,D,T,V,D,T,V, which is eight rows, because no divider follows
   * the last entry. A null or empty list clears the adapter through setData.
   */
  fun setRawData(theaterList: ArrayList<Theater>?) {
    if (theaterList.isNullOrEmpty()) {
      setData(null)
      return
    }
    val newDatas = arrayListOf<Item>()
    theaterList.forEachIndexed { index, theater ->
      newDatas.add(ItemTitle(theater))
      newDatas.add(ItemVideo(theater))
      if (index < theaterList.size - 1) {
        newDatas.add(ItemDivider())
      }
    }
    setData(newDatas)
  }

  /**
   * Returns the video_code of each video row in the nested list that is now on screen, so a caller
   * can tell which items are showing. It returns null if the row is not a video row, the adapter
   * is detached, or the row's view is not laid out. The outer layout manager must be a
   * LinearLayoutManager, or the cast throws ClassCastException. Duplicate codes collapse into one
   * set entry.
   */
  fun getItemVideoSubVisibleItemDataIds(position: Int): Set<String>? {
    if (getItemOrNull(position) !is ItemVideo) return null
    val recyclerView = recyclerView ?: return null
    val itemView = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(position) ?: return null
    val subRecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
    val adapter = subRecyclerView.adapter as? VideoAdapter ?: return null
    val manager = subRecyclerView.layoutManager as? LinearLayoutManager ?: return null
    val firstPosition = manager.findFirstVisibleItemPosition()
    val lastPosition = manager.findLastVisibleItemPosition()
    val ids = mutableSetOf<String>()
    for (i in firstPosition..lastPosition) {
      adapter.getItemOrNull(i)?.video_info?.video_code?.let { ids.add(it) }
    }
    return ids
  }

  inner class VhDivider : AppViewHolder(itemTypeDivider) {
    override fun onBindView(position: Int) {
    }
  }

  inner class VhVideo : AppViewHolder(itemTypeVideo) {
    /**
     * The holder's current position, so the lazily built listeners, created once per holder, always
     * read the item this holder shows now, also after a diff has moved the row without a new bind.
     */
    val itemVideoPosition: Int? get() = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
    /**
     * Each holder has its own exposure tracker, bound once to this holder's nested list when the
     * list is first built.
     */
    val recyclerViewEventUtil = RecyclerViewEventUtil()
    /**
     * Built lazily on the first bind, so the listener is attached once per holder. A drag does not
     * load more data: finishLoadMore(300) ends the drag at once, then the theater opens from its
     * last played video and the action is tracked.
     */
    private val smartRefreshHorizontal: SmartRefreshHorizontal? by lazy {
      findViewById<SmartRefreshHorizontal>(R.id.smartRefreshHorizontal)?.apply {
        setOnLoadMoreListener {
          LogUtil.debugD(LogUtil.getStackTrace(TheaterAdapter::class.java), TheaterAdapter::class.java.name)
          it.finishLoadMore(300)
          val position = itemVideoPosition ?: return@setOnLoadMoreListener
          val item = getItem(position)
          if (item !is ItemVideo) return@setOnLoadMoreListener
          val data = item.data
          data.tryOpenTheaterFromLastPlay()
          val fragment = recyclerView?.let { with(UiUtil) { it.getFragment<TheaterFragment>() } } ?: return@setOnLoadMoreListener
          MineTrackUtil.doTrackEvent(fragment.mViewTrack, "click_author_content", JSONObject().apply {
            MineTrackUtil.putDevDesc(this, "ID:2400; 作者主页>剧场TAB>横滑打开合集播放器")
            putIfAbsent("page_type", fragment.pageType)
            putIfAbsent("position", "heji")
            putIfAbsent("page", fragment.pageName)
            putIfAbsent("top_tab", fragment.getString(R.string.plugin_mine_theater))
            putIfAbsent("duanshipinheji_id", data.collection_code)
            putIfAbsent("duanshipinheji_name", data.collection_title)
            putIfAbsent("content", fragment.getString(R.string.plugin_mine_slide_show_more_theater))

          })
        }
      }
    }
    /**
     * Created with the holder so the lazy list setup can add it, and onBindView can toggle the
     * arrow on the same instance later.
     */
    val myItemDecoration = MyItemDecoration(itemView.context)

    /**
     * Built on first access, which is the first bind through videoAdapter. The listeners set up
     * here read the outer item through itemVideoPosition, so they stay correct after the holder is
     * reused.
     */
    val recyclerView: RecyclerView? by lazy {
      findViewById<RecyclerView>(R.id.recycler_view)?.apply rv@{
        val context = context
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(myItemDecoration)
        VideoAdapter(context, null).apply {

          setOnItemClickListener { view, itemView, position ->
            val videoInfo = data.getOrNull(position)?.video_info ?: return@setOnItemClickListener

            val itemVideoPosition = itemVideoPosition ?: return@setOnItemClickListener
            val carrierItem = this@TheaterAdapter.getItem(itemVideoPosition)
            if (carrierItem !is ItemVideo) return@setOnItemClickListener
            val data = carrierItem.data
            val collectionId = data.collection_code
            if (collectionId.isNullOrEmpty()) return@setOnItemClickListener
            // Only the clicked video that matches the last played one resumes at its saved
            // watch_progress; any other video starts with a null progress.
            val isLooked = data.lastPlayVideoItemBean?.video_code == videoInfo.video_code
            val watchProgress = if (isLooked) {
              data.lastPlayVideoItemBean?.watch_progress
            } else null

            // The player opens before the fragment lookup, so a click still plays even when no
            // TheaterFragment is found and tracking is skipped.
            DependentLibApi.openTheaterPlayer(collectionId, videoInfo.video_sort, watchProgress)

            // Two events are sent for one click under different position labels; position_number
            // is 1-based, so adapter position 0 is reported as "1".
            val fragment = if (view == null) null else with(UiUtil) { view.getFragment<TheaterFragment>() }
            fragment ?: return@setOnItemClickListener

            MineTrackUtil.doTrackEvent(fragment.mViewTrack, "click_author_content", JSONObject().apply {
              MineTrackUtil.putDevDesc(this, "ID:2400; 作者主页>剧场TAB>视频点击")
              putIfAbsent("page_type", fragment.pageType)
              putIfAbsent("position", "heji")
              putIfAbsent("page", fragment.pageName)
              putIfAbsent("top_tab", fragment.getString(R.string.plugin_mine_theater))
              putIfAbsent("duanshipinheji_id", data.collection_code)
              putIfAbsent("duanshipinheji_name", data.collection_title)
              putIfAbsent("duanshipin_id", videoInfo.video_code)
              putIfAbsent("duanshipin_name", videoInfo.video_title)
              putIfAbsent("content", "视频")
            })

            MineTrackUtil.doTrackEvent(fragment.mViewTrack, "click_author_content", JSONObject().apply {
              MineTrackUtil.putDevDesc(this, "ID:1236; 作者主页>剧场TAB>视频点击")
              putIfAbsent("page_type", fragment.pageType)
              putIfAbsent("position", "static_content")
              putIfAbsent("page", fragment.pageName)
              putIfAbsent("position_number", (position + 1).toString())
              putIfAbsent("duanshipin_id", videoInfo.video_code)
              putIfAbsent("duanshipin_name", videoInfo.video_title)
              putIfAbsent("is_looked", isLooked)
              putIfAbsent("author_id", videoInfo.author_code)
              putIfAbsent("top_tab", fragment.getString(R.string.plugin_mine_theater))
              putIfAbsent("duanshipinheji_id", data.collection_code)
              putIfAbsent("duanshipinheji_name", data.collection_title)
            })
          }
          // The RecyclerView's adapter is set only after the click listener is attached, so the
          // adapter is complete before the list can show it.
          adapter = this
          // Only transitions to visible are tracked. The collection id here comes from the video's
          // own collection_info, not from the outer row's Theater.
          recyclerViewEventUtil.setRecyclerItemExposeListener(this@rv) { isVisible, position ->
            if (!isVisible) return@setRecyclerItemExposeListener
            val item = getItemOrNull(position)
            val videoInfo = item?.video_info ?: return@setRecyclerItemExposeListener
            val fragment = with(UiUtil) { this@rv.getFragment<TheaterFragment>() } ?: return@setRecyclerItemExposeListener
            MineTrackUtil.doTrackEvent(fragment.mViewTrack, "get_author_content", JSONObject().apply {
              MineTrackUtil.putDevDesc(this, "ID:1387; 作者主页>剧场TAB>横向视频列表曝光")
              putIfAbsent("page_type", fragment.pageType)
              putIfAbsent("position", "static_content")
              putIfAbsent("page", fragment.pageName)
              putIfAbsent("position_number", (position + 1).toString())
              putIfAbsent("duanshipin_id", videoInfo.video_code)
              putIfAbsent("duanshipin_name", videoInfo.video_title)
              putIfAbsent("author_id", videoInfo.author_code)
              putIfAbsent("top_tab", fragment.getString(R.string.plugin_mine_theater))
              putIfAbsent("duanshipinheji_id", videoInfo.collection_info?.collection_code)
              putIfAbsent("duanshipinheji_name", videoInfo.collection_info?.collection_title)
            })
          }
          // The fragment is found through the outer RecyclerView, so if this adapter is not
          // attached yet there is no replay and no visibility listener.
          val internalFragment = this@TheaterAdapter.recyclerView?.let { with(UiUtil) { it.getFragment<TheaterFragment>() } }
          if (internalFragment?.firstVisibilityChangedListenerCallDone == true) {
            LogUtil.debugW("fragment?.firstVisibilityChangedListenerCallDone == true")
            postDelayed({ trackCurrentVisibleItems() }, 300)
          }
          // 当可见性发生改变时通知子对象
          // 为了防止在页面外层调用可见性回调比子对象注册回调还要早， 这里判断是否已经回调过可见性回调， 并补调一下
          internalFragment?.addOnVisibilityChangedListener { isVisible ->
            if (isVisible) this@rv.post { trackCurrentVisibleItems() }
          }
        }
      }
    }
    /**
     * Reading this property forces the lazy recyclerView setup.
     */
    private val videoAdapter: VideoAdapter? get() = recyclerView?.adapter as? VideoAdapter

    /**
     * lastPlayVideoItemBean is set before setData so the rebound rows see it, and autoScroll runs
     * after the data is in place. Example: video_count 20 with 10 loaded enables load more and the
     * arrow, 10 of 10 disables both, and a null count or list disables both.
     */
    override fun onBindView(position: Int) {
      val carrierItem = getItem(position)
      if (carrierItem !is ItemVideo) return
      val data = carrierItem.data
      videoAdapter?.lastPlayVideoItemBean = data.lastPlayVideoItemBean
      val videoCount = data.video_count
      val listSize = data.list?.size
      val enableLoadMore = videoCount != null && listSize != null && videoCount > listSize
      smartRefreshHorizontal?.setEnableLoadMore(enableLoadMore)
      myItemDecoration.enableLastDecorateDraw = enableLoadMore
      videoAdapter?.setData(data.list)
      videoAdapter?.autoScroll(data.lastPlayVideoItemBean?.video_code)
    }

    fun trackCurrentVisibleItems() {
      recyclerViewEventUtil.handleCurrentVisibleItems(false)
    }

    /**
     * Adds horizontal spacing to the video items and, while enableLastDecorateDraw is true, draws
     * an arrow drawable to the right of the last attached child.
     */
    inner class MyItemDecoration(val context: Context, var enableLastDecorateDraw: Boolean = true) : RecyclerView.ItemDecoration() {
      private val arrowDrawable = ContextCompat.getDrawable(context, R.drawable.plugin_mine_ic_left_triangle_w5_h8)
      private val mBounds = Rect()

      private val dp8 = dipToPixel(8f)


      /**
       * Vertically the arrow is centred when the list is taller than the drawable. Example:
       * clipToPadding false, height 100 and drawable height 8 give top 46 and bottom 54; if the
       * list is no taller than the drawable, the arrow stretches to the full span.
       */
      private fun drawDecorate(c: Canvas, parent: RecyclerView) {
        if (!enableLastDecorateDraw) return
        val childCount = parent.childCount
        val drawable = arrowDrawable ?: return
        if (childCount <= 0) return
        val child = parent.getChildAt(childCount - 1) ?: return
        c.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
          top = parent.paddingTop
          bottom = parent.height - parent.paddingBottom
        } else {
          top = 0
          bottom = parent.height
        }
        val boundsHeight = (bottom - top)
        val boundsTop: Int
        val boundsBottom: Int
        if (boundsHeight > drawable.intrinsicHeight) {
          boundsTop = (boundsHeight - drawable.intrinsicHeight) / 2
          boundsBottom = boundsTop + drawable.intrinsicHeight
        } else {
          boundsTop = top
          boundsBottom = bottom
        }

        // If the decorated right edge lies more than 8dp plus the arrow width past the child, the
        // arrow's right edge is placed 8dp plus its width past the child. Otherwise it is
        // right-aligned to the decorated edge. translationX is added so the arrow follows the
        // child during animations.
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val boundsRight: Int
        boundsRight = if (abs(mBounds.right - child.right) > dp8 + drawable.intrinsicWidth) {
          child.right + child.translationX.roundToInt() + dp8 + drawable.intrinsicWidth
        } else {
          mBounds.right + child.translationX.roundToInt()
        }

        drawable.setBounds(boundsRight - drawable.intrinsicWidth, boundsTop, boundsRight, boundsBottom)
        drawable.draw(c)
        c.restore()
      }

      /**
       * Drawn in onDraw, so the arrow sits beneath the item views. Errors are logged and rethrown
       * only when Env.isDebug() is true.
       */
      override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        try {
          drawDecorate(c, parent)
        } catch (e: Throwable) {
          LogUtil.debugE(e)
          if (Env.isDebug()) throw e
        }
      }

      /**
       * The first item gets 16dp on the left and the last 16dp on the right; all other sides are
       * 4dp. With one item, position 0 matches first, so it gets 16dp left and 4dp right. A view
       * with no adapter position (-1) takes the middle spacing, except when itemCount is 0, where
       * -1 equals itemCount - 1 and the last-item spacing applies.
       */
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val dp16 = dipToPixel(16f)
        val dp4 = dipToPixel(4f)
        // With no adapter set, the offsets stay as the superclass call left them.
        val adapter = parent.adapter ?: return
        when (itemPosition) {
          0 -> {
            outRect.set(dp16, dp4, dp4, dp4)
          }

          adapter.itemCount - 1 -> {
            outRect.set(dp4, dp4, dp16, dp4)
          }

          else -> {
            outRect.set(dp4, dp4, dp4, dp4)
          }
        }
      }
    }
  }

  /**
   * Shows a collection's cover, title, episode count and continue-watching text. The views are
   * looked up lazily once per holder.
   */
  inner class VhTitle : AppViewHolder(itemTypeTitle) {
    private val iv_front_cover by lazy { findViewById<ImageView>(R.id.iv_front_cover) }
    private val tv_drama_title by lazy { findViewById<TextView>(R.id.tv_drama_title) }
    private val tv_drama_index by lazy { findViewById<TextView>(R.id.tv_drama_index) }
    private val tv_continue_watch by lazy { findViewById<TextView>(R.id.tv_continue_watch) }

    override fun onBindView(position: Int) {
      val carrierItem = getItem(position)
      if (carrierItem !is ItemTitle) return
      val data = carrierItem.data
      iv_front_cover.loadRoundImage(data.collection_cover, dipToPixel(6f))

      tv_drama_title?.text = data.collection_title

      tv_drama_index?.apply {
        // Example: a video_count of 12 fills the format string with "12"; a null count leaves the
        // text empty.
        val updateToTxt = data.video_count?.toString()
                ?.let { context.getString(R.string.format_of_updated_to_episode).format(it) }
                ?: ""
        text = updateToTxt
      }

      tv_continue_watch?.let { tv -> tv.text = data.tvContinueWatchTxt(tv.context) }
    }
  }
}
