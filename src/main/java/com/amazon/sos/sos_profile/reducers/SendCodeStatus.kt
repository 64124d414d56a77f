/*
 * States of sending a code: in progress, succeeded at a recorded instant, or failed with an
 * optional message.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.util.Displayable
import java.time.Instant

sealed interface SendCodeStatus : Displayable {
    data object Loading : SendCodeStatus

    data class Success(val instant: Instant) : SendCodeStatus

    data class Failure(val message: String?) : SendCodeStatus
}
