package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a tile as rendered on API 28, the first level whose image decoder animates the GIFs.
 */
@Preview(apiLevel = 28)
annotation class PreviewAPI28
