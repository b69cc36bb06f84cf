/*
 * Fetches goods-management counts through ShopApiRepo and publishes a successful result into
 * goodsCountInfo for observers to read.
 */
package com.dorrivik.kotlin.uim.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorrivik.kotlin.api.repo.ShopApiRepo
import com.dorrivik.kotlin.api.resp.GoodsManageCountInfo
import com.zenvotec.api.resp.ApiCallback

class GoodsManageViewModel : ViewModel() {

    val goodsCountInfo = MutableLiveData<GoodsManageCountInfo>()

    fun getGoodsManageCountInfo() =
        ShopApiRepo.getGoodsManageCount(viewModel = this) {
            when (it) {
                is ApiCallback.Success -> {
                    goodsCountInfo.value = it.dataResult
                }
                else -> {
                }
            }
        }

}
