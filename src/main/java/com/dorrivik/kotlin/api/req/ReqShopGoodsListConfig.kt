/*
 * Carries the query for a paged goods list, with a Gson name for each field, and lets Android pass
 * it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in exactly the same order: eight strings, then the two nullable page numbers as
 * flag-and-value pairs. Adding or reordering a field means changing both sides together.
 */
package com.dorrivik.kotlin.api.req

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReqShopGoodsListConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("cid1") val cid1: String? = null,
    @SerializedName("cid2") val cid2: String? = null,
    @SerializedName("cid3") val cid3: String? = null,
    @SerializedName("scid") val scid: String? = null,
    @SerializedName("sid") val sid: String? = null,
    @SerializedName("orderBy") val orderBy: String? = null,
    @SerializedName("mid") val mid: String? = null,
    @SerializedName("pageNo") val pageNo: Int? = null,
    @SerializedName("pageSize") val pageSize: Int? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(cid1)
        parcel.writeString(cid2)
        parcel.writeString(cid3)
        parcel.writeString(scid)
        parcel.writeString(sid)
        parcel.writeString(orderBy)
        parcel.writeString(mid)

        // Nullable ints are written as a presence flag followed by the value
        if (pageNo == null) {
            parcel.writeInt(0)
        } else {
            // Example: pageNo = 3 is written as the ints 1 then 3, while null is written as a lone
            // 0.
            parcel.writeInt(1)
            parcel.writeInt(pageNo)
        }

        if (pageSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageSize)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReqShopGoodsListConfig> {
        override fun createFromParcel(parcel: Parcel): ReqShopGoodsListConfig {
            // Reads back in write order; each page field reads a flag first and reads the value
            // only when the flag is non-zero, so null comes back as null.
            return ReqShopGoodsListConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReqShopGoodsListConfig?> {
            return arrayOfNulls(size)
        }
    }
}
