package com.amazon.sos.sos_profile.views.nav

import com.amazon.sos.login.ui.nav.NavigationRoute

/**
 * A wrapper class for managing routes in the adding device plane.
 */
object AddingDeviceRoute : NavigationRoute {
    private const val root = "adding_device"

    /**
     * buildRoute returns this fixed string, so it is the only identifier of the destination.
     */
    const val route = root

    //no variables needed for this route.
    override fun buildRoute(): String {
        return route
    }
}
