// Stand-in for hi-dhl Binding's FragmentViewBinding (com.hi.dhl.binding.viewbind)
package com.hi.dhl.binding.viewbind

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the fragment's view, or inflates T while there is none (onCreateView); dropped with the view. */
class FragmentViewBinding<T : ViewBinding>(private val classes: Class<T>, fragment: Fragment) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { if (it == null) binding = null }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = binding
        ?: ((thisRef.view?.let { classes.getMethod("bind", View::class.java).invoke(null, it) }
            ?: classes.getMethod("inflate", LayoutInflater::class.java).invoke(null, thisRef.layoutInflater)) as T)
            .also { binding = it }
}
