/*
 * Sealed base of everything in gameObjects; its constructor stores nothing, so subclasses keep
 * their own state.
 */
package com.amazon.sos.pong

import org.openrndr.math.Vector2

sealed class GameObject(speed: Double = 0.0, angle: Double = 0.0, position:  Vector2 = Vector2.ZERO, name: String)
