package com.amazon.sos.sos_profile.views.nav

import com.amazon.sos.login.ui.nav.NavigationRoute

/**
 * A wrapper class for managing the route to the verification screen.
 */
object CreateDeviceVerificationRoute : NavigationRoute {
    private const val root = "device_verification"

    const val route = root

    //no variables needed for this route.
    override fun buildRoute(): String {
        return route
    }
}
