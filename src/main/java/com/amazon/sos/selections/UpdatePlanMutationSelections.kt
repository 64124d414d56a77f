/*
 * Describes, as data, what the updatePlan mutation selects: the root field, given the operation's
 * request variable, and code, message and success from its response. All three are notNull, so a
 * present response must supply each, while updatePlan itself may be null because its type lacks
 * notNull.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.UpdatePlanResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdatePlanMutationSelections {
    /**
     * Sits above __root so it is initialized first; object properties run in textual order.
     */
    private val __updatePlan: List<CompiledSelection> = listOf(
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
     * The request argument is bound to the operation variable of the same name, not to a literal
     * value.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "updatePlan", 
            type = UpdatePlanResponse.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "request", 
                value = CompiledVariable("request")
            ).build()
        )).selections(__updatePlan)
        .build()
    )
}
