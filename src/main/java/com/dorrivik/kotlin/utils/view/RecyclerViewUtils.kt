package com.dorrivik.kotlin.utils.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 应用线性的布局管理器
 * @param orientation Int 方向
 * @param verticalScrollable Boolean? 竖向滚动
 * @param horizontalScrollable Boolean? 横向滚动
 * @param reverseLayout Boolean
 */
fun RecyclerView.applyLinearLayoutManager(orientation: Int = RecyclerView.VERTICAL, verticalScrollable: Boolean? = null, horizontalScrollable: Boolean? = null, reverseLayout: Boolean = false) {
    // A null flag keeps the manager's own rule, which follows orientation. true or false forces
    // scrolling on or off in that direction.
    layoutManager = object : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun canScrollHorizontally(): Boolean = horizontalScrollable ?: super.canScrollHorizontally()
        override fun canScrollVertically(): Boolean = verticalScrollable ?: super.canScrollVertically()
    }
}

/**
 * 应用网格布局管理器
 * @receiver RecyclerView
 * @param columnNum Int
 * @param orientation Int
 * @param verticalScrollable Boolean?
 * @param horizontalScrollable Boolean?
 * @param reverseLayout Boolean
 */
fun RecyclerView.applyGridLayoutManager(columnNum: Int, orientation: Int = RecyclerView.VERTICAL, verticalScrollable: Boolean? = null, horizontalScrollable: Boolean? = null, reverseLayout: Boolean = false) {
    // columnNum is the span count. The scroll flags behave as in applyLinearLayoutManager.
    layoutManager = object : GridLayoutManager(context, columnNum, orientation, reverseLayout) {
        override fun canScrollHorizontally(): Boolean = horizontalScrollable ?: super.canScrollHorizontally()
        override fun canScrollVertically(): Boolean = verticalScrollable ?: super.canScrollVertically()
    }
}

/**
 * 应用交错的格子布局管理器
 * @param columnNum Int 列数
 * @param orientation Int 布局方向
 * @param verticalScrollable Boolean? 竖直滑动
 * @param horizontalScrollable Boolean? 水平滑动
 */
fun RecyclerView.applyStaggeredGridLayoutManager(columnNum: Int, orientation: Int = RecyclerView.VERTICAL, verticalScrollable: Boolean? = null, horizontalScrollable: Boolean? = null) {
    val layoutManager = object : StaggeredGridLayoutManager(columnNum, orientation) {
        override fun canScrollHorizontally(): Boolean = horizontalScrollable ?: super.canScrollHorizontally()
        override fun canScrollVertically(): Boolean = verticalScrollable ?: super.canScrollVertically()
    }
    // With GAP_HANDLING_NONE, items are not moved to close gaps when spans end up uneven. It is
    // set before the manager is attached.
    layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
    this.layoutManager = layoutManager
}

/**
 * 关闭条目变更动画：变更时长设为0，并关闭SimpleItemAnimator的变更动画
 * @receiver RecyclerView
 */
fun RecyclerView.setNotSupportsChangeAnimations(){
    // changeDuration works on any animator, while supportsChangeAnimations exists only on
    // SimpleItemAnimator. With no animator, both lines do nothing.
    itemAnimator?.changeDuration=0
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations=false
}
