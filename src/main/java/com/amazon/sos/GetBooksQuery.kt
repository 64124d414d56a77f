/*
 * Describes a GraphQL query with no variables for Apollo Kotlin. It supplies the operation's id,
 * name and document text, and hands response parsing to a response adapter and a compiled root
 * field whose selections come from GetBooksQuerySelections. serializeVariables writes nothing, and
 * the parsed result is Data, holding a nullable list of nullable Book entries.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetBooksQuery_ResponseAdapter
import com.amazon.sos.selections.GetBooksQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query with no variables
 */

class GetBooksQuery : Query<GetBooksQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "43ec318e20e328295150d4ede731a832081a8a88d2c2b57ade4f4a7af3a6c5b3"
        const val OPERATION_NAME: String = "GetBooks"
        val OPERATION_DOCUMENT: String
            get() = "query GetBooks { books { author title } }"
    }

    /**
     * The query carries no state, so any two instances are equal and hash alike, and equality
     * depends only on the runtime class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
    }

    override fun adapter(): Adapter<Data> = GetBooksQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", type = com.amazon.sos.type.Query.type)
        .selections(selections = GetBooksQuerySelections.__root)
        .build()

    /**
     * Both the list and each element may be null, but any Book present must have a non-null author
     * and title.
     */
    data class Data(
        val books: List<Book?>?,
    ) : Query.Data

    data class Book(
        val author: String,
        val title: String,
    )
}
