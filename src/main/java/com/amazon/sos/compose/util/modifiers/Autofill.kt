/*
 * Registers a composable as an autofill target. It adds a node with the requested types and fill
 * callback to the autofill tree and keeps the node's window bounds current on each layout. It asks
 * the platform to autofill the node when it gains focus and cancels when focus leaves.
 */
package com.amazon.sos.compose.util.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit),
) = composed {
    val autofill = LocalAutofill.current
    val node =
        AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
    LocalAutofillTree.current += node

    this.onGloballyPositioned {
        node.boundingBox = it.boundsInWindow()
    }.onFocusChanged { focusState ->
        autofill?.run {
            if (focusState.isFocused) {
                requestAutofillForNode(node)
            } else {
                cancelAutofillForNode(node)
            }
        }
    }
}
