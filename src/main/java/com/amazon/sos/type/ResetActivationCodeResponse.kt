/*
 * Schema descriptor for the ResetActivationCodeResponse object type, listing SosMutationResponse
 * as its one implemented interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class ResetActivationCodeResponse {
    companion object {
        val type = ObjectType.Builder(
            "ResetActivationCodeResponse" 
        ).interfaces(listOf(
                SosMutationResponse.type
            )
        ).build()


    }
}
