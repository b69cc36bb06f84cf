package com.dorrivik.kotlin.api.resp

import com.google.gson.annotations.SerializedName

/**
 * toString() gives the name, which is what the category ArrayAdapter shows.
 */
data class ShopGoodsCategoryInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
) {
    override fun toString(): String = name ?: ""
}
