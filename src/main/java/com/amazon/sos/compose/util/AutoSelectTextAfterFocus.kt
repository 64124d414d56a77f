/*
 * Each time the field gains focus while holding text, a coroutine on the given scope waits briefly
 * and then sends a key press through the hosting view. The text checked is the value captured when
 * the modifier was composed.
 */
package com.amazon.sos.compose.util

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.TextFieldValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Selects all of a text field's text once it gains focus, so typing replaces it: the field gets
 * the select-all key stroke (Ctrl+A) just after focus settles.
 */
fun Modifier.autoSelectTextAfterFocus(coroutineScope: CoroutineScope, value: TextFieldValue): Modifier = composed {
    val view = LocalView.current
    onFocusChanged {
        if (it.isFocused && value.text.isNotEmpty()) {
            coroutineScope.launch {
                delay(10)
                // A down and then an up event are sent, so the view sees one complete Ctrl+A
                // stroke.
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { action ->
                    view.dispatchKeyEvent(KeyEvent(0, 0, action, KeyEvent.KEYCODE_A, 0, KeyEvent.META_CTRL_ON))
                }
            }
        }
    }
}
