/*
 * Holds the log tag that the delete use case passes to Logger.
 */
package com.amazon.sos.pages.usecases

internal const val TAG = "DeleteLocalPagesIfIsLocallyReadUseCase"
