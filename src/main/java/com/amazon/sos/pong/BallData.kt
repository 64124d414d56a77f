/*
 * Holds the ball's motion as Compose state and advances it each frame. update adds the movement
 * vector, built from speed and angle, to position after scaling it by the elapsed time. The
 * overlap checks compare the ball's 10-unit box with a paddle or the bot. The angle methods turn
 * the hit point into a new direction vector.
 */
package com.amazon.sos.pong

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt
import org.openrndr.math.Vector2

class BallData(speed: Double = 0.0, angle: Double = 0.0, position: Vector2 = Vector2.ZERO, name: String = "Ball") : GameObject(speed, angle, position, name) {
    var speed by mutableStateOf(speed)
    var angle by mutableStateOf(angle)
    var position by mutableStateOf(position)
    var name by mutableStateOf(name)
    val size = 10.0
    /**
     * The getter rotates a unit X vector, stretched to length speed, by angle. The setter splits a
     * vector back into length and angle, so setting (3, 4) gives speed 5.
     */
    var movementVector: Vector2
        get() {
            return Vector2.UNIT_X.times(speed).rotate(angle)
        }
        set(v) {
            speed = v.length
            this.angle = v.angle()
        }

    val xOffset: Dp
        get() {
            return position.x.toFloat().dp
        }
    val yOffset: Dp
        get() {
            return position.y.toFloat().dp
        }
    fun update(realDelta: Float, game: Game) {
        // Scaling by realDelta keeps the speed per time unit, so a delta of 0.5 moves the ball by
        // half the vector.
        val normalizedPosition = movementVector.times(realDelta.toDouble())
        position = position.plus(normalizedPosition)
    }
    fun overlapsWithPlayer(other: PaddleData): Boolean {
        // True when the ball's bottom edge (rounded y plus size) lies between 3 above and 30 below
        // the paddle's top, and the ball's x range meets the paddle's 100-wide span.
        return position.y.roundToInt() + size <= other.position.y + 30 && position.y.roundToInt() + size >= other.position.y - 3 && position.x + 10 >= other.position.x && position.x <= other.position.x + 100
    }
    fun overlapsWithBot(other: BotData): Boolean {
        // The same test for the bot, but it uses the ball's top edge, which must lie between 10
        // above and 11 below the bot's top.
        return position.y.roundToInt() <= other.position.y + 11 && position.y.roundToInt() >= other.position.y - size && position.x + size >= other.position.x && position.x <= other.position.x + 100
    }

    // The bounce direction depends on where the ball hits the paddle relative to its middle.
    fun calculatePlayerAngle(other: PaddleData): Vector2 {
        val middle = other.position.x + 50;
        // ratio is the ball centre's offset from the paddle middle in 25-unit steps, so a centre
        // 20 right of middle gives 0.8.
        val ratio = (position.x + 5 - middle) / 25;
        val defaultY = 1 / ratio
        // The centre half of the paddle returns (ratio, -1). The outer quarters fix x at ±1 and
        // use -|1/ratio| for y, a flatter angle: a centre 40 right of middle gives (1, -0.625).
        // Negative y sends the ball upward.
        return if ((position.x + 5) >= middle - 25 && (position.x + 5) <= other.position.x + 75) {
            Vector2(ratio, -1.0)
        } else if ((position.x + 5) < middle - 25) {
            Vector2(-1.0, -abs(defaultY))
        } else {
            Vector2(1.0, -abs(defaultY))
        }
    }

    fun calculateBotAngle(other: BotData): Vector2 {
        val middle = other.position.x + 50;
        val ratio = (position.x + 5 - middle) / 25;
        val defaultY = 1 / ratio
        // Mirrors calculatePlayerAngle with positive y, which sends the ball downward, away from
        // the bot.
        return if ((position.x + 5) >= middle - 25 && (position.x + 5) <= other.position.x + 75) {
            Vector2(ratio, 1.0)
        } else if ((position.x + 5) < middle - 25) {
            Vector2(-1.0, abs(defaultY))
        } else {
            Vector2(1.0, abs(defaultY))
        }
    }
}
