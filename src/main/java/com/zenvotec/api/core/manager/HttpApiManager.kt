/*
 * Each instance builds one Retrofit from the config. Its base URL comes from the config. Its
 * OkHttp client has the config's interceptors added in list order, goes through
 * HostRedirect.apply, and is then built. It uses a Gson converter. getService asks Retrofit for an
 * implementation of the given interface.
 */
package com.zenvotec.api.core.manager

import com.dorrivik.sqtg.http.HostRedirect
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass

open class HttpApiManager(config: HttpApiManagerConfig) {
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .client(HostRedirect.apply(OkHttpClient.Builder().apply { config.interceptors.forEach { addInterceptor(it) } }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T : Any> getService(clazz: KClass<T>): T = retrofit.create(clazz.java)
}
