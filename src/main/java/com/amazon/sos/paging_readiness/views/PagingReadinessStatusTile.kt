/*
 * Shows the main readiness tile for a LocalReadinessStatus and, in the Pageable and NotPageable
 * states, an animated ping image beside the headline. MainReadinessStatusTile picks the colours,
 * border, leading icon and headline for each state: success colours for Pageable, error colours
 * for NotPageable, and Tile's defaults while Loading. PingGif builds a Coil ImageLoader that can
 * decode animated drawables and paints one of two drawables through rememberAsyncImagePainter.
 * Only the Pageable branch passes a click action, which dispatches
 * ReadinessEpicAction.OnClickEasterEgg to the Store.
 */
package com.amazon.sos.paging_readiness.views

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.errorBorder
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.reducers.LocalReadinessStatus
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator

/**
 * The caller's modifier is not applied to Tile itself; each branch chains weight(1f) onto it for
 * the headline text, so the text stretches to fill the row and the ping image keeps its fixed size
 * at the end.
 */
@Composable
fun MainReadinessStatusTile(
    readinessStatus: LocalReadinessStatus,
    modifier: Modifier = Modifier,
) {
    // In the Loading branch the content lambda holds only the headline text, with no ping image.
    when (readinessStatus) {
        LocalReadinessStatus.Pageable -> {
            Tile(
                containerColor = MaterialTheme.extendedColors.secondarySuccess,
                contentColor = MaterialTheme.extendedColors.onSecondarySuccess,
                border = BorderStroke(2.dp, MaterialTheme.extendedColors.success),
                action = {
                    Store.dispatch(ReadinessEpicAction.OnClickEasterEgg)
                },
                leadingIcon = {
                    Icon(Icons.Default.CheckCircle, contentDescription = null)
                },
            ) {
                ReadinessTileTextContent(
                    headline = stringResource(R.string.happy),
                    modifier = modifier.weight(1f),
                )
                // Size is applied before padding, so the image keeps a 36dp box but draws in a
                // 28dp-wide area, 36 minus the 8dp end padding.
                PingGif(
                    notPageable = false,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(end = 8.dp)
                )
            }
        }

        LocalReadinessStatus.NotPageable -> {
            // Unlike the Pageable branch, this branch passes no action argument, so no click
            // handler is supplied here.
            Tile(
                containerColor = MaterialTheme.colors.error,
                contentColor = MaterialTheme.colors.onError,
                border = BorderStroke(2.dp, MaterialTheme.colors.errorBorder),
                leadingIcon = {
                    Icon(Icons.Default.Warning, contentDescription = null)
                },
            ) {
                ReadinessTileTextContent(
                    headline = stringResource(R.string.attention),
                    modifier = modifier.weight(1f),)
                PingGif(
                    notPageable = true,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(end = 8.dp)
                )
            }
        }

        LocalReadinessStatus.Loading -> {
            Tile(
                leadingIcon = {
                    Icon(Icons.Default.Refresh, contentDescription = null)
                },
            ) {
                ReadinessTileTextContent(headline = stringResource(R.string.waiting), modifier = modifier.weight(1f))
            }
        }
    }
}

@Composable
fun PingGif(
    notPageable: Boolean,
    modifier: Modifier = Modifier,
) {
    // The loader is built inside the composable body, so each recomposition creates a new one,
    // built from ServiceLocator.context.
    val imageLoader = ImageLoader.Builder(ServiceLocator.context)
        .components {
            // On API 28 (Android P) and later, ImageDecoderDecoder uses the platform ImageDecoder.
            // For example, an API 26 device takes the else branch and gets GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    // A true notPageable selects ping_x4 and false selects ping_green; both go through the same
    // loader, so either can animate.
    if (notPageable) {
        Image(
            painter = rememberAsyncImagePainter(
                model = R.drawable.ping_x4,
                imageLoader = imageLoader
            ),
            contentDescription = null,
            modifier = modifier,
        )
    } else {
        Image(
            painter = rememberAsyncImagePainter(
                model = R.drawable.ping_green,
                imageLoader = imageLoader
            ),
            contentDescription = null,
            modifier = modifier,
        )
    }
}
