/*
 * Maps each visual mode to a fixed integer code: system 0, light 1, dark 2.
 */
package com.amazon.sos.profile.utils

object VisualModeUtils {

    val modeMap = mapOf(
        VisualMode.SYSTEM to 0,
        VisualMode.LIGHT to 1,
        VisualMode.DARK to 2
    )
}
