package com.zenvotec.api.resp

sealed class ApiCallback<out T> {
    open var code: Int? = null
    open var message: String? = null

    data class Success<T>(
        override var code: Int? = null,
        override var message: String? = null,
        val dataResult: T? = null
    ) : ApiCallback<T>()

    /**
     * Error is fixed to ApiCallback<Nothing>, so it carries no typed payload.
     */
    data class Error(override var code: Int? = null, override var message: String? = null) :
        ApiCallback<Nothing>()
}
