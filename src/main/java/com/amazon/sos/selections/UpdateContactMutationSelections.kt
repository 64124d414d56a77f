/*
 * Describes, as data, what the updateContact mutation selects: the root field, fed the operation's
 * request variable, and its code, success and message fields. All three are notNull, so a present
 * response must carry each of them. The root field's own type has no notNull, so the whole result
 * may be null.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.UpdateContactResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdateContactMutationSelections {
    /**
     * Listed before __root on purpose: object properties initialize in order, and __root passes
     * this list to selections().
     */
    private val __updateContact: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "code", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "success", 
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "message", 
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Only one argument, request, is declared; its value is bound by name to the operation
     * variable of that name rather than fixed here.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "updateContact", 
            type = UpdateContactResponse.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "request", 
                value = CompiledVariable("request")
            ).build()
        )).selections(__updateContact)
        .build()
    )
}
