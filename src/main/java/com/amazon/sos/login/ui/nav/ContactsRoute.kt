/*
 * Contacts destination; the public route constant equals what buildRoute returns.
 */
package com.amazon.sos.login.ui.nav

object ContactsRoute : NavigationRoute {
    private const val root = "contacts"
    const val route = root

    override fun buildRoute(): String {
        return root
    }
}
