/*
 * Pairs an order type's code and name with its selectable states.
 */
package com.dorrivik.kotlin.data.beans

data class OrderTypeInfo(
    val orderType: String? = null,
    val orderTypeName: String?,
    val states: List<OrderStateInfo>
)
