/*
 * Forwards each route's built string to the stored NavController; before setController or after
 * clear, navigate does nothing.
 */
package com.amazon.sos.login.ui.nav

import androidx.navigation.NavController

class NavigatorImpl: Navigator {
    private var navController: NavController? = null
    private var backPressAction: () -> Unit = {}

    override fun setController(navController: NavController) {
        this.navController = navController
    }

    override fun navigate(route: NavigationRoute) {
        navController?.navigate(route.buildRoute())
    }

    override fun setBackPressAction(action: () -> Unit) {
        backPressAction = action
    }

    /**
     * Runs only the action set by setBackPressAction, which is a no-op by default; the
     * NavController is left untouched.
     */
    override fun popBackStack() {
        backPressAction()
    }

    override fun clear() {
        navController = null
    }
}
