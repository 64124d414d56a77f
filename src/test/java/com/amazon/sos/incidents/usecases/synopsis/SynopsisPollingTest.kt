/*
 * Calls shouldStopGeneration for each generation state with the second argument below the third,
 * then once with the two equal.
 */
package com.amazon.sos.incidents.usecases.synopsis

import com.amazon.sos.type.GenerationState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The synopsis rule: polling for a synopsis goes on while it is being generated and stops once it is done, failed, not allowed, or timed out. */
class SynopsisPollingTest {
    @Test
    fun pollingStopsOnceTheSynopsisIsDoneAndGoesOnWhileItIsInProgress() {
        val stops = listOf(GenerationState.GENERATION_IN_PROGRESS, null, GenerationState.GENERATION_AVAILABLE,
            GenerationState.GENERATION_FAILED, GenerationState.GENERATION_NOT_ALLOWED).map { shouldStopGeneration(it, 5_000, 30_000) }
        // In progress and null go on; available, failed and not allowed stop.
        assertEquals(listOf(false, false, true, true, true), stops)
        // When the second and third values are equal, even an in-progress synopsis stops.
        assertEquals(true, shouldStopGeneration(GenerationState.GENERATION_IN_PROGRESS, 30_000, 30_000))
    }
}
