// Stand-in for hi-dhl Binding's ActivityViewBinding (com.hi.dhl.binding.viewbind)
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** First read inflates T with the activity's inflater and makes its root the content view. */
class ActivityViewBinding<T : ViewBinding>(private val classes: Class<T>, activity: Activity) : ReadOnlyProperty<Activity, T> {
    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T = binding
        ?: (classes.getMethod("inflate", LayoutInflater::class.java).invoke(null, thisRef.layoutInflater) as T)
            .also { binding = it; thisRef.setContentView(it.root) }
}
