/*
 * Collection helpers that split a list into pages, replace a list's or queue's contents in place,
 * and forward an observable list's changes to a RecyclerView adapter.
 */
package com.dorrivik.kotlin.utils.baisc

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Starts a new page at each index divisible by countOfPerPage, otherwise appends to page index /
 * countOfPerPage; 5 items with 2 per page give [[a, b], [c, d], [e]]. An empty list gives no
 * pages; 0 per page throws ArithmeticException.
 */
fun <T> List<T>.toPagination(countOfPerPage: Int): List<List<T>> {
    val pages = mutableListOf<MutableList<T>>()
    forEachIndexed { index, t ->
        if (index % countOfPerPage == 0) {
            pages.add(mutableListOf(t))
        } else {
            pages[index / countOfPerPage].add(t)
        }
    }
    return pages
}

fun <T> MutableList<T>.swap(elements: Collection<T>) {
    clear()
    addAll(elements)
}

fun <T> MutableList<T>.swap(elements: Array<T>) {
    clear()
    addAll(elements)
}

/**
 * clear and addAll are separate steps, so other threads may see the queue empty or partly refilled
 * in between.
 */
fun <T> ConcurrentLinkedQueue<T>.swap(elements: Collection<T>) {
    clear()
    addAll(elements)
}

/**
 * List positions must match adapter positions; the callback is never removed, so the list keeps
 * the adapter referenced.
 */
inline fun <T> ObservableArrayList<T>.communicateWithAdapter(adapter: RecyclerView.Adapter<*>) {
    addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<*>>() {
        override fun onChanged(sender: ObservableList<*>?) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(sender: ObservableList<*>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(sender: ObservableList<*>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount)
        }
    })
}
