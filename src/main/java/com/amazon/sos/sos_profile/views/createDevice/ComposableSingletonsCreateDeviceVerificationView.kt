/*
 * Keeps eleven composable lambdas for the create-device verification screen in one object, each
 * built on first read and reused after that. Nine come from builder functions. The two written
 * inline are a body-style line from the going_back_now string resource and a small headline
 * reading Create Channel. Slots with a RowScope receiver can only be called inside a row layout,
 * while the others fit any content slot.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

internal object ComposableSingletonsCreateDeviceVerificationViewKt {
/**
 * LazyThreadSafetyMode.NONE takes no lock, so reads must not race on first use or the builder may
 * run more than once.
 */
internal val lambda_1:
    @Composable() (RowScope.() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda1()
}
internal val lambda_2:
    @Composable() (RowScope.() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda4()
}
internal val lambda_3:
    @Composable() (RowScope.() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda5()
}
internal val lambda_4:
    @Composable() (RowScope.() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda6()
}
internal val lambda_5:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda7()
}
internal val lambda_6:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    // Body-style text, unlike the headline style of lambda_7 below.
    @Composable { ->
        Text(
        stringResource(R.string.going_back_now),
        style = MaterialTheme.typography.bodyMedium,
        )
    }
}
internal val lambda_7:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    @Composable { ->
        Text(
        "Create Channel",
        style = MaterialTheme.typography.headlineSmall,
        )
    }
}
internal val lambda_8:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda10()
}
internal val lambda_9:
    @Composable() (RowScope.() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda11()
}
internal val lambda_10:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda2()
}
internal val lambda_11:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildCreateDeviceVerificationLambda3()
}
}
