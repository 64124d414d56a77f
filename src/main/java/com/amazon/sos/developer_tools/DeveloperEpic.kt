/*
 * Turns developer-tool and car-connection actions into snackbar actions. Toggling developer mode
 * yields one short snackbar. A car connection type yields one only when the connection-status flag
 * in state is on. Every other action produces an empty stream.
 */
package com.amazon.sos.developer_tools

import com.amazon.sos.android_auto.CarConnectionType
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.log.Logger
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.snackbar.SnackbarAction
import com.amazon.sos.snackbar.SnackbarDuration

import io.reactivex.Observable

class DeveloperEpic: Epic<AppState> {
    override fun map(action: Action, state: AppState): Observable<out Action> {
        return when (action) {
            is DeveloperTools.OnSwitchDeveloperMode -> {
                // Logs the new value whether the switch turns the mode on or off.
                Logger.i("DeveloperEpic", "OnSwitchDeveloperMode", "Developer mode = ${action.newValue}")
                Observable.just(SnackbarAction.ShowSnackbar("Developer mode enabled", SnackbarDuration.Short))
            }
            is CarConnectionType -> {
                if (!state.developerSettings.shouldShowCurrentAndroidAutoConnectionStatus) {
                    Observable.empty()
                } else {
                    // Any CarConnectionType value outside these three falls through to a generic
                    // message.
                    val text = when (action) {
                        CarConnectionType.Native -> "Connected to Android Automotive OS"
                        CarConnectionType.Projection -> "Connected to Android Auto"
                        CarConnectionType.NotConnected -> "Not connected to a head unit"
                        else -> "Unknown car connection type"
                    }
                    Observable.just(SnackbarAction.ShowSnackbar(text, SnackbarDuration.Short))
                }
            }
            else -> Observable.empty()
        }
    }
}
