/*
 * Shows a paged list of goods-copy task records in a pull-to-refresh list. The view model
 * publishes the records through `taskRecords`, and the observer hands each list to the adapter. A
 * pull-down fetches the first page and a pull-up fetches the next one, both through
 * `getTaskRecords`. One callback stops both refresher animations and shows a toast on failure or
 * when no more pages remain.
 */
package com.dorrivik.kotlin.ui.goods_copy

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dorrivik.kotlin.core.ui.BaseActivity
import com.dorrivik.kotlin.ui.common.adapter.GoodsCopyRecordAdapter
import com.dorrivik.kotlin.uim.goods_copy.GoodsCopyRecordViewModel
import com.dorrivik.kotlin.utils.app.AppUtils
import com.dorrivik.kotlin.utils.app.backForward
import com.dorrivik.kotlin.utils.view.configSystemBar
import com.dorrivik.sqtg.databinding.ActivityGoodsCopyRecordBinding
import com.dorrivik.sqtg.utils.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class GoodsCopyRecordActivity : BaseActivity(), OnRefreshLoadMoreListener {
    private val binding by ActivityViewBinding(ActivityGoodsCopyRecordBinding::class.java, this)
    private val viewModel by viewModels<GoodsCopyRecordViewModel>()
    private val recordAdapter by lazy { GoodsCopyRecordAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configSystemBar(0, true)
        // The observer is registered before `initRefresher` calls `autoRefresh`, so the first
        // page's records reach the adapter. Each emission's whole list goes to `resetDataSource`.
        viewModel.taskRecords.observe(this) { records ->
            recordAdapter.resetDataSource(records)
        }
        // 初始化 toolbar
        initToolbar()
        // 初始化 recordlist
        initRecordList()
        // 初始化 refresher
        initRefresher()
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            title = ""
            // Top padding equal to the status bar height, plus the taller height set below, leaves
            // action-bar height for content. For example, a status bar of 24 and an action bar of
            // 56 give a toolbar 80 tall with 24 of padding.
            setPaddingRelative(
                paddingStart,
                AppUtils.getStatusBarHeight(this@GoodsCopyRecordActivity),
                paddingEnd,
                paddingBottom
            )
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height =
                    AppUtils.getStatusBarHeight(this@GoodsCopyRecordActivity) + AppUtils.getActionBarHeight(
                        this@GoodsCopyRecordActivity
                    )
            }
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            backForward()
        }
    }

    private fun initRecordList() {
        binding.rvRecord.apply {
            layoutManager = LinearLayoutManager(this@GoodsCopyRecordActivity)
            adapter = recordAdapter
        }
    }

    private fun initRefresher() {
        binding.refresher.setOnRefreshLoadMoreListener(this)
        // `autoRefresh` triggers `onRefresh`, so the first page loads as soon as the screen opens.
        binding.refresher.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getTaskRecords(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getTaskRecords(false)
    }

    private fun getTaskRecords(isFetchFirstPage: Boolean) {
        viewModel.getTaskRecords(isFetchFirstPage) { isSuccess, msg, hasMoreData ->
            binding.refresher.also {
                // Both animations are finished because this one callback serves refresh and
                // load-more alike.
                it.finishRefresh()
                it.finishLoadMore()
            }
            if (!isSuccess) {
                ToastUtil.show(msg)
            } else if (hasMoreData != true) {
                if (!viewModel.hasTaskRecords) {
                    ToastUtil.show("暂无相关数据")
                } else {
                    ToastUtil.show("没有更多数据啦")
                }
            }
        }
    }
}
