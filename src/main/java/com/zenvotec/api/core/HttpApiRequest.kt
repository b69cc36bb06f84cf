/*
 * Runs the request through doApiHttpRegularRequest and then rewraps the result. A Success keeps
 * its code and message but carries only the response's data field. An Error passes on its code and
 * message.
 */
package com.zenvotec.api.core

import androidx.lifecycle.ViewModel
import com.zenvotec.api.resp.ApiCallback
import com.zenvotec.api.resp.IBasicRespInfo
import kotlinx.coroutines.Job

/**
 * As [HttpStandardApiRequest], but Success carries the response's data only.
 */
object HttpApiRequest {
    @JvmStatic
    fun <T> doHttpApiRequest(
        viewModel: ViewModel,
        remoteCall: suspend () -> IBasicRespInfo<T>,
        transformer: (ApiCallback<T>) -> Unit
    ): Job = HttpStandardApiRequest.doApiHttpRegularRequest(viewModel, remoteCall) {
        // Since the callback type changes, the Error is rebuilt rather than cast. dataResult?.data
        // gives null when the response is missing.
        transformer(
            if (it is ApiCallback.Success) ApiCallback.Success(it.code, it.message, it.dataResult?.data)
            else ApiCallback.Error(it.code, it.message)
        )
    }
}
