/*
 * Renders a back-arrow icon button whose click runs the given callback, which by default
 * dispatches a pop-screen navigation action to the shared Store.
 */
package com.amazon.sos.compose.util

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.redux.Store

@Composable
fun BackButton(
        function: () -> Unit = { Store.dispatch(NavigationAction.PopScreen) } // By default try to pop
) {
    // Keyed on function, so the same click lambda is reused across recompositions until a
    // different callback is passed.
    val onClick = remember(function) { { function() } }
    IconButton(
            onClick = onClick,
            content = {
                Icon(
                        painter = painterResource(id = R.drawable.baseline_arrow_back_24),
                        null,
                )
            }
    )
}
