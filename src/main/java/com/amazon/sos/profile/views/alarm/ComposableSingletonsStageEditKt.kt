/*
 * Holds reusable composable blocks for the alarm stage edit screen, each built once as a field and
 * passed by reference wherever a slot wants composable content. The confirm and dismiss labels are
 * typed as RowScope content so they fit button slots. The last block renders StageEditContent with
 * a default ProfileState and no snackbar, so the screen can be previewed without real data.
 */
package com.amazon.sos.profile.views.alarm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.snackbar.SnackbarState

internal object `ComposableSingletons$StageEditKt` {

    internal val lambda_1 =
        @Composable
        {
            BackButton()
        }

    internal val lambda_2: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(stringResource(R.string.confirm))
        }

    /**
     * Draws nothing, for a slot that must be filled but should stay blank.
     */
    internal val lambda_3 =
        @Composable
        {
        }

    internal val lambda_4: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(
                text = stringResource(R.string.dismiss),
                color = MaterialTheme.colorScheme.onSurface
            )
        }

    internal val lambda_5 =
        @Composable
        {
            // A default ProfileState plus SnackbarState.None give the edit screen enough to render
            // without real profile data or a pending message.
            StageEditContent(ProfileState(), SnackbarState.None)
        }
}
