/*
 * A shop record with JSON names for its four strings, passed between components as a Parcelable;
 * describeContents reports no special objects.
 */
package com.dorrivik.kotlin.api.resp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("location") val location: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(location)
    }

    companion object CREATOR : Parcelable.Creator<ShopInfo> {
        /**
         * Kotlin evaluates arguments left to right, so the reads return id, name, logo and
         * location in the order writeToParcel wrote them, and changing one order means changing
         * the other.
         */
        override fun createFromParcel(parcel: Parcel): ShopInfo =
            ShopInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ShopInfo?> = arrayOfNulls(size)
    }
}
