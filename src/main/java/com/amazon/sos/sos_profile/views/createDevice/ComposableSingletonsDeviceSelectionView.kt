/*
 * Builds a create-channel preview from lazily created composable lambdas. lambda_5 puts a title, a
 * back button and an empty actions slot into a top app bar. lambda_6 places the device selection
 * content under that bar, and buildDeviceSelectionLambda7 joins the two in a Scaffold behind
 * lambda_7. lambda_8 and lambda_9 show two form fields on their own: the device-name form given an
 * error, and a phone-number field that keeps its own edited text.
 */
package com.amazon.sos.sos_profile.views.createDevice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton

/**
 * Each property below is a lazy delegate, so a lambda is created on its first read and that same
 * instance is returned afterwards.
 */
internal object ComposableSingletonsDeviceSelectionViewKt {
internal val lambda_1:
    @Composable() (RowScope.() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    // Row content that is just the creating_your_device string, with the default text style.
    @Composable { ->
        Text(
        stringResource(R.string.creating_your_device),
        )
    }
}
internal val lambda_2:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    @Composable { ->
        Text(
        "Create Channel",
        style = MaterialTheme.typography.titleMedium,
        )
    }
}
internal val lambda_3:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    @Composable { ->
        BackButton()
    }
}
internal val lambda_4:
    @Composable() (RowScope.() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    // Empty actions slot, so the top bar gets no trailing actions.
    @Composable { ->
    }
}
internal val lambda_5:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    // Reading lambda_5 reads lambda_2, lambda_3 and lambda_4, so its first use also builds those
    // three.
    @Composable { ->
        TopAppBar(
        title = lambda_2,
        navigationIcon = lambda_3,
        actions = lambda_4,
        )
    }
}
internal val lambda_6:
    @Composable() ((PaddingValues) -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    // The Scaffold passes the space its top bar takes as paddingValues, and applying them keeps
    // the selection content below the bar. onCreateClick does nothing here.
    @Composable { paddingValues ->
        DeviceSelectionView(
        modifier = Modifier.padding(paddingValues),
        onCreateClick = {
        },
        )
    }
}
internal val lambda_7:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    buildDeviceSelectionLambda7()
}
internal val lambda_8:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    // Text and error hold the same string, with the caret collapsed at offset 0, so the form gets
    // a filled field and an error together.
    @Composable { ->
        DeviceNameForm(
        text = TextFieldValue(
            text = "duplicate device name",
            selection = TextRange(
                start = 0,
                end = 0,
                ),
            composition = null,
            ),
        error = "duplicate device name",
        onChange = {
        },
        )
    }
}
internal val lambda_9:
    @Composable() (() -> Unit)
by lazy(LazyThreadSafetyMode.NONE) {
    @Composable { ->
        var composableTextFieldValue by remember {
            mutableStateOf(
            TextFieldValue(
            text = "",
            selection = TextRange(
                start = 0,
                end = 0,
                ),
            composition = null,
            ), ) }
        PhoneNumberField(
        phoneNumber = composableTextFieldValue,
        null,
        onChange = {
            composableTextFieldValue = it
        },
        )
    }
}

/**
 * The create-channel screen as previewed: the top bar of lambda_5 over the selection content of
 * lambda_6.
 */
private fun buildDeviceSelectionLambda7(): @Composable () -> Unit = {
    Scaffold(
        topBar = ComposableSingletonsDeviceSelectionViewKt.lambda_5,
        content = ComposableSingletonsDeviceSelectionViewKt.lambda_6,
    )
}
}
