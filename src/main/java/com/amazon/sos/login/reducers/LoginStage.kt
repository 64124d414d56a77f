/*
 * Each value names one stage of a login flow, grouped into nested sealed families for login,
 * contacts, merge, activation and devices, plus None and Complete at the top level. Only
 * Login.Failed and Devices.CreateDeviceFailure carry data, an ErrorEntity.
 */
package com.amazon.sos.login.reducers

import com.amazon.sos.error.ErrorEntity

/**
 * Because the hierarchy is sealed, a when over a stage can be exhaustive without an else branch.
 */
sealed class LoginStage {
    object None : LoginStage()
    sealed class Login : LoginStage() {
        object RequiresAuth : Login()
        object RequestConsent : Login()
        /**
         * Data class, so two Failed stages are equal when their errors are equal.
         */
        data class Failed(val error: ErrorEntity) : Login()
        object PendingBrowser : Login()
    }
    sealed class Contacts : LoginStage() {
        object Loading : Contacts()
        object ListContactsFailure : Contacts()
        object GetSosProfileFailure : Contacts()
        object ListContactsSuccess : Contacts()
    }
    sealed class Merge : LoginStage() {
        object Choice : Merge()
        object Selection : Merge()
        object Merging : Merge()
    }
    sealed class Activation : LoginStage() {
        object Loading : Activation()
        object ActivationFailure : Activation()
        object ActivationSuccess : Activation()
    }
    sealed class Devices : LoginStage() {
        object Loading : Devices()
        object ListDevicesFailure : Devices()
        object ListDevicesSuccess : Devices()
        object Naming : Devices()
        object Creating : Devices()
        data class CreateDeviceFailure(val error: ErrorEntity) : Devices()
        object CreateDeviceSuccess : Devices()
        object Confirm : Devices()
    }
    object Complete : LoginStage()
}
