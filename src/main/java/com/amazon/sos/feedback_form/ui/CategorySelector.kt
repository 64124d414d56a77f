/*
 * Shows the current feedback category in a card, with a matching icon, and lets the user pick a
 * new one from a dropdown menu. Clicking the card opens the menu, and the card's measured size
 * sets the menu's width. Picking an item passes the new category to the callback and closes the
 * menu. The card only reads the category state and never writes it, so the shown category changes
 * only when the caller updates that state.
 */
package com.amazon.sos.feedback_form.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.feedback_form.reducers.Category

/**
 * The caller's modifier is applied first, and then the card adds its own top padding, click
 * handler and size tracking after it.
 */
@Composable
fun CategorySelector(
    category: MutableState<Category>,
    onCategoryChange: (Category) -> Unit,
    modifier: Modifier
) {
    // This flag alone controls whether the menu is open, and remember keeps it across
    // recompositions.
    var expanded by remember { mutableStateOf(false) }
    // This starts at zero and is set only after the card is laid out, so the menu's width is 0 dp
    // until the first layout pass.
    var rowSize by remember { mutableStateOf(Size.Zero) }
    // This padding is used only for Category.None, where no icon is drawn before the text.
    val categoryModifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)

    Card(
        modifier = modifier
            .padding(top = 8.dp)
            .clickable { expanded = true }
            .onGloballyPositioned { coordinates -> rowSize = coordinates.size.toSize() }
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = R.string.select_a_category),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                style = typog.h5
            )
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Only Issue and FeatureRequest get an icon. Any other category shows its text
                // alone.
                if (category.value is Category.Issue) {
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_bug_report_24),
                        contentDescription = stringResource(R.string.issue),
                        modifier = Modifier
                            .requiredSize(36.dp)
                            .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                    )
                } else if (category.value is Category.FeatureRequest) {
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_build_24),
                        contentDescription = stringResource(R.string.feature_request),
                        modifier = Modifier
                            .requiredSize(36.dp)
                            .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                    )
                }
                // The label is whatever the category's toString returns.
                Text(
                    text = category.value.toString(),
                    modifier = if (category.value is Category.None) {
                        categoryModifier
                    } else {
                        Modifier
                    },
                    style = typog.body1
                )
            }
            // The menu sits in a top-start Box below the row, so it opens from the card's lower
            // content.
            Box(contentAlignment = Alignment.TopStart) {
                // Density turns the measured pixel width into dp. For example, 720 px at a density
                // of 2.0 gives 360 dp.
                val density = LocalDensity.current
                // The menu is as wide as the card it opens from.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier
                        .width(with(density) { rowSize.width.toDp() })
                        .semantics(mergeDescendants = true) {},
                ) {
                    // Each item sends its category and then closes the menu. Picking the category
                    // that is already selected still calls the callback.
                    DropdownMenuItem(onClick = {
                        onCategoryChange(Category.Issue)
                        expanded = false
                    }) { Text(text = stringResource(id = R.string.issue), style = typog.h5) }
                    DropdownMenuItem(onClick = {
                        onCategoryChange(Category.FeatureRequest)
                        expanded = false
                    }) {
                        Text(
                            text = stringResource(id = R.string.feature_request),
                            style = typog.h5
                        )
                    }
                }
            }
        }
    }
}
