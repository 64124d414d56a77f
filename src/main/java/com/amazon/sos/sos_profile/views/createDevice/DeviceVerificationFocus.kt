/*
 * Asks the given FocusRequester for focus; being suspend, callers invoke it from coroutines.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.ui.focus.FocusRequester

internal suspend inline fun requestDeviceVerificationFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
