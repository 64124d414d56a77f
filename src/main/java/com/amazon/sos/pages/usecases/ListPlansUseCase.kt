/*
 * Fetches the plans for a contact ARN from the SOS client and unwraps the response into its list
 * of plans.
 */
package com.amazon.sos.pages.usecases

import com.amazon.sos.backend.SosClient
import com.amazonaws.services.aws_android_sdk_sos.model.Plan
import io.reactivex.Single

class ListPlansUseCase(private val sosClient: SosClient) {

    operator fun invoke(contactArn: String): Single<List<Plan>> {
        return sosClient.listPlans(contactArn = contactArn).map { it.plans }
    }
}
