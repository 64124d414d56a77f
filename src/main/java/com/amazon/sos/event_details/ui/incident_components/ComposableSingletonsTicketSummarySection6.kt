/*
 * Renders TicketSummarySection with fixed literal arguments and PUBLIC access, unless the skip
 * check lets the composer skip.
 */
package com.amazon.sos.event_details.ui.incident_components

import androidx.compose.runtime.Composer
import com.amazon.sos.type.AccessLevel

internal object `ComposableSingletons$TicketSummarySectionKt$6` : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skip recomposition when the inputs are unchanged
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Differs from the $7 call only in passing AccessLevel.PUBLIC instead of PRIVATE.
            TicketSummarySection("150239-2345678-56789", "V123456789", "Pending", "2", 9999999, AccessLevel.PUBLIC, null, null, false, p1, 224694, 448)
        }
    }
}
