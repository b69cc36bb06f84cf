package com.zenvotec.api.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)

        // Only Wi-Fi or cellular counts as available; other transports report false.
        capabilities?.let {
            // Kiểm tra xem có kết nối mạng hay không bằng cách kiểm tra transport WIFI hoặc CELLULAR
            return it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }
    } else {
        // Nếu phiên bản API thấp hơn 23, sử dụng cách cũ
        @Suppress("DEPRECATION")
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isAvailable
    }

    // Reached when capabilities are null, such as when there is no active network.
    return false
}
