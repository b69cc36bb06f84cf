/*
 * Shows the goods of one shop. The shop and domain source are read from the intent, an inner goods
 * fragment is hosted in the container, and a right-side drawer lists the shop's categories. The
 * category list is fetched through the view model the first time the menu icon is tapped. Each
 * list it publishes rebuilds the drawer adapter. Picking a different category writes its id into
 * the fragment's view model and asks the fragment to reload.
 */
package com.dorrivik.kotlin.ui.goods_copy

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.commit
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dorrivik.kotlin.api.resp.ShopGoodsCategoryInfo
import com.dorrivik.kotlin.api.resp.ShopInfo
import com.dorrivik.kotlin.core.ui.BaseActivity
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.kotlin.uim.goods_copy.GoodsCopyViewModel
import com.dorrivik.kotlin.utils.app.AppUtils
import com.dorrivik.kotlin.utils.app.backForward
import com.dorrivik.kotlin.utils.view.configSystemBar
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.ActivityGoodsCopyShopBinding
import com.dorrivik.sqtg.utils.ToastUtil

class GoodsCopyShopActivity: BaseActivity() {

    val binding: ActivityGoodsCopyShopBinding by ActivityViewBinding(ActivityGoodsCopyShopBinding::class.java, this)
    /**
     * The non-null assertion makes an "info" parcelable extra a precondition, so starting this
     * screen without one throws on first access.
     */
    private val shopInfo by lazy { intent.getParcelableExtra<ShopInfo>("info")!! }
    private val viewModel by viewModels<GoodsCopyViewModel>()
    /**
     * Without a "domainSource" extra, the type of DomainSource.Yx is used.
     */
    private val domainSource by lazy { DomainSource.toDomainSource(intent.getIntExtra("domainSource", DomainSource.Yx.type)) }
    /**
     * One lazy instance is both added to the container and refreshed on category changes, so both
     * always refer to the same fragment; after a rotation it is the one restored in the container.
     */
    private val goodsCopyFragment by lazy { supportFragmentManager.findFragmentById(R.id.fl_container) as GoodsCopyInnerFragment? ?: GoodsCopyInnerFragment.newInstance(domainSource, shopInfo.id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configSystemBar(0, true)
        // Both values are set in onCreate, before any click listener registered below can run.
        viewModel.domainSource = domainSource
        viewModel.shopId.value = shopInfo.id

        // Every emission installs a fresh adapter, so the highlight returns to the first row.
        viewModel.categoryList.observe(this) {
            binding.lvCategory.adapter = getCategoryAdapter(it) { data ->
                onCategorySelectChanged(data)
            }
        }

        binding.toolbar.apply {
            title = ""

            // With a 24px status bar and a 56px action bar, the toolbar becomes 80px tall with
            // 24px of top padding, which keeps its 56px content area below the status bar.
            updatePaddingRelative(top = AppUtils.getStatusBarHeight(this@GoodsCopyShopActivity))
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = AppUtils.getStatusBarHeight(this@GoodsCopyShopActivity) + AppUtils.getActionBarHeight(this@GoodsCopyShopActivity)
            }
        }

        binding.tvTitle.text = shopInfo.name
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { backForward() }

        // The subtitle gets the same status bar offset as a top margin.
        binding.tvSubTitle.updateLayoutParams<LinearLayoutCompat.LayoutParams> { updateMarginsRelative(top = AppUtils.getStatusBarHeight(this@GoodsCopyShopActivity)) }
        binding.imgActionCategory.setOnClickListener { showGoodsCategoryMenu() }

        // Commits even if the state has already been saved. A recreated activity keeps its restored one.
        if (savedInstanceState == null) supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.fl_container, goodsCopyFragment)
        }
    }

    /**
     * This is invoked from the drawer adapter only when the tapped row differs from the
     * highlighted one.
     */
    fun onCategorySelectChanged(info: ShopGoodsCategoryInfo) {
        goodsCopyFragment.viewModel.categoryId.value = info.id
        goodsCopyFragment.onRefreshPage()
    }

    private fun showGoodsCategoryMenu() {
        fun showDrawer() {
            binding.drawerContainer.openDrawer(Gravity.RIGHT)
        }
        // The list is only requested while the view model reports none. On failure the message is
        // toasted and the drawer stays closed. On success the drawer opens.
        if (!viewModel.hasCategoryList) {
            viewModel.getGoodsCategoryList { success, msg ->
                if (!success) {
                    ToastUtil.show(msg)
                    return@getGoodsCategoryList
                }
                showDrawer()
            }
            return
        }
        showDrawer()
    }

    private fun getCategoryAdapter(categories: List<ShopGoodsCategoryInfo>, onSelectChanged: ((data: ShopGoodsCategoryInfo) -> Unit)? = null): ArrayAdapter<ShopGoodsCategoryInfo> {
        return object : ArrayAdapter<ShopGoodsCategoryInfo>(this, android.R.layout.simple_list_item_1, categories) {

            /**
             * This is the highlighted row, and it starts at 0, so the first category is marked
             * before any tap.
             */
            private var mSelectedIndex = 0

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val textView = super.getView(position, convertView, parent) as TextView
                // The color is set on every call because recycled views may still carry the
                // previous highlight.
                textView.setTextColor(AppUtils.getColorById(this@GoodsCopyShopActivity, if (mSelectedIndex == position) R.color.colorPrimary else android.R.color.black))
                textView.setOnClickListener {
                    // Tapping the current category only closes the drawer, with no reload.
                    if (mSelectedIndex == position) {
                        binding.drawerContainer.closeDrawer(Gravity.RIGHT)
                        return@setOnClickListener
                    }
                    mSelectedIndex = position
                    // This redraws the rows so the highlight moves to the new position.
                    notifyDataSetChanged()

                    onSelectChanged?.invoke(categories[mSelectedIndex])

                    binding.drawerContainer.closeDrawer(Gravity.RIGHT)
                }
                return textView
            }
        }
    }

}
