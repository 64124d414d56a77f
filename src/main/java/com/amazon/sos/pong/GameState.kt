/*
 * Game.update returns at once while STOPPED; start() switches to RUNNING.
 */
package com.amazon.sos.pong

enum class GameState {
    STOPPED,
    RUNNING
}
