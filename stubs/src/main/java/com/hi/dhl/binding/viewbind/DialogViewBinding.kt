// Stand-in for hi-dhl Binding's DialogViewBinding (com.hi.dhl.binding.viewbind)
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** First read inflates T with the dialog's inflater and makes its root the content view. */
class DialogViewBinding<T : ViewBinding>(private val classes: Class<T>) : ReadOnlyProperty<Dialog, T> {
    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Dialog, property: KProperty<*>): T = binding
        ?: (classes.getMethod("inflate", LayoutInflater::class.java).invoke(null, thisRef.layoutInflater) as T)
            .also { binding = it; thisRef.setContentView(it.root) }
}

/** The `DialogViewBinding<T>()` form the app's dialogs use. */
inline fun <reified T : ViewBinding> DialogViewBinding(): DialogViewBinding<T> = DialogViewBinding(T::class.java)
