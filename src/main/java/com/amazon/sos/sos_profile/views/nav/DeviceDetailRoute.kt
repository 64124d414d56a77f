package com.amazon.sos.sos_profile.views.nav

import com.amazon.sos.login.ui.nav.NavigationRoute

/**
 * A wrapper class for managing the route to the device detail.
 */
object DeviceDetailRoute : NavigationRoute {
    private const val root = "device_detail"

    const val route = root

    //no variables needed for this route.
    override fun buildRoute(): String {
        return route
    }
}
