/*
 * Keeps one shared composable that shows the localized R.string.cont text inside a RowScope slot.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

/**
 * Because the lambda is an internal var, code anywhere in the module can reassign it.
 */
object `ComposableSingletons$LoadingDeviceViewKt` {
    // Label content of the "continue" button
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cont))
    }
}
