// Stand-in for hi-dhl Binding's ViewHolderViewBinding (com.hi.dhl.binding.viewbind)
package com.hi.dhl.binding.viewbind

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** First read binds T to the holder's itemView. */
class ViewHolderViewBinding<T : ViewBinding>(private val classes: Class<T>) : ReadOnlyProperty<RecyclerView.ViewHolder, T> {
    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T = binding
        ?: (classes.getMethod("bind", View::class.java).invoke(null, thisRef.itemView) as T).also { binding = it }
}
