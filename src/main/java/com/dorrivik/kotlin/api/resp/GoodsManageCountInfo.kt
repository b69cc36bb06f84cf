/*
 * Holds the up and down goods counts, each defaulting to 0.
 */
package com.dorrivik.kotlin.api.resp

import com.google.gson.annotations.SerializedName

data class GoodsManageCountInfo(
    @SerializedName("upCount") val upCount: Int? = 0,
    @SerializedName("downCount") val downCount: Int? = 0
)
