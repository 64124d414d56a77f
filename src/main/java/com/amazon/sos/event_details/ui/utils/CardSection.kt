/*
 * Shows caller content in a surface-colored card with 2 dp elevation, swapping it for shimmer
 * placeholders while loading and optionally making it selectable.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Shimmer settings go to ShimmerBoxes as given; the defaults ask for three boxes of height 24 with
 * widths 0.9, 1 and 1.
 */
@Composable
fun CardSection(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    shimmerBoxCount: Int = 3,
    shimmerBoxHeights: List<Int> = List(3) { 24 },
    shimmerBoxWidths: List<Float> = listOf(0.9f, 1f, 1f),
    enableCopy: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The loading test tag is added after the caller's modifier, so tests can find it only while
    // the card is loading.
    Card(
        modifier = modifier.then(
            if (isLoading) Modifier.testTag("cardSectionLoading") else Modifier
        ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Loading takes precedence: content is not composed and enableCopy is ignored.
        if (isLoading) {
            ShimmerBoxes(
                count = shimmerBoxCount,
                heights = shimmerBoxHeights,
                widths = shimmerBoxWidths
            )
        } else if (enableCopy) {
            // The text inside can be selected and copied.
            SelectionContainer { content() }
        } else {
            content()
        }
    }
}
