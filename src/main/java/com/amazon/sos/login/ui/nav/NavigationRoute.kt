package com.amazon.sos.login.ui.nav

/**
 * A destination of a navigator; the login and the paging-profile routes implement it.
 */
interface NavigationRoute {
    fun buildRoute(): String
}
