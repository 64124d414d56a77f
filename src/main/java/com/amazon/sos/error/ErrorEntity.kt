/*
 * Closed hierarchy of error kinds, grouped by area: authentication, pages, readiness checks, and
 * device and contact operations. A when over ErrorEntity or over one group can therefore be
 * exhaustive without an else branch. Every leaf is a singleton object carrying no data, so errors
 * compare by identity and keep no message or cause.
 */
package com.amazon.sos.error

sealed class ErrorEntity {

    sealed class AuthError: ErrorEntity() {
        object AuthCancelled: AuthError()
        object AuthFailure: AuthError()
        object AuthNoSuitableBrowserFailure: AuthError()
        /**
         * Several groups each have their own Unknown, and these are different objects, so match on
         * the enclosing group as well as the name.
         */
        object Unknown: AuthError()
    }

    sealed class PageError: ErrorEntity() {
        object DeletePageError: PageError()
        object SendReadReceiptError: PageError()
    }

    sealed class ReadinessError: ErrorEntity() {
        object TestPushArrivalTimeout: ReadinessError()
        object TestPushRequestError: ReadinessError()
    }

    sealed class SosError: ErrorEntity() {
        sealed class ActivateDeviceError: SosError() {
            object BadInput: ActivateDeviceError()
            object MaxActivationsExceeded: ActivateDeviceError()
            object NoDevice: ActivateDeviceError()
            object Unknown: ActivateDeviceError()
        }

        sealed class CreateDeviceError: SosError() {
            object BadInput: CreateDeviceError()
            object CreateConflict: CreateDeviceError()
            object Unknown: CreateDeviceError()
        }

        sealed class DeleteDeviceError: SosError() {
            object Unknown: DeleteDeviceError()
        }

        sealed class ListContactsError: SosError() {
            object BadInput: ListContactsError()
            object BadTenant: ListContactsError()
            /**
             * An empty contact list is reported as an error here, not as an empty success result.
             */
            object EmptyList: ListContactsError()
            object Unknown: ListContactsError()
        }

        sealed class ListDevicesError: SosError() {
            object Unknown: ListDevicesError()
        }

        sealed class ResetActivationCodeError: SosError() {
            object BadInput: ResetActivationCodeError()
            object NoDevice: ResetActivationCodeError()
            object Unknown: ResetActivationCodeError()
            object UpdateConflict: ResetActivationCodeError()
        }
    }
}
