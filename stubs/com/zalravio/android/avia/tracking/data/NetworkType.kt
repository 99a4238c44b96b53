package com.zalravio.android.avia.tracking.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Stands in for the com.zalravio video SDK's kind of network the device is on.
 */
enum class NetworkType {
    WIFI,
    CELLULAR,
    ETHERNET,
    OTHER,
    NONE;

    companion object {
        @JvmStatic
        fun getNetworkType(context: Context): NetworkType {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NONE
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NONE
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> CELLULAR
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ETHERNET
                else -> OTHER
            }
        }
    }
}
