/*
 * Holds four composable lambdas that call page-detail components with fixed literal arguments: a
 * titled card, two identical vertical title/content blocks with URL hyperlinking requested, and a
 * delivery-info block.
 */
package com.amazon.sos.event_details.ui.page_components

import androidx.compose.runtime.Composable

object `ComposableSingletons$PageDetailsComponentsKt` {
    internal var lambda_1: @Composable () -> Unit = {
        TitleContentCard("Subject", "To:jdoe@corp.example lmao")
    }

    internal var lambda_2: @Composable () -> Unit = {
        TitleContentVertical("Content", "abcdefg https:www.alerts.example", urlsToHyperLink = true)
    }

    /**
     * Same as lambda_2 (the card has no expandable form).
     */
    internal var lambda_3: @Composable () -> Unit = {
        TitleContentVertical("Content", "abcdefg https:www.alerts.example", urlsToHyperLink = true)
    }

    /**
     * The arguments are positional literals, so their meaning depends entirely on DeliveryInfo's
     * parameter order, and reordering that signature silently changes what this renders.
     */
    internal var lambda_4: @Composable () -> Unit = {
        DeliveryInfo(
            50000000000000L,
            0L,
            "arn:aws-cn:sos:cn-north-1:62021235123564357:contact/nwcd:jdoe",
            "jdoe-jekqrgolpqbjareklgbaerbgalkerjkglaekrjbyhlkaer",
            2,
            "1"
        )
    }
}
