/*
 * Holds one goods copy record with a title, count, status and creation date, each nullable and
 * named for Gson.
 */
package com.dorrivik.kotlin.api.resp

import com.google.gson.annotations.SerializedName

data class GoodsCopyRecordInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("createDate") val createDate: String? = null,
)
