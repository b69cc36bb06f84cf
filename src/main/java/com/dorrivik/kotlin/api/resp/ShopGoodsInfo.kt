package com.dorrivik.kotlin.api.resp

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * isSelected is the list's selection state only; it is not part of the JSON.
 */
data class ShopGoodsInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("price") val price: BigDecimal? = null,
) {
    @Transient
    var isSelected: Boolean = false
}
