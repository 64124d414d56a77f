/*
 * Lets callers navigate by NavigationRoute and set a back handler without holding a NavController.
 */
package com.amazon.sos.login.ui.nav

import androidx.navigation.NavController

interface Navigator {
    fun setController(navController: NavController)
    fun navigate(route: NavigationRoute)
    fun clear()
    fun setBackPressAction(action: () -> Unit)
    fun popBackStack()
}
