/*
 * Shows the shop list for one domain source and lets the user open a shop from it. The source
 * comes in through the fragment arguments and is handed to GoodsCopyViewModel before any loading
 * starts. A pull-to-refresh, or the automatic refresh in initLoaded, calls getShopList, and the
 * view model's shopList LiveData pushes results into the adapter. Tapping a shop opens the shop
 * activity for the same source.
 */
package com.dorrivik.kotlin.ui.goods_copy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dorrivik.kotlin.api.resp.ShopInfo
import com.dorrivik.kotlin.core.ui.BaseFragment
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.kotlin.ui.common.adapter.GoodsCopyShopAdapter
import com.dorrivik.kotlin.uim.goods_copy.GoodsCopyViewModel
import com.dorrivik.kotlin.utils.app.gotoGoodsCopyShopActivity
import com.dorrivik.sqtg.databinding.FragmentGoodsShopCopyBinding
import com.dorrivik.sqtg.utils.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class GoodsShopCopyFragment : BaseFragment(), OnRefreshLoadMoreListener {

    private val binding by FragmentViewBinding(FragmentGoodsShopCopyBinding::class.java, this)
    private val viewModel by viewModels<GoodsCopyViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(source: DomainSource): GoodsShopCopyFragment {
            return GoodsShopCopyFragment().apply {
                arguments = bundleOf(
                    "domainSource" to source.type //域名标记
                )
            }
        }
    }

    private val domainSource: DomainSource by lazy {
        // If the argument is missing, this falls back to DomainSource.Yx.type.
        DomainSource.toDomainSource(requireArguments().getInt("domainSource", DomainSource.Yx.type))
    }
    private val storeAdapter by lazy {
        val adapter = GoodsCopyShopAdapter(requireActivity(), mutableListOf())
        adapter.onItemClick = {
            onStoreItemClick(it)
        }
        adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is set before initListener attaches the refresh listener, so every later fetch uses
        // this source.
        viewModel.domainSource = domainSource //设置域名
        viewModel.shopList.observe(viewLifecycleOwner) {
            // Each emission replaces the adapter's whole list rather than appending to it.
            storeAdapter.resetDataSource(it)
        }
        initListener()
        return binding.root
    }

    override fun initLoaded() {
        super.initLoaded()
        // autoRefresh starts the refresh animation, which calls onRefresh through the listener
        // registered in initListener.
        binding.refresher.autoRefresh()
    }

    /**
     * 刷新数据
     */
    fun onRefreshPage(): Boolean {
        // This passes on autoRefresh's Boolean result unchanged.
        return binding.refresher.autoRefresh()
    }

    /**
     * 设置搜索关键词
     */
    fun setSearchKeywords(keywords: String?) {
        // This only updates the search value. The list reloads only on the next refresh.
        viewModel.searchName.value = keywords
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getShopList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getShopList()
    }

    private fun initListener() = binding.run {
        rvInfo.layoutManager = LinearLayoutManager(requireContext())
        rvInfo.adapter = storeAdapter
        refresher.setOnRefreshLoadMoreListener(this@GoodsShopCopyFragment)
        // Load-more is turned off, so onLoadMore is not triggered while this setting stays in
        // place.
        refresher.setEnableLoadMore(false)
        llBottomContainer.visibility = View.GONE
    }

    private fun onStoreItemClick(item: ShopInfo) {
        requireActivity().gotoGoodsCopyShopActivity(domainSource, item)
    }

    private fun getShopList() {
        viewModel.getShopList { success, msg ->
            binding.refresher.finishRefresh()
            // Both states are finished whatever the outcome, so the refresh indicator always
            // stops.
            binding.refresher.finishLoadMore()
            if (!success) {
                ToastUtil.show(msg)
            } else {
                // The request succeeded but returned no shops, so the user is told the list is
                // empty.
                if (!viewModel.hasShopList) ToastUtil.show("暂无店铺数据")
            }
        }
    }

}
