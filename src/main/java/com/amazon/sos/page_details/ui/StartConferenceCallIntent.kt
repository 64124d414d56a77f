/*
 * No-argument callback that starts the activity for the stored intent from the stored context.
 */
package com.amazon.sos.page_details.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

internal class StartConferenceCall(
    private val context: Context,
    private val callIntent: Intent
) : () -> Unit {

    override fun invoke() {
        // Null means no launch options bundle.
        ContextCompat.startActivity(context, callIntent, null)
    }
}
