/*
 * Schema descriptor for the SosMutationResponse interface type, implemented by
 * ResetActivationCodeResponse.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.InterfaceType

class SosMutationResponse {
    companion object {
        val type = InterfaceType.Builder(
            "SosMutationResponse" 
        ).build()


    }
}
