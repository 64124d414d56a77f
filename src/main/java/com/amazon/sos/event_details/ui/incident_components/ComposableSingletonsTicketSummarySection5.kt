/*
 * Renders TicketSummarySection once with fixed literal arguments and READ_ONLY access, unless the
 * composer may skip.
 */
package com.amazon.sos.event_details.ui.incident_components

import androidx.compose.runtime.Composer
import com.amazon.sos.type.AccessLevel

internal object `ComposableSingletons$TicketSummarySectionKt$5` : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skip recomposition when the inputs are unchanged
        if ((p2 and 0xb) == 2 && p1.skipping) {
            // With p2 = 2, 2 and 0xb is 2, so a skipping composer skips; p2 = 3 gives 3 and always
            // renders.
            p1.skipToGroupEnd()
        } else {
            TicketSummarySection("c1d89382-863f-401f-a684-563cfbab93e233333", null, "Pending", "2", null, AccessLevel.READ_ONLY, null, null, false, p1, 224694, 448)
        }
    }
}
