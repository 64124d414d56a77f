/*
 * Maps content MIME type strings to ContentType values. fromTypeString falls back to PLAIN_TEXT
 * for null or unmatched input.
 */
package com.amazon.sos.incidents.reducers

enum class ContentType(val typeString: String) {
    PLAIN_TEXT("text/plain"),
    AMZ_MARKDOWN("text/amz-markdown-sim");

    companion object {
        val DEFAULT_CONTENT_TYPE = PLAIN_TEXT
        fun fromTypeString(typeString: String?): ContentType =
            values().firstOrNull { it.typeString == typeString } ?: DEFAULT_CONTENT_TYPE
    }
}
