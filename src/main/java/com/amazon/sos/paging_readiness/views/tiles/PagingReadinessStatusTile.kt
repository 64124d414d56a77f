/*
 * Renders the paging-readiness tile, picking colours, headline, click action and image from a
 * LocalReadinessStatus. Each branch uses the same leading label and applies the caller's modifier,
 * with weight 1f, only to the headline text. The tile is not passed that modifier. Only the
 * pageable state dispatches an action to the Store when tapped. The GIF comes from PingGif, which
 * loads a bundled drawable through Coil.
 */
package com.amazon.sos.paging_readiness.views.tiles

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.errorBorder
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.reducers.LocalReadinessStatus
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator

@Composable
fun MainReadinessStatusTile(status: LocalReadinessStatus, modifier: Modifier = Modifier) {
    when (status) {
        // While loading there is no custom colour, border, image or action, so the tile keeps
        // whatever defaults Tile supplies.
        LocalReadinessStatus.Loading -> {
            Tile(
                leadingIcon = { Text(text = stringResource(id = R.string.paging_readiness)) },
            ) {
                SimpleTileTextContent(
                    headline = stringResource(id = R.string.waiting),
                    modifier = modifier.weight(1f),
                )
            }
        }
        // Pageable uses the extended success colours and is the only state that reacts to a tap.
        LocalReadinessStatus.Pageable -> {
            Tile(
                leadingIcon = { Text(text = stringResource(id = R.string.paging_readiness)) },
                containerColor = MaterialTheme.extendedColors.secondarySuccess,
                contentColor = MaterialTheme.extendedColors.onSecondarySuccess,
                border = BorderStroke(width = 2.dp, color = MaterialTheme.extendedColors.success),
                action = { Store.dispatch(ReadinessEpicAction.OnClickEasterEgg) },
            ) {
                SimpleTileTextContent(
                    headline = stringResource(id = R.string.happy),
                    modifier = modifier.weight(1f),
                )
                // The GIF gets a fresh Modifier, so the caller's modifier never reaches it. With
                // padding applied after size, the 36dp box loses 8dp at the end, leaving the image
                // 28dp wide.
                PingGif(modifier = Modifier.size(36.dp).padding(end = 8.dp))
            }
        }
        // NotPageable uses the theme's error colours and, unlike Pageable, sets no click action.
        LocalReadinessStatus.NotPageable -> {
            Tile(
                leadingIcon = { Text(text = stringResource(id = R.string.paging_readiness)) },
                containerColor = MaterialTheme.colors.error,
                contentColor = MaterialTheme.colors.onError,
                border =
                    BorderStroke(
                        width = 2.dp,
                        color = MaterialTheme.colors.errorBorder,
                    ),
            ) {
                SimpleTileTextContent(
                    headline = stringResource(id = R.string.attention),
                    modifier = modifier.weight(1f),
                )

                // Passing angry as true is the only way in this code to get the ping_x4 drawable
                // instead of the green one.
                PingGif(angry = true, modifier = Modifier.size(36.dp).padding(end = 8.dp))
            }
        }
    }
}

/**
 * Shows one of two GIF drawables chosen by the angry flag, with no content description.
 */
@Composable
fun PingGif(angry: Boolean = false, modifier: Modifier = Modifier) {
    val context = ServiceLocator.context

    // The image loader needs the ImageDecoder-based decoder to animate the GIFs
    val imageLoader =
        ImageLoader.Builder(context).components { add(ImageDecoderDecoder.Factory()) }.build()
    // With the default false, the image is ping_green.
    if (angry) {
        Image(
            painter = rememberAsyncImagePainter(R.drawable.ping_x4, imageLoader = imageLoader),
            contentDescription = null,
            modifier = modifier,
        )
    } else {
        Image(
            painter = rememberAsyncImagePainter(R.drawable.ping_green, imageLoader = imageLoader),
            contentDescription = null,
            modifier = modifier,
        )
    }
}
