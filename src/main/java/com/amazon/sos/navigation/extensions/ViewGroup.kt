package com.amazon.sos.navigation.extensions

import android.view.View
import android.view.ViewGroup
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import java.util.Stack

/**
 * The last child counts as the top of the view stack.
 */
fun ViewGroup.peek(): View? = if (childCount > 0) {
    getChildAt(childCount - 1)
} else {
    null
}

fun ViewGroup.push(view: View) = this.addView(view)

fun ViewGroup.pop() = this.removeViewAt(childCount - 1)

/**
 * Only screens passing filter have a child view, so every pop or push is gated by filter to keep
 * children aligned with the filtered stack. previousStack is popped in place.
 */
fun ViewGroup.sync(
    navigationView: NavigationView,
    previousStack: Stack<Screen>?,
    updatedStack: Stack<Screen>,
    filter: (screen: Screen) -> Boolean
) {
    if (previousStack == null) {
        updatedStack.forEach { screen ->
            if (filter(screen)) {
                push(screen.viewClassName.inflate(navigationView))
            }
        }
        return
    }

    // if we are pushing a new screen, optimization: we don't need to remove all the screens and recreate them
    if (previousStack.size < updatedStack.size) {
        val screenToPush = updatedStack.peek()

        if (filter(screenToPush)) {
            push(screenToPush.viewClassName.inflate(navigationView))
        }
        return
    }

    // Drops the extra screens from previousStack so both stacks end at the same size.
    while (previousStack.size > updatedStack.size) {
        val screenToPop = previousStack.pop()
        if (filter(screenToPop)) {
            pop()
        }
    }

    // new screen at the top of the stack that isn't created by popping a view
    if (previousStack.isNotEmpty() && updatedStack.isNotEmpty() &&
        previousStack.peek() != updatedStack.peek()
    ) {
        // Same depth but a different top means the top was replaced, as GoTo does.
        if (filter(previousStack.peek())) {
            pop()
        }
        val screenToPush = updatedStack.peek()
        if (filter(screenToPush)) {
            push(screenToPush.viewClassName.inflate(navigationView))
        }
    }
}
