/*
 * Merge destination; buildRoute returns the same constant published as route.
 */
package com.amazon.sos.login.ui.nav

object MergeRoute : NavigationRoute {
    private const val root = "merge"
    const val route: String = root

    override fun buildRoute(): String {
        return root
    }
}
