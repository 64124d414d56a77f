/*
 * No-argument callback that wraps the dial intent in a StartConferenceCall event and passes it to
 * the debouncer instead of launching it directly.
 */
package com.amazon.sos.page_details.ui

import android.content.Context
import android.content.Intent
import com.amazon.sos.backend.ConfCallDetails
import com.amazon.sos.paging_readiness.util.ComposeDebouncer

internal class DialConferenceCall(
    private val confCallDetails: ConfCallDetails,
    private val composeDebouncer: ComposeDebouncer,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        // Opens the dialer with the conference number, debounced against repeated taps
        val callIntent = Intent(Intent.ACTION_DIAL, confCallDetails.confCallURL)
        composeDebouncer.processEvent(
            event = StartConferenceCall(context, callIntent)
        )
    }
}
