/*
 * Schema descriptor for the SosQueryResponse interface, which SosProfile implements.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.InterfaceType

class SosQueryResponse {
    companion object {
        val type = InterfaceType.Builder(
            "SosQueryResponse" 
        ).build()


    }
}
