/*
 * Defines the survey steps as singleton objects, each giving the string resource for its header.
 * The reducer starts every survey at WasYourAttentionRequired and then moves to whichever step an
 * OnSubmit action carries.
 */
package com.amazon.sos.survey

import androidx.annotation.StringRes
import com.amazon.sos.R

sealed interface TicketSurvey {
    @get:StringRes
    val header: Int

    companion object {
        /**
         * Lists all three steps in order; firstQuestion returns the first of them.
         */
        fun values(): List<TicketSurvey> = listOf(WasYourAttentionRequired, WhyWasThisNotRequired, ThankYou)
        fun firstQuestion() = WasYourAttentionRequired
    }

    data object WasYourAttentionRequired : TicketSurvey {
        override val header: Int
            get() = R.string.was_your_immediate_attention_required_for_this_page
    }

    data object WhyWasThisNotRequired : TicketSurvey {
        override val header: Int
            get() = R.string.why_was_this_not_a_page_requiring_immediate_attention
    }

    data object ThankYou : TicketSurvey {
        override val header: Int
            get() = R.string.thank_you_for_your_feedback
    }
}
