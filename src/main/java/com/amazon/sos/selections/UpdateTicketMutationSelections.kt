/*
 * Describes, as data, what the updateTicket mutation selects: the root field, given the
 * operation's request variable, and only code and message from its response. Both are plain
 * GraphQLString types without notNull, so either may be null, and there is no success field.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.UpdateTicketResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object UpdateTicketMutationSelections {
    /**
     * Declared before __root, which reads it during the object's in-order initialization.
     */
    private val __updateTicket: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "code", 
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "message", 
            type = GraphQLString.type
        ).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "updateTicket", 
            type = UpdateTicketResponse.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "request", 
                value = CompiledVariable("request")
            ).build()
        )).selections(__updateTicket)
        .build()
    )
}
