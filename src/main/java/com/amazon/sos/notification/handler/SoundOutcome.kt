package com.amazon.sos.notification.handler

/**
 * Describes what happened (or failed to happen) with the page notification sound.
 */
enum class SoundOutcome {
    /**
     * Default before any sound step runs; it maps to no sound metric.
     */
    NotConfigured,
    Played,
    PlayedDefault,
    BypassedSnoozed,
    BypassedLocallyRead,
    BypassedDND,
    Failed
}
