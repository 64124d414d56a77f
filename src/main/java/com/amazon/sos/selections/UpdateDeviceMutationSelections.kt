/*
 * Describes, as data, what the updateDevice mutation selects: the root field, fed the operation's
 * request variable, and three required fields of its response. Code and message are non-null
 * strings and success a non-null boolean. The updateDevice field itself stays nullable, since its
 * type is not wrapped in notNull.
 */
package com.amazon.sos.selections

import com.amazon.sos.type.GraphQLBoolean
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.UpdateDeviceResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object UpdateDeviceMutationSelections {
    /**
     * Kept above __root because the object initializes its properties top to bottom, and __root
     * needs this list already built.
     */
    private val __updateDevice: List<CompiledSelection> = listOf(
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
     * The value CompiledVariable("request") refers to the operation's variable named request,
     * resolved when the selection is used.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "updateDevice", 
            type = UpdateDeviceResponse.type
        ).arguments(listOf(
            CompiledArgument.Builder(
                name = "request", 
                value = CompiledVariable("request")
            ).build()
        )).selections(__updateDevice)
        .build()
    )
}
