/*
 * Supplies two fixed row bodies for the feedback category selector, each drawing an icon and a
 * matching label inside a RowScope. The icon's content description reuses the label string, and
 * both labels use the shared h5 style.
 */
package com.amazon.sos.feedback_form.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog

/**
 * Row content for the issue category; requiredSize forces a 48dp box and the 8dp padding insets
 * the icon within it.
 */
val issueItem: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_baseline_bug_report_24),
        contentDescription = stringResource(id = R.string.issue),
        modifier = Modifier.requiredSize(48.dp).padding(8.dp),
    )
    Text(
        text = stringResource(id = R.string.issue),
        style = typog.h5,
    )
}

/**
 * Same layout as issueItem, with the build icon and the feature request text.
 */
val featureRequestItem: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_baseline_build_24),
        contentDescription = stringResource(id = R.string.feature_request),
        modifier = Modifier.requiredSize(48.dp).padding(8.dp),
    )
    Text(
        text = stringResource(id = R.string.feature_request),
        style = typog.h5,
    )
}
