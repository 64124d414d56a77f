/*
 * Describes, as data, what the resetActivationCode mutation selects: the root field, given the
 * operation's request variable, and three fields of its response. Unlike the ticket mutations,
 * code, message and success are all wrapped with notNull, so each is required whenever the
 * response object is present, while the root field itself stays nullable.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.ResetActivationCodeResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object ResetActivationCodeMutationSelections {
    /**
     * Declared before __root, since initializers in an object run in textual order and __root
     * reads this list when built.
     */
    private val __resetActivationCode: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "code", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "message", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "success", 
            type = GraphQLBoolean.type.notNull()
        ).build()
    )

    /**
     * The argument holds a CompiledVariable, so it names the variable "request" rather than a
     * value; the actual input comes from the operation's variables.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "resetActivationCode", 
            type = ResetActivationCodeResponse.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "request", 
                value = CompiledVariable("request")
            ).build()
        )).selections(__resetActivationCode)
        .build()
    )
}
