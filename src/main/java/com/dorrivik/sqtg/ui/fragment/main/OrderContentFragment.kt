/*
 * This is a tabbed order screen. Four text tabs in llType and a ViewPager of four OrderFra pages
 * are kept in step through selectedOrderType. A tab tap calls setOrderTypeSelectedState, which
 * restyles the tabs and moves the pager. The pager then fires onPageSelected, which calls back
 * into the same method, hits its early return, and asks the page to refresh its total count. A
 * swipe takes the same route, starting at onPageSelected.
 */
package com.dorrivik.sqtg.ui.fragment.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dorrivik.kotlin.core.ui.adapter.FragmentPagerAdapter
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.FragOrderContentBinding
import com.dorrivik.sqtg.utils.AppUtil

class OrderContentFragment : Fragment(),ViewPager.OnPageChangeListener {
    /**
     * This holds the index of the highlighted tab, from 0 to 3, which is always the same as the
     * pager position.
     */
    private var selectedOrderType:Int=0
    /**
     * This is an instance field, so it outlives the view and is reused when the view is recreated.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val binding by FragmentViewBinding(FragOrderContentBinding::class.java, this)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding.apply {
            // The indices must match both the child order inside llType and the page order in the
            // pager.
            tvAllOrder.setOnClickListener { setOrderTypeSelectedState(0)}
            tvNormalOrder.setOnClickListener {setOrderTypeSelectedState(1)  }
            tvGroupBuyOrder.setOnClickListener {setOrderTypeSelectedState(2) }
            tvRiderOrder.setOnClickListener {  setOrderTypeSelectedState(3)}

            titleBar.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // Adds the status bar height as a top margin so the title bar sits below the
                // status bar.
                params.topMargin=AppUtil.getStatusBarHeight(requireContext())
                layoutParams = params
            }
            // Page i gets OrderFra.newInstance(i), so the order type index equals the pager index,
            // and the four titles follow the same order. A recreated view keeps the pages it has.
            for (i in fragments.size..3){
                fragments.add(OrderFra.newInstance(i))
            }
            vpContainer.addOnPageChangeListener(this@OrderContentFragment)
            // Titles are listed in the same order as the pages.
            vpContainer.adapter = FragmentPagerAdapter(childFragmentManager, fragments, mutableListOf("全部订单", "普通订单", "拼团订单", "骑手订单"))

        }
        return binding.root
    }

    private fun setOrderTypeSelectedState(currentIndex: Int) {
        // A tap on the current type does nothing. Because selectedOrderType starts at 0, tapping
        // the first tab right after opening is ignored; a swipe selects the type too.
        if(currentIndex==selectedOrderType)return
        selectedOrderType=currentIndex
        val childCount = binding.llType.childCount
        if (childCount>0){
            for (index in 0 until childCount){
                // Every child of llType must be a TextView, or this cast throws.
                val textView = binding.llType.getChildAt(index) as TextView
                // The selected tab gets the main color with white text; all others get light gray
                // with black text.
                textView.isSelected=selectedOrderType==index
                if(selectedOrderType==index){
                    textView.setBackgroundResource(R.color.main_color)
                    textView.setTextColor(Color.WHITE)
                }else{
                    textView.setBackgroundResource(R.color.light_gray)
                    textView.setTextColor(Color.BLACK)
                }
            }
        }

        // Example: a tap on tab 2 while on 0 sets the state to 2, restyles the tabs, and scrolls.
        // Then onPageSelected(2) re-enters here and returns at the guard before page 2 refreshes
        // its count.
        binding.vpContainer.setCurrentItem(currentIndex,true)
    }

    /**
     * These are empty because only page selection matters here.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The cast below relies on every page being an OrderFra.
        setOrderTypeSelectedState(position)
        (fragments[position] as OrderFra).orderTotalCount()
    }

}
