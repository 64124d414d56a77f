/*
 * Moves the bot paddle sideways to follow the ball while keeping its 100-wide body inside the game
 * width. position is Compose state, read through xOffset and yOffset.
 */
package com.amazon.sos.pong

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.openrndr.math.Vector2

class BotData(speed: Double = 0.0, angle: Double = 0.0, position: Vector2 = Vector2.ZERO, name: String) : GameObject(speed, angle, position, name) {
    var position by mutableStateOf(position)
    var name by mutableStateOf(name)
    var speed by mutableStateOf(speed)
    /**
     * Starts at zero whatever the speed, so the bot stays still until update picks a branch.
     */
    var movementVector: Vector2 = (Vector2.ZERO).times(speed)

    val xOffset: Dp
        get() {
            return position.x.toFloat().dp
        }
    val yOffset: Dp
        get() {
            return position.y.toFloat().dp
        }

    fun update(realDelta: Float, ball: BallData, game: Game) {
        // Branch order matters, because a ball 40 to 60 right of the left edge also meets the
        // later tests. This first branch keeps the current direction but rescales the vector from
        // speed to 5, so (10, 0) at speed 10 becomes (5, 0). If no branch matches, the vector is
        // kept.
        if (ball.position.x > position.x + 40 && ball.position.x < position.x + 60) {
            movementVector = (movementVector.div(speed)).times(5.0)
        } else if (ball.position.x > position.x + 50 && position.x + 100 < game.width.value) {
            movementVector = Vector2(1.0, 0.0).times(speed)
        } else if (ball.position.x < position.x + 50 && position.x > 0.0) {
            movementVector = Vector2(-1.0, 0.0).times(speed)
        } else if (position.x + 99 > game.width.value || position.x - 1 < 0.0) {
            movementVector = Vector2.ZERO
        }
        // Scales the per-time-unit move by the frame's elapsed time, as BallData.update does.
        val normalizedMove = movementVector.times(realDelta.toDouble())
        position = position.plus(normalizedMove)
    }
}
