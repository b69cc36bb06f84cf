package com.dorrivik.kotlin.core.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment Pager Adapter
 */
open class FragmentPagerAdapter<T : Fragment> @JvmOverloads constructor(
    fm: FragmentManager,
    private val fragments: List<T>,
    private val titles: List<String>? = null,
    /**
     * Look at [androidx.fragment.app.FragmentPagerAdapter]
     */
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : androidx.fragment.app.FragmentPagerAdapter(fm, behavior) {

    companion object {
        /**
         * Constant that will fire [Fragment.setUserVisibleHint]
         */
        const val BEHAVIOR_SET_USER_VISIBLE_HINT = 0
        /**
         * Constant that will fire [Fragment.setMenuVisibility]
         */
        const val BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1
    }

    /**
     * Returns the existing instance from the list rather than creating a new one.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are only used when present and matching the fragment count
        return if (titles.isNullOrEmpty() || titles.size != fragments.size) {
            super.getPageTitle(position)
        } else {
            titles?.get(position)
        }
    }

    /**
     * prevent fragment getItem(position) duplicated
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    /**
     * viewpager reset adapter erase
     */
    override fun getItemPosition(`object`: Any): Int {
        // Fragments no longer in the list return POSITION_NONE, so the pager drops them after
        // notifyDataSetChanged.
        val index = fragments.indexOfFirst { it == `object` }

        return if (index == -1) POSITION_NONE else POSITION_UNCHANGED
    }
}
