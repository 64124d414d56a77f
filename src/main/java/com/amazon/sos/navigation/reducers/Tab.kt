/*
 * Closed set of tabs; each singleton selects one NavigationState screen stack.
 */
package com.amazon.sos.navigation.reducers

sealed class Tab {
    object Pages : Tab()
    object Profile : Tab()
    object PagingReadiness : Tab()
}
