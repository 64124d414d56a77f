/*
 * Reports whether the active network has validated internet access. It also runs a background loop
 * that asks the Store to rebuild the connection and push tiles every two minutes.
 */
package com.amazon.sos.paging_readiness.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.Store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The manager defaults to the system connectivity service and is null if that lookup does not
 * yield a ConnectivityManager.
 */
class ConnectivityChecker(val context: Context, private var connectivityManager: ConnectivityManager? = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? ConnectivityManager) {

    /**
     * Check for internet connectivity
     */
    fun isNetworkCapable(): Boolean {
        // Retries the lookup lazily while the manager is still null.
        if (connectivityManager == null) connectivityManager =
            context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val networkCapabilities =
            connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)

        // False when there is no manager, no active network or no capabilities; true only if the
        // network is both internet-capable and validated.
        return networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    companion object {
        private const val CONNECTION_TEST_DELAY = 2 * 60 * 1_000L // 2 minutes

        /**
         * Kick off internet connectivity test background process
         */
        fun testConnection(): Job =
            CoroutineScope(Dispatchers.Default).launch {
                // Loops until the returned Job is cancelled, so both tiles rebuild immediately and
                // then every two minutes.
                while (true) {
                    Store.dispatch(ReadinessEpicAction.RebuildConnectionTile)
                    Store.dispatch(ReadinessEpicAction.RebuildPushTestTile)
                    delay(CONNECTION_TEST_DELAY)
                }
            }
    }
}
