/*
 * Pairs an optional integer state code with a display name, and builds one fixed table of four
 * order types, each holding the states that can be chosen for it. The table is computed once,
 * during top-level property initialisation. Every state list opens with a null-coded entry, and
 * the first type also has a null code.
 */
package com.dorrivik.kotlin.data.beans

data class OrderStateInfo(
    val stateType: Int? = null,
    val stateName: String?
)

val orderStateTypes: List<OrderTypeInfo> = run {
    /**
     * Slots 0 to 3 are all filled, so filterNotNull returns the four types in index order; a slot
     * left unset would be dropped without any error.
     */
    val list = arrayOfNulls<OrderTypeInfo>(4)
    val allOrderStates = listOf( // “全部订单”类型下的订单状态
        OrderStateInfo(null, "全部订单"),
        OrderStateInfo(2, "待接单"),
        OrderStateInfo(3, "待发货"),
        OrderStateInfo(6, "用户待收货"),
        OrderStateInfo(7, "团长待收货"),
        OrderStateInfo(8, "用户待从社区提货"),
        OrderStateInfo(9, "待评价"),
        OrderStateInfo(10, "已完成"),
        OrderStateInfo(-1, "申请退款"),
        OrderStateInfo(-2, "申请退货"),
        OrderStateInfo(-3, "已退款"),
        OrderStateInfo(-4, "退货待收货"),
        OrderStateInfo(-5, "已退货")
    )
    list[0] = OrderTypeInfo(null, "全部订单", allOrderStates)

    val commonOrderStates = listOf(
        OrderStateInfo(null, "全部订单"),
        OrderStateInfo(2, "待接单"),
        OrderStateInfo(3, "待发货"),
        OrderStateInfo(6, "用户待收货"),
        OrderStateInfo(9, "待评价"),
        OrderStateInfo(10, "已完成"),
        OrderStateInfo(-1, "申请退款"),
        OrderStateInfo(-2, "申请退货"),
        OrderStateInfo(-3, "已退款"),
        OrderStateInfo(-4, "退货待收货"),
        OrderStateInfo(-5, "已退货")
    )
    /**
     * Types "1" and "3" leave out state codes 7 and 8, which only the null type and type "2"
     * include, so their lists hold 11 entries instead of 13.
     */
    list[1] = OrderTypeInfo("1", "普通订单", commonOrderStates)

    val joinOrderStates = listOf(
        OrderStateInfo(null, "全部订单"),
        OrderStateInfo(2, "待接单"),
        OrderStateInfo(3, "待发货"),
        OrderStateInfo(6, "用户待收货"),
        OrderStateInfo(7, "团长待收货"),
        OrderStateInfo(8, "用户待从社区提货"),
        OrderStateInfo(9, "待评价"),
        OrderStateInfo(10, "已完成"),
        OrderStateInfo(-1, "申请退款"),
        OrderStateInfo(-2, "申请退货"),
        OrderStateInfo(-3, "已退款"),
        OrderStateInfo(-4, "退货待收货"),
        OrderStateInfo(-5, "已退货")
    )
    list[2] = OrderTypeInfo("2", "团购订单", joinOrderStates)

    val riderOrderStates = listOf(
        OrderStateInfo(null, "全部订单"),
        OrderStateInfo(2, "待接单"),
        OrderStateInfo(3, "待发货"),
        OrderStateInfo(6, "用户待收货"),
        OrderStateInfo(9, "待评价"),
        OrderStateInfo(10, "已完成"),
        OrderStateInfo(-1, "申请退款"),
        OrderStateInfo(-2, "申请退货"),
        OrderStateInfo(-3, "已退款"),
        OrderStateInfo(-4, "退货待收货"),
        OrderStateInfo(-5, "已退货")
    )
    list[3] = OrderTypeInfo("3", "骑手订单", riderOrderStates)

    list.filterNotNull()
}
