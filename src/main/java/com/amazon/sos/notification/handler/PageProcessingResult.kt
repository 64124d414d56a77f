package com.amazon.sos.notification.handler

/**
 * Contains the results of the page processing steps for metrics
 *
 * Default values for each property describe a state in which that property was not completed yet.
 */
data class PageProcessingResult(
    var pageStored: Boolean = false,
    var deliveryReceiptSent: Boolean = false,
    var contentUnredacted: Boolean = false,
    var soundConfigured: Boolean = false,
    var notificationCreated: Boolean = false,
    var soundOutcome: SoundOutcome = SoundOutcome.NotConfigured,
    var hasErrors: Boolean = false
) {
    /** Page processed durably without errors */
    val processedWithoutErrors: Boolean
        get() = pageStored && !hasErrors

    /** Page processed durably and seen by the user without faults */
    val processedWithoutFaults: Boolean
        get() = pageStored && notificationCreated && (soundOutcome != SoundOutcome.Failed)
}
