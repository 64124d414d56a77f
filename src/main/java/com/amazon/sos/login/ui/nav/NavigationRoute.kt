package com.amazon.sos.login.ui.nav

/**
 * Sealed, so every route must be declared in this package and module.
 */
sealed interface NavigationRoute {
    fun buildRoute(): String
}
