/*
 * Gets per-state order counts for the UI by handing the request to OrderApiRepo.
 */
package com.dorrivik.kotlin.uim.order

import androidx.lifecycle.ViewModel

import com.dorrivik.kotlin.api.repo.OrderApiRepo
import com.dorrivik.kotlin.data.enums.OrderStateType
import com.zenvotec.api.resp.ApiCallback

import kotlinx.coroutines.Job

class OrderViewModel: ViewModel() {

    /**
     * Returns the repository's Job so the caller can track or cancel the request.
     */
    fun getOrderCounterInfo(
        orderType: Int?,
        onResult: (ApiCallback<Map<OrderStateType, Int>?>) -> Unit): Job =
        OrderApiRepo.getOrderCounterInfo(this,orderType,onResult)
}
