package com.amazon.sos.sos_profile.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

// Yields the status on the right when present, otherwise the unchanged state on the left
object SendCodeStatusGetter : (SosProfileState) -> Either<SosProfileState, SendCodeStatus> by { state ->
  state.sendCodeStatus?.let { it.right() } ?: state.left()
}
