package com.amazon.sos.kinesis

/**
 * Private top-level, so it does not clash with other files' TAG.
 */
private const val TAG = "KinesisWorkerBuilder"
