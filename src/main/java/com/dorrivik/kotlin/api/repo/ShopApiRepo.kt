/*
 * Sends shop and goods requests through ApiManager.shopApi and hands each typed ApiCallback back
 * to the caller. Every method turns its parameters into JSON with Gson and wraps that as an
 * application/json request body. It then passes the service call as a lambda, together with a
 * ViewModel and the result callback, to HttpApiRequest.doHttpApiRequest. It returns the Job that
 * call creates, so the caller can cancel the request. The three listing calls build their URL from
 * the chosen DomainSource. The update, SMS and count calls take no URL and send the stored user id
 * as "sid".
 */
package com.dorrivik.kotlin.api.repo

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.dorrivik.kotlin.api.core.ApiManager
import com.dorrivik.kotlin.api.req.ReqShopGoodsListConfig
import com.dorrivik.kotlin.api.resp.GoodsManageCountInfo
import com.dorrivik.kotlin.api.resp.ShopGoodsCategoryInfo
import com.dorrivik.kotlin.api.resp.ShopGoodsInfo
import com.dorrivik.kotlin.api.resp.ShopInfo
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.sqtg.utils.SharePrefUtil
import com.zenvotec.api.core.HttpApiRequest
import com.zenvotec.api.resp.ApiCallback

import kotlinx.coroutines.Job

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state of its own: a new Gson is made on each call, and the user id is read inside each
 * request lambda rather than cached here.
 */
object ShopApiRepo {

    @JvmStatic
    fun getShopList(
        viewModel: ViewModel,
        type: DomainSource,
        name: String?,
        page: Int?,
        pageSize: Int?,
        onResult: (ApiCallback<List<ShopInfo>>) -> Unit
    ): Job {
        // With Gson's default settings, map entries whose value is null are left out of the JSON
        // rather than sent as null. For example, name = null, page = 1, pageSize = 20 gives
        // {"page":1,"pageSize":20}.
        return HttpApiRequest.doHttpApiRequest(viewModel, {
            // The full URL is type.url with the path appended directly, so type.url must end with
            // a slash for the two to join correctly.
            ApiManager.shopApi.getShopList(
                type.url + "tuangou/api/service/member/shopList",
                Gson().toJson(
                    mapOf(
                        "name" to name,
                        "page" to page,
                        "pageSize" to pageSize,
                    )
                )
                    .toRequestBody("application/json".toMediaType())
            )
        }, onResult)
    }

    @JvmStatic
    fun getGoodsList(
        viewModel: ViewModel,
        type: DomainSource,
        reqConfig: ReqShopGoodsListConfig,
        onResult: (ApiCallback<List<ShopGoodsInfo>>) -> Unit,
    ): Job {
        // The whole ReqShopGoodsListConfig object is serialized as the body, so its field names
        // become the JSON keys.
        return HttpApiRequest.doHttpApiRequest(viewModel, {
            ApiManager.shopApi.getGoodsList(
                type.url + "tuangou/api/service/member/goodsList",
                Gson().toJson(
                    reqConfig
                )
                    .toRequestBody("application/json".toMediaType())
            )
        }, onResult)
    }

    //获取商品分类列表
    @JvmStatic
    fun getGoodsCategoryList(
        viewModel: ViewModel,
        type: DomainSource,
        sid: String?,
        onResult: (ApiCallback<List<ShopGoodsCategoryInfo>>) -> Unit
    ): Job {
        // "pageNo" is always 1, so callers of this method have no way to ask for a later page of
        // categories.
        return HttpApiRequest.doHttpApiRequest(viewModel, {
            ApiManager.shopApi.getGoodsCategoryList(
                type.url + "tuangou/api/service/shop/goodsClassifyList",
                Gson().toJson(
                    mapOf(
                        "sid" to sid,
                        "pageNo" to 1,
                    )
                )
                    .toRequestBody("application/json".toMediaType())
            )
        }, onResult)
    }

    @JvmStatic
    fun updateGoodsFictitiousSalePermission(
        viewModel: ViewModel,
        goodsId: String?,
        ficitiousSaleCount: String?,
        onResult: (ApiCallback<Any>) -> Unit
    ): Job {
        return HttpApiRequest.doHttpApiRequest(viewModel, {
            // "sid" comes from SharePrefUtil.Impl.userId() rather than from a parameter. The count
            // is sent as a string under "fictitiousSales".
            ApiManager.shopApi.updateGoodsFictitiousSalePermission(
                Gson().toJson(
                    mapOf(
                        "sid" to SharePrefUtil.Impl.userId(),
                        "gid" to goodsId,
                        "fictitiousSales" to ficitiousSaleCount,
                    )
                )
                    .toRequestBody("application/json".toMediaType())
            )
        }, onResult)
    }

    //商品数量限购权限
    @JvmStatic
    fun updateGoodsBuyLimit(
        viewModel: ViewModel,
        goodsId: String?,
        buyLimitCount: String?,
        onResult: (ApiCallback<Any>) -> Unit
    ): Job {
        return HttpApiRequest.doHttpApiRequest(viewModel, {
            // Same body shape as the fictitious-sales update, except that the count goes under
            // "buyLimit".
            ApiManager.shopApi.updateGoodsBuyLimit(
                Gson().toJson(
                    mapOf(
                        "sid" to SharePrefUtil.Impl.userId(),
                        "gid" to goodsId,
                        "buyLimit" to buyLimitCount,
                    )
                )
                    .toRequestBody("application/json".toMediaType())
            )
        }, onResult)
    }

    //发送短信验证码
    fun ViewModel.sendSmsCode(
        mobileNumber: String?,
        onResult: (ApiCallback<Any>) -> Unit
    ): Job {
        // As member extensions of this object, sendSmsCode and updateShopMobile can only be called
        // where ShopApiRepo is a receiver in scope, such as inside with(ShopApiRepo) {
        // viewModel.sendSmsCode(...) }.
        return HttpApiRequest.doHttpApiRequest(this, {
            ApiManager.shopApi.sendSmsCode(
                Gson().toJson(
                    mapOf(
                        "sid" to SharePrefUtil.Impl.userId(),
                        "mobile" to mobileNumber,
                    )
                )
                    .toRequestBody("application/json".toMediaType())
            )
        }, onResult)
    }

    fun ViewModel.updateShopMobile(
        oldMobileNumber: String?,
        oldSmsCode: String?,
        newMobileNumber: String?,
        newSmsCode: String?,
        onResult: (ApiCallback<Any>) -> Unit,
    ): Job {
        return HttpApiRequest.doHttpApiRequest(this, {
            // The body pairs each number with its own code: authCode4Old goes with oldMobile, and
            // authCode4New goes with newMobile.
            ApiManager.shopApi.updateShopMobile(
                Gson().toJson(
                    mapOf(
                        "sid" to SharePrefUtil.Impl.userId(),
                        "oldMobile" to oldMobileNumber,
                        "authCode4Old" to oldSmsCode,
                        "newMobile" to newMobileNumber,
                        "authCode4New" to newSmsCode,
                    )
                )
                    .toRequestBody("application/json".toMediaType())
            )
        }, onResult)
    }

    /**
     * 获取商品的数量信息
     */
    fun getGoodsManageCount(
        viewModel: ViewModel,
        callback: (ApiCallback<GoodsManageCountInfo>) -> Unit
    ): Job {
        return HttpApiRequest.doHttpApiRequest(viewModel, {
            // The stored user id, sent as "sid", is the only value in the body.
            ApiManager.shopApi.getGoodsManageCount(
                Gson().toJson(
                    mapOf(
                        "sid" to SharePrefUtil.Impl.userId(),
                    )
                )
                    .toRequestBody("application/json".toMediaType())
            )
        }, callback)
    }


}
