package com.amazon.sos.sos_profile.reducers

/**
 * Copies the profile state with a new add-to-plan status; a non-null value means this cannot reset
 * it.
 */
object AddToPlanStatusSetter :
    (SosProfileState, AddToPlanStatus) -> SosProfileState {
    override fun invoke(sosProfileState: SosProfileState, value: AddToPlanStatus): SosProfileState {
        return sosProfileState.copy(addToPlanStatus = value)
    }
}
