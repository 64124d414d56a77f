/*
 * Holds eight Compose lambda instances, each built once by composableLambdaInstance from a fixed
 * integer key, tracked set to false, and one of the numbered singleton objects as its body. The
 * result comes back untyped, so each is cast to a two-argument composable function, which is why
 * unchecked casts are suppressed. The fields are mutable internal vars that code in the same
 * module can read or replace.
 */
package com.amazon.sos.event_details.ui.incident_components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$TicketSummarySectionKt` {
    /**
     * Each key should stay distinct and unchanged, because the runtime uses it to identify this
     * lambda's group; changing it makes the lambda count as a new group.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        2057474708,
        false,
        `ComposableSingletons$TicketSummarySectionKt$1`
    ) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1224370940,
        false,
        `ComposableSingletons$TicketSummarySectionKt$2`
    ) as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1666144857,
        false,
        `ComposableSingletons$TicketSummarySectionKt$3`
    ) as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -691348103,
        false,
        `ComposableSingletons$TicketSummarySectionKt$4`
    ) as Function2<Composer, Int, Unit>

    /**
     * lambda_5 to lambda_8 wrap the four objects below, each rendering TicketSummarySection with
     * fixed arguments.
     */
    internal var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1584186592,
        false,
        `ComposableSingletons$TicketSummarySectionKt$5`
    ) as Function2<Composer, Int, Unit>

    internal var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        73174365,
        false,
        `ComposableSingletons$TicketSummarySectionKt$6`
    ) as Function2<Composer, Int, Unit>

    internal var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
        115357650,
        false,
        `ComposableSingletons$TicketSummarySectionKt$7`
    ) as Function2<Composer, Int, Unit>

    internal var lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(
        716839115,
        false,
        `ComposableSingletons$TicketSummarySectionKt$8`
    ) as Function2<Composer, Int, Unit>
}
