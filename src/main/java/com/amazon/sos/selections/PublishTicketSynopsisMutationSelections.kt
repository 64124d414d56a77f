/*
 * Describes, as data, what the publishTicketSynopsis mutation selects: the root field, given the
 * operation's request variable, and two nullable strings, code and message, read from its result.
 * Apollo can walk a response against these lists without the generated parser classes.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.PublishTicketSynopsisResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object PublishTicketSynopsisMutationSelections {
    /**
     * Must stay above __root, because an object's properties initialize top to bottom; placed
     * below, __root would capture null here.
     */
    private val __publishTicketSynopsis: List<CompiledSelection> = listOf(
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
            name = "publishTicketSynopsis", 
            type = PublishTicketSynopsisResponse.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "request", 
                value = CompiledVariable("request")
            ).build()
        )).selections(__publishTicketSynopsis)
        .build()
    )
}
