/*
 * Draws both paddles as 100×10 white rectangles placed by absolute offset. The player paddle reads
 * PaddleData.position, so it moves whenever update() changes that state. Horizontal drags feed
 * update(). The bot paddle takes no input and only follows BotData's offsets.
 */
package com.amazon.sos.pong

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
fun Paddle(paddleData: PaddleData) {
    Box(modifier = Modifier
        .absoluteOffset(paddleData.position.x.toFloat().dp, paddleData.position.y.toFloat().dp)
        .pointerInput(Unit) {
            detectDragGestures { change, dragAmount ->
                change.consume()
                // Moves by half the horizontal drag: dragging 40 moves the paddle 20.
                paddleData.update(dragAmount.x / 2f)
            }
        }
        .size(100.dp, 10.dp)
        .clip(RectangleShape)
        .background(Color.White))
}

@Composable
fun BotPaddle(paddleData: BotData) {
    Box(modifier = Modifier
        .absoluteOffset(paddleData.xOffset, paddleData.yOffset)
        .size(100.dp, 10.dp)
        .clip(RectangleShape)
        .background(Color.White))
}
