/*
 * Difficulty levels that key the ball and bot speed maps in Game.kt.
 */
package com.amazon.sos.pong

enum class GameDifficulty {
    EASY,
    NORMAL,
    HARD
}
