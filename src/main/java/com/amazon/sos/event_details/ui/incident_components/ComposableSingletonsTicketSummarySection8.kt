/*
 * Renders TicketSummarySection like the $7 object with PRIVATE access, but passes true as the
 * ninth argument, unless skipped.
 */
package com.amazon.sos.event_details.ui.incident_components

import androidx.compose.runtime.Composer
import com.amazon.sos.type.AccessLevel

internal object `ComposableSingletons$TicketSummarySectionKt$8` : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skip recomposition when the inputs are unchanged
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Besides the true flag, the two trailing integers also differ from the $7 call, while
            // every other argument matches it.
            TicketSummarySection("150239-2345678-56789", "V123456789", "Pending", "2", 9999999, AccessLevel.PRIVATE, null, null, true, p1, 100887990, 192)
        }
    }
}
