/*
 * Reads the list of Plan models held in a PagesState's planList.
 */
package com.amazon.sos.pages.reducers

import com.amazonaws.services.aws_android_sdk_sos.model.Plan

object PlanListGetter : (PagesState) -> List<Plan> {
    override fun invoke(pagesState: PagesState) = pagesState.planList
}
