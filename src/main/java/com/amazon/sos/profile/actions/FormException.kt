/*
 * Closed set of form errors; its one case reports a null current edit setting.
 */
package com.amazon.sos.profile.actions

sealed class FormException : Exception() {
    object CurrentEditSettingIsNull : FormException()
}
