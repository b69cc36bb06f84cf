package com.dorrivik.kotlin.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.Adapter Base Class
 *
 * @property context 上下文
 * @property dataSource 数据
 */
abstract class BaseRecyclerAdapter<E, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    val context: Context,
    dataSource: MutableList<E>? = null
) : RecyclerView.Adapter<VH>() {
    protected val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    var dataSource = dataSource ?: mutableListOf()
        protected set

    override fun getItemCount(): Int {
        return dataSource.size
    }

    fun getItemObject(position: Int): E {
        return dataSource[position]
    }


    /**
     * 添加数据
     *
     * @param item 数据
     * @param isRefresh 是否刷新 item [notifyItemInserted]
     */
    @JvmOverloads
    @Synchronized
    fun add(item: E, isRefresh: Boolean = false) {
        dataSource.add(item)
        if (isRefresh) {
            // After appending, the new item sits at index size - 1.
            notifyItemInserted(dataSource.size - 1)
        }
    }

    /**
     * 添加数据
     *
     * @param item 数据
     * @param position 插入位置
     * @param isRefresh 是否刷新 item [notifyItemInserted]
     */
    @JvmOverloads
    @Synchronized
    fun add(item: E, position: Int, isRefresh: Boolean = false) {
        // position must be in 0..size, or add throws IndexOutOfBoundsException.
        dataSource.add(position, item)
        if (isRefresh) {
            notifyItemInserted(position)
        }
    }

    /**
     * 添加数据
     *
     * @param items 集合数据
     */
    @JvmOverloads
    @Synchronized
    fun add(items: Collection<E>, isRefresh: Boolean = false) {
        // The start index is captured before addAll. For example, 3 existing items plus 2 new ones
        // notifies positions 3 and 4.
        val positionStart = if (dataSource.isEmpty()) 0 else dataSource.size
        this.dataSource.addAll(items)
        if (isRefresh) {
            notifyItemRangeInserted(positionStart, items.size)
        }
    }

    /**
     * 添加数据
     *
     * @param items 数组数据
     */
    @JvmOverloads
    @Synchronized
    fun add(vararg items: E, isRefresh: Boolean = false) {
        // Same as the collection overload. The range starts at the old size and spans items.size.
        val positionStart = if (dataSource.isEmpty()) 0 else dataSource.size
        this.dataSource.addAll(items)
        if (isRefresh) {
            notifyItemRangeInserted(positionStart, items.size)
        }
    }

    /**
     * 删除数据
     *
     * @param item 数据
     */
    @JvmOverloads
    @Synchronized
    fun remove(item: E, isRefresh: Boolean = false) {
        // The index is taken before removal because notifyItemRemoved needs the old position.
        // remove() drops the first equal item, the same one indexOf finds.
        val positionStart = dataSource.indexOf(item)
        if (positionStart != -1) {
            this.dataSource.remove(item)
            if (isRefresh) {
                notifyItemRemoved(positionStart)
            }
        }
    }

    /**
     * 删除数据
     *
     * @param position 删除数据索引
     */
    @JvmOverloads
    @Synchronized
    fun remove(position: Int, isRefresh: Boolean = false) {
        // An out-of-range position throws before any notify.
        this.dataSource.removeAt(position)
        if (isRefresh) {
            notifyItemRemoved(position)
        }
    }

    /**
     * 删除数据
     *
     * @param items 集合数据
     */
    @JvmOverloads
    @Synchronized
    fun remove(items: List<E>, isRefresh: Boolean = false) {
        // Every equal item is removed and the positions are not tracked, so only a full refresh is
        // possible.
        this.dataSource.removeAll(items)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    /**
     * 更新
     *
     * @param item 当前对象
     * @param position 当前索引
     */
    @JvmOverloads
    @Synchronized
    fun update(item: E, position: Int, isRefresh: Boolean = false) {
        this.dataSource[position] = item
        if (isRefresh) {
            notifyItemChanged(position)
        }
    }

    /**
     * 清空数据源
     */
    @JvmOverloads
    @Synchronized
    fun clear(isRefresh: Boolean = false) {
        dataSource.clear()
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    /**
     * 重新设置数据源并通知更新
     *
     * @param newSources 重新填充的数据源
     */
    @Synchronized
    fun resetDataSource(newSources: Collection<E>?) {
        dataSource.clear()
        // A null collection leaves the list empty. A full refresh always follows.
        dataSource.addAll(newSources ?: mutableListOf())
        notifyDataSetChanged()
    }

    @Synchronized
    fun replaceItemSource(position: Int, newItemSource: E) {
        dataSource[position] = newItemSource
        notifyItemChanged(position)
    }

    /**
     * 创建 View Holder
     *
     * @param parent parent
     * @param viewType view type
     * @return ViewHolder
     */
    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * 绑定 View Holder 数据
     *
     * @param holder ViewHolder
     * @param position position
     */
    abstract override fun onBindViewHolder(holder: VH, position: Int)
}
