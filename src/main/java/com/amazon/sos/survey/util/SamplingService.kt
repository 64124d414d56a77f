/*
 * Decides deterministically whether a string falls within a sampling percentage, based on its
 * hash.
 */
package com.amazon.sos.survey.util

import kotlin.math.abs

class SamplingService {

    fun shouldSampleUUID(uuid: String, percentage: Int): Boolean {
        require(percentage in 0..100) { "Percentage must be between 0 and 100" }

        if (percentage == 0) {
            return false
        }

        if (percentage == 100) {
            return true
        }

        val hash = uuid.hashCode()
        // Remainder lies in -99..99, so abs yields 0..99; hash -1234 gives 34.
        val normalizedValue = abs(hash % 100)
        return normalizedValue < percentage
    }
}
