/*
 * Shared names and limits for the Kinesis recorder storage and logging.
 */
package com.amazon.sos.kinesis

internal const val KINESIS_DIRECTORY = "kinesisRecorderStorage"

internal const val DEAD_LETTER_LISTENER_TAG = "DeadLetterListener"

internal const val MAX_KINESIS_STORAGE = 100000L
