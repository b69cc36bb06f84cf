/*
 * An OkHttp interceptor that adds session headers to outgoing requests and reports an HTTP 401
 * response to the app's event center as an invalid token. The response is returned unchanged
 * either way.
 */
package com.dorrivik.kotlin.api.core.interceptor

import com.dorrivik.sqtg.GlobalBeans
import com.dorrivik.sqtg.HcbApp
import com.dorrivik.sqtg.biz.EventCenter
import com.dorrivik.sqtg.utils.SharePrefUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class GenericInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The name comparison is exact and case-sensitive, so a header named "SID" would not count
        // and the stored values would be added as well.
        val hasSid = request.headers.firstOrNull { it.first == "sid" } != null
        // Requests without a "sid" header get the stored user id and token attached
        if (!hasSid) {
            request = (
                request.newBuilder()
                    .header("sid", SharePrefUtil.Impl.userId())
                    .header("token", SharePrefUtil.getString(HcbApp.getContext(), "token", ""))
                    .build()
            )
        }
        val response = chain.proceed(request)

        // The event is sent after the response arrives. The same 401 response is still returned,
        // so the caller sees it too.
        if (response.code == 401) {
            GlobalBeans.getSelf().eventCenter.sendType(EventCenter.EventType.EVT_TOKEN_INVALID)
        }
        return response
    }
}
