/*
 * Lists goods from one domain source, optionally limited to one shop, lets the user select some or
 * all of them, and submits the selected ids as a copy task. The arguments from newInstance are
 * read lazily and passed to GoodsCopyViewModel in onCreateView, where the goods list observer
 * refills the adapter. The refresh layout drives paging through getGoodsList. After each
 * successful fetch, and after each selection change, onGoodsSelectStateChanged redraws the
 * select-all icon and the copy button from the adapter's selection state.
 */
package com.dorrivik.kotlin.ui.goods_copy

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.tu.loadingdialog.LoadingDialog
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dorrivik.kotlin.core.ui.BaseFragment
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.kotlin.ui.common.adapter.GoodsCopyGoodsAdapter
import com.dorrivik.kotlin.uim.goods_copy.GoodsCopyViewModel
import com.dorrivik.kotlin.utils.app.AppUtils
import com.dorrivik.kotlin.utils.app.backForward
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.FragmentGoodsCopyInnerBinding
import com.dorrivik.sqtg.utils.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

// 商品复制-内置fragment
class GoodsCopyInnerFragment : BaseFragment(), OnRefreshLoadMoreListener {

    companion object {
        @JvmStatic
        fun newInstance(domainSource: DomainSource, shopId: String? = null): GoodsCopyInnerFragment {
            return GoodsCopyInnerFragment().apply {
                // The source is stored as its int type and shopId may be null; the lazy properties
                // below read both back.
                arguments = bundleOf("shopId" to shopId, "domainSource" to domainSource.type)
            }
        }
    }

    private val binding by FragmentViewBinding(FragmentGoodsCopyInnerBinding::class.java, this)
    val viewModel by viewModels<GoodsCopyViewModel>()

    private val shopId by lazy { requireArguments().getString("shopId") }
    /**
     * A missing "domainSource" argument falls back to DomainSource.Yx's type before conversion.
     */
    private val domainSource by lazy {
        DomainSource.toDomainSource(
            requireArguments().getInt("domainSource", DomainSource.Yx.type)
        )
    }

    /**
     * Starts empty and is created lazily, so requireActivity() runs only once the fragment is
     * attached.
     */
    private val goodsAdapter by lazy {
        GoodsCopyGoodsAdapter(requireActivity(), mutableListOf()).apply {
            onSelectedChanged = { onGoodsSelectStateChanged() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The source and shop are set before initLoaded triggers the first fetch. The observer
        // hides the bottom bar when the list is null or empty.
        viewModel.apply {
            domainSource = this@GoodsCopyInnerFragment.domainSource
            this.shopId.value = this@GoodsCopyInnerFragment.shopId
            goodsList.observe(viewLifecycleOwner) {
                binding.llBottomContainer.isVisible = !it.isNullOrEmpty()
                goodsAdapter.resetDataSource(it)
            }
        }

        // The tag mirrors the select-all state: it starts false and onGoodsSelectStateChanged
        // rewrites it.
        binding.tvChooseAll.tag = false
        binding.tvChooseAll.setOnClickListener { onChooseSelectedAll() }
        binding.tvChooseAll.setCompoundDrawables(
            AppUtils.getDrawableById(requireContext(), R.mipmap.xuanze).apply {
                "${requireContext().resources.getDimensionPixelSize(R.dimen.dp_15)}".toInt().run {
                    setBounds(0, 0, this, this)
                }
            },
            null, null, null
        )

        binding.rvInfo.layoutManager = LinearLayoutManager(requireContext())
        binding.rvInfo.adapter = goodsAdapter
        binding.refresher.setOnRefreshLoadMoreListener(this)

        binding.btnCopy.setOnClickListener { startCopyTask() }
        // Stays hidden until the observer receives a non-empty list.
        binding.llBottomContainer.isVisible = false

        return binding.root
    }

    override fun initLoaded() {
        super.initLoaded()
        // Fires onRefresh, which loads the first page.
        binding.refresher.autoRefresh()
    }

    // 由外部调用刷新
    fun onRefreshPage(): Boolean {
        // Returns autoRefresh's result, so callers learn whether a refresh actually started.
        return binding.refresher.autoRefresh()
    }

    // 设置查询关键字
    fun setSearchKeywords(keywords: String?) {
        // Only stores the keyword; the list changes on the next refresh.
        viewModel.searchName.value = keywords
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getGoodsList(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getGoodsList(false)
    }

    // 全选，或取消全选
    private fun onChooseSelectedAll() {
        // If everything is selected this clears the selection, otherwise it selects all.
        goodsAdapter.setSelectedAll(!goodsAdapter.isSelectedAll)
    }

    // 选择状态发生改变后刷新UI
    internal fun onGoodsSelectStateChanged() {
        // Example: with 3 goods selected the button reads 复制商品(3), is enabled and uses the main
        // color; with 0 selected it reads 复制商品, is disabled and gray.
        val drawableId = if (goodsAdapter.isSelectedAll) R.mipmap.xuanze_se else R.mipmap.xuanze
        "${requireContext().resources.getDimensionPixelSize(R.dimen.dp_15)}".toInt().apply {
            // Uses the themed getDrawable overload only above API level R.
            val drawable = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                resources.getDrawable(drawableId, requireActivity().theme)
            else resources.getDrawable(drawableId)
            drawable.setBounds(0, 0, this, this)
            binding.tvChooseAll.setCompoundDrawables(drawable, null, null, null)
            binding.tvChooseAll.tag = goodsAdapter.isSelectedAll
        }
        binding.btnCopy.text =
            "复制商品" + if (goodsAdapter.selectedCount > 0) "(${goodsAdapter.selectedCount})" else ""
        binding.btnCopy.isEnabled = goodsAdapter.selectedCount > 0
        binding.btnCopy.setBackgroundResource(
            if (goodsAdapter.selectedCount > 0)
                R.drawable.shape_roundrect_main_color
            else R.drawable.shape_roundrect_gray_color
        )
    }

    // 刷新商品列表数据
    private fun getGoodsList(isFetchFirstPage: Boolean) {
        // Both finish calls run whichever gesture started the fetch.
        viewModel.getGoodsList(isFetchFirstPage) { isSuccess, msg, hasMore ->
            binding.refresher.apply {
                finishRefresh()
                finishLoadMore()
            }
            // A first-page fetch resets the button to its unselected look before the result is
            // checked.
            if (isFetchFirstPage) {
                binding.btnCopy.text = "复制商品"
                binding.btnCopy.setBackgroundResource(R.drawable.shape_roundrect_gray_color)
            }
            if (!isSuccess) {
                ToastUtil.show(msg)
            } else {
                // Any hasMore other than true, including null, ends paging with a toast that
                // depends on whether any goods exist.
                if (hasMore != true) {
                    if (!viewModel.hasGoodsList) ToastUtil.show("暂无相关数据")
                    else ToastUtil.show("没有更多数据啦")
                }
                // Runs only on success, syncing the icon and button with the new data.
                onGoodsSelectStateChanged()
            }
        }
    }

    // 开始复制任务
    private fun startCopyTask() {
        val goodsIds = goodsAdapter.selectedGoodsIds
        // A null or empty selection returns here before any dialog is shown.
        if (goodsIds.isNullOrEmpty()) {
            ToastUtil.show("未选择商品，无法复制")
            return
        }

        val loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.show()
        viewModel.executeGoodsTask(goodsIds) { isSuccess, msg ->
            if (loadingDialog.isShowing) loadingDialog.dismiss() // 关闭进度框
            if (isSuccess) {
                ToastUtil.show("任务已在进行中")
                // On success the fragment leaves through the activity's backForward.
                requireActivity().backForward()
            } else ToastUtil.show(msg)
        }
    }

}
