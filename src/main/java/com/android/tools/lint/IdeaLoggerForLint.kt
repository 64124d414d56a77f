/*
 * Sends IntelliJ logger errors to stderr, with text built from the throwable's attachments added
 * to the message.
 */
package com.android.tools.lint

import com.intellij.openapi.diagnostic.DefaultLogger

// Dumps IntelliJ exceptions to stderr.
@Suppress("UnstableApiUsage")
internal class IdeaLoggerForLint(category: String) : DefaultLogger(category) {
    override fun error(message: String?, t: Throwable?, vararg details: String) {
        dumpExceptionsToStderr(message + attachmentsToString(t), t, *details)
    }
}
