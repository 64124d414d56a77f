/*
 * Draws the body of a card: a half-width divider, a "save changes" prompt, and two equally wide
 * buttons side by side. It is a composable function object, not a composable function, so a caller
 * can pass an instance as a `Card`'s content. It holds no state of its own. The six values it
 * receives go straight to the two click handlers, so those handlers read and write the same
 * `MutableState` instances the caller owns. The outlined button gets only the two edited-field
 * states. The filled button gets all six values.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.domain.PageUi
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import kotlin.jvm.internal.Ref

private class PagerCardContent (
    private val editedStatus: MutableState<String>,
    private val editedSeverity: MutableState<String>,
    private val composeDebouncer: ComposeDebouncer,
    private val justSaved: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val currentlyViewedPage: Ref.ObjectRef<PageUi>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Everything stacks from the top with 16dp of padding. Each child is centred horizontally
        // unless it fills the width itself.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Spans half of the column's width, centred by the Column's horizontal alignment.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(.5f),
                thickness = 3.dp,
                startIndent = 0.dp
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    text = stringResource(R.string.save_changes_q),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = typog.h3
                )
                // The weighted Spacer takes the row's leftover width, so the title sits at the
                // start instead of being centred by the Column.
                Spacer(Modifier.weight(1f))
            }

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Remembering keyed on both states reuses one `ResetEditedFields` instance across
                // recompositions. A new one is built only when a different state object is passed
                // in.
                OutlinedButton(
                    onClick = remember(editedStatus, editedSeverity) { ResetEditedFields(editedStatus, editedSeverity) },
                    modifier = Modifier.weight(1f)
                ) {
                    OutlinedButtonLabel()
                }
                // Both buttons carry weight 1f, so they split the width left after this 8dp gap
                // equally.
                Spacer(Modifier.width(8.dp))
                // `SaveChanges` is not wrapped in `remember`, so each recomposition builds a fresh
                // handler from the current arguments.
                Button(
                    onClick = SaveChanges(composeDebouncer, justSaved, refreshing, currentlyViewedPage, editedStatus, editedSeverity),
                    Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.secondary
                    )
                ) {
                    ButtonLabel()
                }
            }
        }
    }
}
