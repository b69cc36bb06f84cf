package com.dorrivik.kotlin.data.enums

enum class OrderStateType(val value: Int) {
    UNKNOWN(-1),
    ALL(0),

    WAITING_ORDER_TAKING(2),
    WAITING_CONSIGNMENT(3),
    USER_WAITING_RECEIVE_GOODS(6),
    DELEGATION_WAITING_RECEIVE_GOODS(7),
    DELEGATION_WAITING_RECEIVE_GOODS_FROM_COMMUNITY(8),
    NO_COMMENT(9),//待评价
    TRADE_COMPLETED(10),

    REQUEST_REFUND(-1),//申请退款
    REQUEST_RETURN_OF_GOODS(-2),//申请退货
    REFUNDED(-3), //已退款
    RETURN_OF_GOODS(-4),  //退货待收货
    RETURN_OF_GOODS_DONE(-5);//已退货

    companion object {
        /**
         * Scans in declaration order, past UNKNOWN (whose -1 is REQUEST_REFUND's too), and the first
         * constant whose value matches wins. Values with no constant, such as 4 or 5, give UNKNOWN.
         */
        fun Int.toOrderStateType(): OrderStateType {
            OrderStateType.values().forEach {
                if (it != UNKNOWN && it.value == this) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
