/*
 * Returns a copy of the first PagesState whose planList becomes the second argument, leaving the
 * first unchanged.
 */
package com.amazon.sos.pages.reducers

import com.amazonaws.services.aws_android_sdk_sos.model.Plan

object PlanListSetter : (PagesState, List<Plan>) -> PagesState {
    override fun invoke(first: PagesState, second: List<Plan>) = first.copy(planList = second)
}
