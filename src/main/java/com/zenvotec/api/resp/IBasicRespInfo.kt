/*
 * The common response shape: code, message, data and a success check.
 */
package com.zenvotec.api.resp

interface IBasicRespInfo<T> {
    var code: Int
    var message: String?
    var data: T

    fun isSuccessful(): Boolean
}
