/*
 * Wraps a list of EscalationPlan values, held as the planList column of UserPlans.
 */
package com.amazon.sos.storage.sos_profile

data class EscalationPlanList (
   val plans: List<EscalationPlan>
)
