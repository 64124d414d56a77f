/*
 * Builds changed copies of a java.util.Stack and never mutates the receiver. Each helper starts
 * from copy, which adds the elements bottom to top into a new Stack. It then pushes, pops when
 * non-empty, replaces the top, or pops back down to a given value.
 */
package com.amazon.sos.navigation.extensions

import java.util.Stack

fun <T> Stack<T>.copy(): Stack<T> {
    val updatedStack = Stack<T>()
    updatedStack.addAll(this)

    return updatedStack
}

fun <T> Stack<T>.copyAndPush(value: T): Stack<T> {
    val updatedStack = this.copy()
    updatedStack.push(value)

    return updatedStack
}

fun <T> Stack<T>.copyAndPop(): Stack<T> {
    val updatedStack = this.copy()

    if (updatedStack.isNotEmpty()) {
        updatedStack.pop()
    }

    return updatedStack
}

fun <T> Stack<T>.copyAndReplace(value: T): Stack<T> {
    val updatedStack = this.copy()

    updatedStack.pop()
    updatedStack.push(value)

    return updatedStack
}

fun <T> Stack<T>.copyAndGoToPrevious(value: T): Stack<T> {
    val updatedStack = this.copy()

    // Pops entries from the top until the given value is on top; for example, [A, B, C] with A
    // yields [A].
    while (updatedStack.peek() != value) {
        updatedStack.pop()
    }

    if (updatedStack.isEmpty()) {
        updatedStack.push(value)
    }

    return updatedStack
}

fun <T> Stack<T>.copyAndPushOrGoToPrevious(value: T): Stack<T> {
    // Tabs [Pages, Profile] with Pages give [Pages]; with PagingReadiness they give [Pages,
    // Profile, PagingReadiness].
    return if (this.contains(value)) {
        copyAndGoToPrevious(value)
    } else {
        copyAndPush(value)
    }
}
