/*
 * Adds click handling only when an action is given, and routes each click through the debouncer.
 */
package com.amazon.sos.compose.util.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.amazon.sos.paging_readiness.util.ComposeDebouncer

/**
 * Conditional clickable modifier which uses a ComposeDebouncer
 * for preventing multiple touch events in a row.
 */
fun Modifier.conditionalClickable(
    action: (() -> Unit)?,
    composeDebouncer: ComposeDebouncer
): Modifier =
    this.then(
        if (action != null) {
            // With an action, the element is announced to accessibility as a button, and its
            // children are not merged into it.
            Modifier
                .clickable(onClick = {
                    composeDebouncer.processEvent {
                        action()
                    }
                })
                .semantics(mergeDescendants = false) {
                    role = Role.Button
                }
        } else {
            // With no action, the semantics of the children merge into this node, so they read as
            // one item.
            Modifier
                .semantics(mergeDescendants = true) {}
        }
    )
