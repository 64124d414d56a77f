/*
 * Supplies every TabType entry in declaration order, so one preview renders per tab.
 */
package com.amazon.sos.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.collections.asSequence

class TabTypePreviewParameterProvider : PreviewParameterProvider<TabType> {
    override val values = TabType.entries.asSequence()
}
