/*
 * Holds filter inputs and result lists for copying goods. Search text, selected shop and selected
 * category sit in LiveData and feed each request. Shop, category and goods lists come back into
 * LiveData. Every request goes to ShopApiRepo or GoodsCopyApiRepo with the current domainSource,
 * so it must be set before fetching to choose which source is queried. Goods are paged with a
 * counter: a first-page call restarts at page 1, and later calls append the next page.
 * executeGoodsTask sends chosen goods ids and reports only success and message.
 */
package com.dorrivik.kotlin.uim.goods_copy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorrivik.kotlin.api.repo.GoodsCopyApiRepo
import com.dorrivik.kotlin.api.repo.ShopApiRepo
import com.dorrivik.kotlin.api.req.ReqShopGoodsListConfig
import com.dorrivik.kotlin.api.resp.ShopGoodsCategoryInfo
import com.dorrivik.kotlin.api.resp.ShopGoodsInfo
import com.dorrivik.kotlin.api.resp.ShopInfo
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.sqtg.AppConsts
import com.zenvotec.api.resp.ApiCallback

class GoodsCopyViewModel : ViewModel() {

    /**
     * Name filter, passed as it stands, including null, to both the goods and the shop requests.
     */
    val searchName = MutableLiveData<String>()

    /**
     * Selected shop, sent as sid for goods and used to scope the category request.
     */
    val shopId = MutableLiveData<String>()

    val categoryId = MutableLiveData<String>()

    val goodsList = MutableLiveData<MutableList<ShopGoodsInfo>>()

    val shopList = MutableLiveData<MutableList<ShopInfo>>()

    val categoryList = MutableLiveData<MutableList<ShopGoodsCategoryInfo>>()

    /**
     * Defaults to Yx. The setter only stores the value and fetches nothing, so lists already
     * loaded stay from the previous source until fetched again.
     */
    private var mDomainSource: DomainSource = DomainSource.Yx
    var domainSource: DomainSource
        get() = mDomainSource
        set(value) {
            mDomainSource = value
        }

    /**
     * The last page that returned data, or 1 after any first-page call. It starts at 0.
     */
    private var page: Int = 0

    val hasGoodsList get() = goodsList.value.isNullOrEmpty().not()

    fun getGoodsList(
        isFetchFirstPage: Boolean = false,
        onResult: (success: Boolean, message: String?, hasNext: Boolean?) -> Unit
    ) {
        // With page = 4, a plain call asks for page 5, while a first-page call asks for page 1
        // whatever page holds.
        val curPage = (when { isFetchFirstPage -> 0; else -> page; }) + 1
        ShopApiRepo.getGoodsList(
            viewModel = this,
            type = mDomainSource,
            reqConfig = ReqShopGoodsListConfig(
                name = searchName.value,
                scid = categoryId.value,
                sid = shopId.value,
                pageNo = curPage,
                pageSize = AppConsts.DefaultPerPageSize,
            )
        ) {
            when (it) {
                is ApiCallback.Success -> {
                    // An empty first page sets page to 1 and an empty list, reporting no next
                    // page.
                    if (isFetchFirstPage && it.dataResult.isNullOrEmpty()) {
                        page = curPage
                        goodsList.value = arrayListOf()
                        onResult(true, it.message, false)
                    } else {
                        val curGoodsList: MutableList<ShopGoodsInfo> =
                            goodsList.value ?: mutableListOf()

                        // The shared list is cleared in place so that a refresh replaces the
                        // earlier results instead of appending to them.
                        if (isFetchFirstPage) {
                            curGoodsList.clear()
                        }
                        // An empty later page leaves page as it is, so scrolling again retries the
                        // same page number.
                        if (!it.dataResult.isNullOrEmpty()) {
                            page = curPage
                            curGoodsList.addAll(it.dataResult!!)
                        }
                        // Setting the same mutated instance again still notifies observers of the
                        // appended goods.
                        goodsList.value = curGoodsList
                        onResult(
                            true,
                            it.message,
                            !it.dataResult.isNullOrEmpty()
                        )
                    }
                }
                else -> {
                    // Only a failed first-page call clears the goods. A failed later page keeps
                    // what is loaded, and hasNext comes back null.
                    if (isFetchFirstPage) {
                        page = curPage
                        goodsList.value = arrayListOf()
                    }
                    onResult(false, it.message, null)
                }
            }
        }
    }

    val hasShopList get() = !shopList.value.isNullOrEmpty()

    fun getShopList(
        onResult: (success: Boolean, msg: String?) -> Unit
    ) {
        // The last two filters are null, so shops are narrowed only by domain source and search
        // text.
        ShopApiRepo.getShopList(
            this,
            mDomainSource,
            searchName.value,
            null,
            null
        ) {
            when (it) {
                is ApiCallback.Success -> {
                    // A null data result stores null, which hasShopList reads as empty, the same
                    // as after a failure.
                    shopList.value = it.dataResult?.toMutableList()
                    onResult(true, it.message)
                }
                else -> {
                    shopList.value = arrayListOf()
                    onResult(false, it.message)
                }
            }
        }
    }

    val hasCategoryList get() = !categoryList.value.isNullOrEmpty()

    fun getGoodsCategoryList(
        onResult: (success: Boolean, msg: String?) -> Unit
    ) {
        ShopApiRepo.getGoodsCategoryList(this, mDomainSource, shopId.value) {
            when (it) {
                is ApiCallback.Success -> {
                    // A synthetic entry with a null first argument and the label 全部商品 goes in at
                    // index 0 ahead of the server's categories. If the data result is null,
                    // nothing is added and null is stored.
                    categoryList.value = it.dataResult?.toMutableList()?.apply {
                        add(
                            0,
                            ShopGoodsCategoryInfo(
                            null,
                            "全部商品"
                        ))
                    }
                    onResult(true, it.message)
                }
                else -> {
                    categoryList.value = arrayListOf()
                    onResult(false, it.message)
                }
            }
        }
    }

    fun executeGoodsTask(
        goodsIds: List<String>,
        onResult: (success: Boolean, msg: String?) -> Unit
    ) {
        GoodsCopyApiRepo
            .executeGoodsCopyTask(this, mDomainSource, goodsIds) {
                // Any non-Success callback maps to false. No list is refreshed after the task
                // runs.
                onResult(it is ApiCallback.Success, it.message)
            }
    }

}
