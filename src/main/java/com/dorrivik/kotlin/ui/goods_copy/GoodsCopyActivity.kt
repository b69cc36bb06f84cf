/*
 * Hosts two goods-copy pages, one per domain source, in a tabbed pager under a toolbar drawn
 * behind a transparent status bar. The page list is built lazily, reusing pages held by the
 * fragment manager after recreation, and is handed to the adapter with the tab titles. The tab
 * header then mirrors the pager.
 */
package com.dorrivik.kotlin.ui.goods_copy

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dorrivik.kotlin.core.ui.BaseActivity
import com.dorrivik.kotlin.core.ui.adapter.FragmentPagerAdapter
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.kotlin.utils.app.AppUtils
import com.dorrivik.kotlin.utils.app.backForward
import com.dorrivik.kotlin.utils.view.configSystemBarWithResources
import com.dorrivik.sqtg.databinding.ActivityGoodsCopyBinding

class GoodsCopyActivity : BaseActivity() {

    private val binding: ActivityGoodsCopyBinding by ActivityViewBinding(ActivityGoodsCopyBinding::class.java, this)
    /**
     * Order must match the title list given to the adapter: index 0 is Yx, index 1 is Ycg. After a
     * rotation the pages restored in that order are kept.
     */
    private val fragments by lazy {
        // ifEmpty only builds new pages when no GoodsCopyFragment was restored. If the manager
        // holds just one, the list keeps that single entry and adds nothing.
        supportFragmentManager.fragments.filterIsInstance<GoodsCopyFragment>().toMutableList().ifEmpty { mutableListOf<GoodsCopyFragment>(
            GoodsCopyFragment.newInstance(DomainSource.Yx),
            GoodsCopyFragment.newInstance(DomainSource.Ycg)
        ) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configSystemBarWithResources(android.R.color.transparent)

        binding.toolbar.title = ""
        val lp = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        // The toolbar spans the status bar plus the action bar. For example, a 60 px status bar
        // and a 140 px action bar give a 200 px toolbar.
        lp.height = AppUtils.getStatusBarHeight(this) + AppUtils.getActionBarHeight(this)
        binding.toolbar.layoutParams = lp

        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        // Top padding equal to the status bar height pushes the toolbar content below the status
        // bar, so the content sits in the action-bar-high part.
        binding.toolbar.setPadding(
            binding.toolbar.paddingLeft, statusBarHeight,
            binding.toolbar.paddingRight, binding.toolbar.paddingBottom
        )
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            backForward()
        }
        // Ids by position let the pager find the restored pages by their tags.
        binding.vpContainer.adapter = object : FragmentPagerAdapter<GoodsCopyFragment>(
            supportFragmentManager, fragments, mutableListOf("优选", "易采购")
        ) { override fun getItemId(position: Int) = position.toLong() }
        // The tabs take their titles and count from the pager's adapter set just above.
        binding.tabHeader.setupWithViewPager(binding.vpContainer)
    }
}
