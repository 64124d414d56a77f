/*
 * Schema descriptor for the PublishTicketSynopsisResponse object type; it lists TicketyResponse as
 * its one implemented interface.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class PublishTicketSynopsisResponse {
    companion object {
        val type = ObjectType.Builder(
            "PublishTicketSynopsisResponse" 
        ).interfaces(listOf(
                TicketyResponse.type
            )
        ).build()


    }
}
