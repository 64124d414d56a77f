/*
 * Draws the ball as a white 10dp square at its position. xOffset and yOffset read Compose state in
 * BallData, so moving the ball redraws it.
 */
package com.amazon.sos.pong

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun Ball(ballData: BallData) {
    // The 10.dp size matches BallData.size, which the collision checks use.
    Box(
        modifier = Modifier.offset(ballData.xOffset, ballData.yOffset).size(10.dp)
            .clip(RectangleShape).background(Color.White)
    )
}
