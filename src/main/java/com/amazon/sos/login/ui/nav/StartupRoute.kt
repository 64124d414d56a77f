/*
 * Startup destination; route and buildRoute always give the same string.
 */
package com.amazon.sos.login.ui.nav

object StartupRoute: NavigationRoute {
    private const val root = "startup"
    const val route = root

    override fun buildRoute(): String {
        return root
    }
}
