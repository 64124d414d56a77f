/*
 * Draws a full-width, elevated banner card that shows a line of text in the h3 style above a
 * right-aligned button. Banner takes only the text and an optional modifier and sets its layout
 * itself. test2 renders it with sample text inside PagingTheme for the Compose preview.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.Typog

@Composable
fun Banner(bannerText: String, modifier: Modifier = Modifier) {
    // The integer arguments are percentages in top-start, top-end, bottom-end, bottom-start order,
    // so only the bottom corners are rounded, at 20% of the shape's smaller side.
    Surface(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(0, 0, 20, 20),
            elevation = 5.dp
    ) {
        // The divider is drawn at the top edge of the surface, above the padded content.
        Divider(thickness = 1.dp)
        Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            Text(
                    text = bannerText,
                    style = Typog.h3
            )
            // Alignment.End moves this row to the right edge of the column, below the text.
            Row(
                    modifier = Modifier.align(Alignment.End),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {

                // The button is disabled and has an empty click handler and no content.
                Button(
                        onClick = {

                        },
                        enabled = false) {
                }
            }
        }
    }
}

@Preview
@Composable
fun test2() {
    PagingTheme {
        Banner(
                bannerText = "Password Hint: Your Mother's Favorite Color",
        )
    }
}
