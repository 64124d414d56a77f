/*
 * Keeps ten composable lambdas as properties of a singleton, so each is built once and the same
 * instance is handed out on every recomposition; each one only calls a numbered object's invoke,
 * and the RowScope one passes its receiver on.
 */
package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Numbering differs: lambda_2 calls the third object, lambda_3 through lambda_9 call the fourth
 * through tenth, and lambda_10 calls the second.
 */
object `ComposableSingletons$SettingsCardKt` {
    /** Leading icon**/
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsSettingsCard1() }

    /**Trailing
    icon**/
    internal val lambda_2: @Composable () -> Unit = { ComposableSingletonsSettingsCard3() }

    /** Text**/
    internal val lambda_3: @Composable RowScope.() -> Unit = { ComposableSingletonsSettingsCard4(this) }

    /**
     * Trailing icon
     */
    internal val lambda_4: @Composable () -> Unit = { ComposableSingletonsSettingsCard5() }

    /**
     * Leading icon
     */
    internal val lambda_5: @Composable () -> Unit = { ComposableSingletonsSettingsCard6() }

    /**
     * Trailing icon
     */
    internal val lambda_6: @Composable () -> Unit = { ComposableSingletonsSettingsCard7() }

    /**
     * Leading icon
     */
    internal val lambda_7: @Composable () -> Unit = { ComposableSingletonsSettingsCard8() }

    /**
     * Trailing icon
     */
    internal val lambda_8: @Composable () -> Unit = { ComposableSingletonsSettingsCard9() }

    /**
     * Leading icon
     */
    internal val lambda_9: @Composable () -> Unit = { ComposableSingletonsSettingsCard10() }

    /**
     * Trailing icon
     */
    internal val lambda_10: @Composable () -> Unit = { ComposableSingletonsSettingsCard2() }
}
