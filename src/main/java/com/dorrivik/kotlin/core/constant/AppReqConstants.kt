package com.dorrivik.kotlin.core.constant

/**
 * 定义请求码 用于 startActivityForResult onActivityResult 回调
 */
object AppReqConstants {
    /**
     * 店铺简介编辑
     */
    const val EDIT_SHOP_INTRO = 0x11111
}
