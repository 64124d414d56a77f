/*
 * Holds the two developer flags, both off unless actions set them.
 */
package com.amazon.sos.developer_tools

import com.amazon.sos.redux.core.State

data class DeveloperSettings(
    val isDeveloperModeEnabled: Boolean = false,
    val shouldShowCurrentAndroidAutoConnectionStatus: Boolean = false
) : State
