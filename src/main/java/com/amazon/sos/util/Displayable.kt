/*
 * Lets a type expose an optional string resource for display, which is null by default.
 */
package com.amazon.sos.util

interface Displayable {
    val stringResource: StringResource?
        get() = null
}
