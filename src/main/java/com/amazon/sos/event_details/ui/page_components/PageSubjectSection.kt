package com.amazon.sos.event_details.ui.page_components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

val defaultPageSubject =
    "To:page-sample-test-team1@corp.example SIM P260401507 Upgraded Sev2 - a11y level access test ticket"

@Composable
fun PageSubjectSection(incidentSubject: String?) {
    val subjectTitle = stringResource(R.string.subject)
    // A null, empty or whitespace-only subject falls back to the localized no-subject text, so the
    // card never shows an empty body.
    val subtitle = if (!incidentSubject.isNullOrBlank()) {
        incidentSubject
    } else {
        stringResource(R.string.no_subject)
    }

    // The subject heading and the chosen text render together in one titled card with the
    // short-text icon.
    TitleContentCard(
        title = subjectTitle,
        content = subtitle,
        icon = R.drawable.outline_short_text_24
    )
}
