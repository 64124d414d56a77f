package com.amazon.sos.util.extensions

import com.apollographql.apollo3.exception.ApolloException

internal fun Throwable.getErrorMessageOrDefault(defaultErrorMessage: String): String {
    val message = when (this) {
        // Apollo errors embed the server text as "message = ..."; pull that part out when present
        is ApolloException -> Regex("message\\s*=\\s*([^,)]+)")
            .find(message ?: "")?.groupValues?.get(1)?.trim() ?: message
        else -> localizedMessage ?: message
    }

    // The default applies only when the throwable carries no message at all.
    return message ?: defaultErrorMessage
}
