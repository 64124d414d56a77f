package com.amazon.sos.sos_profile.views.nav

import com.amazon.sos.login.ui.nav.NavigationRoute

/**
 * A wrapper class for managing the route to the done view.
 */
object DoneAddingRoute : NavigationRoute {

    private const val root = "done"

    /**
     * buildRoute returns this fixed string, so it is the only identifier of the destination.
     */
    const val route = root

    //no variables needed for this route.
    override fun buildRoute(): String {
        return route
    }
}
