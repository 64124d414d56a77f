/*
 * Parses and writes the books query response: a top-level Data holding an optional list of Book
 * entries, each with an author and a title. Data composes Book with obj(), nullable(), list() and
 * nullable() again, so both the whole array and any element in it may be null. Book reads its two
 * required strings by their index in RESPONSE_NAMES and writes them back in the same order.
 */
package com.amazon.sos.adapter

import com.amazon.sos.GetBooksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetBooksQuery_ResponseAdapter {
    object Data: Adapter<GetBooksQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBooksQuery.Data {
            var books: List<GetBooksQuery.Book?>? = null
            while (true) {
                // Read the key
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Wrapper order matters. The inner nullable() lets an element be null, and the
                    // outer one lets the "books" value itself be null. For example, [null, {...}]
                    // gives a two-item list whose first item is null.
                    0 -> books = Book.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetBooksQuery.Data(
                books = books
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBooksQuery.Data) {
            writer.name("books")
            Book.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.books)
        }

        val RESPONSE_NAMES = listOf(
            "books"
        )
    }

    object Book: Adapter<GetBooksQuery.Book> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBooksQuery.Book {
            var author: String? = null
            var title: String? = null
            while (true) {
                // Read the key
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> author = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // author!! and title!! throw NullPointerException when either key is missing, so one
            // incomplete book makes reading the whole response fail.
            return GetBooksQuery.Book(
                author = author!!,
                title = title!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBooksQuery.Book) {
            writer.name("author")
            StringAdapter.toJson(writer, customScalarAdapters, value.author)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
        }

        val RESPONSE_NAMES = listOf(
            "author",
            "title"
        )
    }
}
