/*
 * Copies the state with a new default plan ARN; the non-null parameter means it can never unset
 * it.
 */
package com.amazon.sos.sos_profile.reducers

object DefaultPlanArnSetter: (SosProfileState, String) -> SosProfileState {
    override fun invoke(sosProfileState: SosProfileState, defaultPlanArn: String): SosProfileState {
        return sosProfileState.copy(defaultPlanArn = defaultPlanArn)
    }
}
