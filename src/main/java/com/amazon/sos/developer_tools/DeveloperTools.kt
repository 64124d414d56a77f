/*
 * Action types for the developer switches, each carrying the flag's new value.
 */
package com.amazon.sos.developer_tools

import com.amazon.sos.redux.core.Action

interface DeveloperTools : Action {
    data class OnSwitchDeveloperMode(val newValue: Boolean) : DeveloperTools
    data class OnSwitchShowCurrentAndroidAutoConnectionStatus(val newValue: Boolean) : DeveloperTools
}
