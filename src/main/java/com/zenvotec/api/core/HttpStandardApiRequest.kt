/*
 * Launches the call in the ViewModel's viewModelScope, so clearing the ViewModel cancels it. A
 * response whose isSuccessful is true becomes Success. Otherwise it becomes Error with the
 * response's code and message. A thrown exception becomes Error with the HTTP status, or null for
 * non-HTTP failures, plus its message. transformer runs once for each call that completes.
 */
package com.zenvotec.api.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvotec.api.resp.ApiCallback
import com.zenvotec.api.resp.IBasicRespInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Runs the call on the ViewModel's scope (main thread); Success carries the whole response.
 */
object HttpStandardApiRequest {
    @JvmStatic
    fun <R : IBasicRespInfo<*>> doApiHttpRegularRequest(
        viewModel: ViewModel,
        remoteCall: suspend () -> R,
        transformer: (ApiCallback<R>) -> Unit
    ): Job = viewModel.viewModelScope.launch {
        val result: ApiCallback<R> = try {
            val resp = remoteCall()
            if (resp.isSuccessful()) ApiCallback.Success(resp.code, resp.message, resp)
            else ApiCallback.Error(resp.code, resp.message)
        } catch (e: Exception) {
            // Cancellation is rethrown, so a cleared ViewModel ends the coroutine without any
            // callback.
            if (e is CancellationException) throw e
            // A Retrofit 404 gives Error(404, message). An IOException gives a null code, with its
            // message or, if that is null, toString().
            ApiCallback.Error((e as? HttpException)?.code(), e.message ?: e.toString())
        }
        transformer(result)
    }
}
