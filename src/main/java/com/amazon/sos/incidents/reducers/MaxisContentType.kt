/*
 * Pairs each content type with its type string and parses a string back.
 */
package com.amazon.sos.incidents.reducers

enum class MaxisContentType(val typeString: String) {
    PLAIN_TEXT("text/plain"),
    AMZ_MARKDOWN("text/amz-markdown-sim"); // TODO: different depending on environment?

    companion object {
        val DEFAULT_CONTENT_TYPE = PLAIN_TEXT

        /**
         * Null or unmatched strings, e.g. "text/html", yield PLAIN_TEXT.
         */
        fun fromTypeString(typeString: String?): MaxisContentType =
            values().firstOrNull { it.typeString == typeString } ?: DEFAULT_CONTENT_TYPE
    }
}
