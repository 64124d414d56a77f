/*
 * Holds the player paddle in Compose state, shadowing the constructor values that GameObject does
 * not keep. update(x) shifts both position and xOffset by x.
 */
package com.amazon.sos.pong

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.openrndr.math.Vector2

class PaddleData(speed: Double = 0.0, angle: Double = 0.0, position: Vector2 = Vector2.ZERO, name: String): GameObject(speed, angle, position, name) {
        var position by mutableStateOf(position)
        var name by mutableStateOf(name)
    /**
     * Only update() changes this, so assigning position directly leaves it unchanged.
     */
    var xOffset by mutableStateOf(position.x)

    fun update(x: Float) {
        position += Vector2(x.toDouble(), 0.0)
        xOffset += x
    }
}
