/*
 * Shares one pulsing alpha through a composition local. ShimmerVisibilityProvider starts an
 * infinite transition and provides its State. Each ShimmerBoxes reads that State and applies its
 * current value to every bar, so all bars under one provider fade in step.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** Alpha of the placeholder boxes; without a provider above them they stay at a fixed alpha. */
private val LocalShimmerAlpha = staticCompositionLocalOf<State<Float>> { mutableFloatStateOf(0.6f) }

/**
 * Runs one pulsing animation for all [ShimmerBoxes] inside [content], so the placeholders of a
 * loading screen fade in and out together.
 */
@Composable
fun ShimmerVisibilityProvider(content: @Composable () -> Unit) {
    // Alpha moves from 0.3 to 0.9 over 800 ms and back again, so one full pulse takes 1.6 s.
    val alpha = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0.3f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "shimmerAlpha"
    )
    // The same State object is provided on every recomposition, so the local itself never changes.
    // Only code that reads the State's value updates as the animation runs.
    CompositionLocalProvider(LocalShimmerAlpha provides alpha, content = content)
}

/**
 * [count] placeholder bars standing in for text while it loads: bar i is heights[i] dp high and
 * widths[i] of the width.
 */
@Composable
fun ShimmerBoxes(
    count: Int = 3,
    heights: List<Int> = List(3) { 24 },
    widths: List<Float> = listOf(0.9f, 1f, 1f),
) {
    // alpha.value is read while building each bar, so these boxes recompose on every animation
    // frame.
    val alpha = LocalShimmerAlpha.current
    Column(
        modifier = Modifier.padding(16.dp).testTag("shimmerBoxes"),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // heights and widths may be shorter than count, in which case missing entries fall back to
        // 24 dp and full width. With the default lists, count 5 draws the fourth and fifth bars at
        // full width and 24 dp. The alpha modifier sits before the background, so the 0.2
        // onSurface fill is scaled again, to about 0.18 at the 0.9 peak.
        repeat(count) { i ->
            Box(
                Modifier
                    .fillMaxWidth(widths.getOrElse(i) { 1f })
                    .height(heights.getOrElse(i) { 24 }.dp)
                    .alpha(alpha.value)
                    .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
            )
        }
    }
}
