/*
 * Keeps one lazily created HTTP manager and hands out typed service interfaces from it. The
 * manager is built on HttpApiManager with a fixed base URL, debug mode on and a
 * GenericInterceptor. Callers reach services through service() or the three shortcut properties.
 * Each of these goes through singleton() first, so the manager is created on first use.
 */
package com.dorrivik.kotlin.api.core

import com.dorrivik.kotlin.api.core.interceptor.GenericInterceptor
import com.dorrivik.kotlin.api.service.GoodsCopyApiService
import com.dorrivik.kotlin.api.service.OrderApiService
import com.dorrivik.kotlin.api.service.ShopApiService
import com.zenvotec.api.core.manager.HttpApiManager
import com.zenvotec.api.core.manager.HttpApiManagerConfig
import okhttp3.Interceptor
import kotlin.reflect.KClass

class ApiManager private constructor() : HttpApiManager(defaultApiConfig()) {

    companion object {
        /**
         * Marked volatile so a thread reading the field sees the instance assigned inside the
         * synchronized block of singleton().
         */
        @Volatile
        private var _instance: ApiManager? = null

        private fun defaultApiConfig():HttpApiManagerConfig {
            return HttpApiManagerConfig(
                "https://c.shop.example/",
                mutableListOf<Interceptor>(
                    GenericInterceptor()
                ),
                isDebug = true
            )
        }

        @JvmStatic
        fun singleton(): ApiManager {
            // The outer check skips locking once the instance exists. The inner check stops a
            // thread that waited on the lock from building a second instance.
            if (_instance == null) {
                synchronized(ApiManager::class.java) {
                    if (_instance == null) {
                        _instance = ApiManager()
                    }
                }
            }
            return _instance!!
        }

        @JvmStatic
        fun <T : Any> service(clazz: KClass<T>): T {
            return singleton().getService(clazz)
        }

        /**
         * This is a getter, not a stored value, so each read calls service() and getService again.
         */
        val shopApi: ShopApiService
            get() = ApiManager.service(ShopApiService::class)

        val goodsCopyApi: GoodsCopyApiService
            get() = ApiManager.service(GoodsCopyApiService::class)

        val orderApi: OrderApiService
            get() = ApiManager.service(OrderApiService::class)
    }
}
