/*
 * Holds the base URL, the interceptor list and a debug flag.
 */
package com.zenvotec.api.core.manager

import okhttp3.Interceptor

class HttpApiManagerConfig(
    val baseUrl: String,
    val interceptors: MutableList<Interceptor>,
    val isDebug: Boolean = false
)
