/*
 * Holds one screen stack per tab, a tab history stack and an optional pending deep link.
 */
package com.amazon.sos.navigation.reducers

import com.amazon.sos.constant.PushData
import java.util.Stack

data class NavigationState(
    val pages: Stack<Screen>,
    val pagingReadiness: Stack<Screen>,
    val profile: Stack<Screen>,
    val tabs: Stack<Tab>,
    val deepLinkedPage: PushData? = null
)
