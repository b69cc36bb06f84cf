/*
 * Pairs a count with the order status read from orderStatus into orderState.
 */
package com.dorrivik.kotlin.api.resp

import com.google.gson.annotations.SerializedName

data class OrderCounterInfo(
    @SerializedName("orderStatus") val orderState: Int,
    @SerializedName("count") val count: Int
)
