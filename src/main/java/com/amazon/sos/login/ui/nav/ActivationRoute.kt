/*
 * Activation destination; route and buildRoute both yield the same fixed string.
 */
package com.amazon.sos.login.ui.nav

object ActivationRoute : NavigationRoute {
    private const val root = "activation"
    const val route: String = root

    override fun buildRoute(): String {
        return root
    }
}
