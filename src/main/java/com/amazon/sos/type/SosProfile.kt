/*
 * Schema descriptor for the SosProfile object type, listing SosQueryResponse as its one
 * implemented interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class SosProfile {
    companion object {
        val type = ObjectType.Builder(
            "SosProfile" 
        ).interfaces(listOf(
                SosQueryResponse.type
            )
        ).build()


    }
}
