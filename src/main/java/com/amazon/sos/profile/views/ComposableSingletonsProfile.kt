package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the Profile screen.
 * These lambdas are created once and cached so they are not recreated on every recomposition.
 */
object `ComposableSingletons$ProfileKt` {
    /**
     * Each lambda is a val on an object, so it is built once and every recomposition gets the same
     * reference.
     */
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsProfile1() }

    internal val lambda_2: @Composable () -> Unit = { ComposableSingletonsProfile2() }

    /**
     * The RowScope receiver is passed on as this, so the helper can use row-only modifiers such as
     * weight.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = { ComposableSingletonsProfile3(this) }

    internal val lambda_4: @Composable () -> Unit = { ComposableSingletonsProfile4() }

    internal val lambda_5: @Composable RowScope.() -> Unit = { ComposableSingletonsProfile5(this) }

    internal val lambda_6: @Composable () -> Unit = { ComposableSingletonsProfile6() }

    internal val lambda_7: @Composable RowScope.() -> Unit = { ComposableSingletonsProfile7(this) }

    internal val lambda_8: @Composable ColumnScope.() -> Unit = { ComposableSingletonsProfile8(this) }
}
