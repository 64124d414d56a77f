/*
 * Lists the three visual modes: follow the system, light or dark.
 */
package com.amazon.sos.profile.utils

enum class VisualMode {
    SYSTEM,
    LIGHT,
    DARK
}
