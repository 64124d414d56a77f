/*
 * Holds three prebuilt composable lambdas for the do-not-disturb selection screen: an h1 heading,
 * a row-scoped label and a padded detail paragraph. Each reads its text from string resources when
 * composed. Each is stored once in a field of a singleton object, so every caller shares the same
 * instance, and the getters return those fields.
 */
package com.amazon.sos.do_not_disturb.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog

/**
 * Shared composable lambdas used by the do-not-disturb selection view.
 */
object `ComposableSingletons$DoNotDisturbSelectionViewKt` {
    /**
     * Has no receiver, so it fits any plain composable slot.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Text(
                text = stringResource(R.string.in_app_do_not_disturb),
                style = typog.h1
        )
    }

    /**
     * The RowScope receiver limits this lambda to places that expect row-scoped content.
     */
    @JvmField
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.save))
    }

    /**
     * The padding comes from the sixteen_dp dimension resource and is resolved during composition.
     */
    @JvmField
    val lambda_3: @Composable ColumnScope.() -> Unit = {
        Text(
                text = stringResource(R.string.do_not_disturb_detail_text),
                modifier = Modifier.padding(dimensionResource(R.dimen.sixteen_dp))
        )
    }

    /**
     * The getters return the stored instances and never build new lambdas.
     */
    fun `getLambda_1$app_release`(): @Composable () -> Unit {
        return lambda_1
    }

    fun `getLambda_2$app_release`(): @Composable RowScope.() -> Unit {
        return lambda_2
    }

    fun `getLambda_3$app_release`(): @Composable ColumnScope.() -> Unit {
        return lambda_3
    }
}
