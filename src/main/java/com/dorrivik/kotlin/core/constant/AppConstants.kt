package com.dorrivik.kotlin.core.constant

/**
 * App 内部常量
 */
object AppConstants {
    /**
     * App 内部传递数据
     */
    const val TRANSPORT_KEY_DATA = "_data"
}
