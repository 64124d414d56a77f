/*
 * Holds one Pong match in Compose snapshot state, so composables that read it recompose. start()
 * clears the objects, centres the ball, zeroes the scores, puts the player paddle at the bottom
 * and the bot at the top, and sets RUNNING. update(currentTime) runs once per frame. It bounces
 * the ball off the side walls, scores and resets when the ball leaves the top or bottom, redirects
 * it on paddle contact, then advances the ball and the bot.
 */
package com.amazon.sos.pong

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.services.ServiceLocator
import com.amazonaws.services.cloudwatch.model.StandardUnit
import kotlin.math.atan2
import kotlin.math.roundToInt
import kotlin.random.Random
import org.openrndr.math.Vector2

class Game {
    var width: Dp by mutableStateOf(0.dp)
    var height: Dp by mutableStateOf(0.dp)
    var userScore: Int by mutableStateOf(0)
    var botScore: Int by mutableStateOf(0)
    var difficulty: GameDifficulty by mutableStateOf(GameDifficulty.NORMAL)
    var ball = BallData()
    var player = PaddleData(name= "Player")
    /**
     * Built while difficulty is still NORMAL, so the bot starts at speed 20.0.
     */
    var bot = BotData(speed = botDifficultyMap[difficulty]!!, name= "BOT")
    var gameObjects = mutableStateListOf<GameObject>()
    var gameState: GameState by mutableStateOf(GameState.STOPPED)
    var prevTime: Long = 0

    var gameStatus: String by mutableStateOf(ServiceLocator.context.getString(R.string.lets_play))

    fun start() {
        gameObjects.clear()
        resetBall()
        userScore = 0
        botScore = 0
        // Centres the 100-wide paddle on its x: a width of 400 gives 150.
        player.position = Vector2(
            width.value / 2.0 - 50,
            height.value / 1.0 - 10
        )
        bot.position = Vector2(
            width.value / 2.0 - 50,
            0.0
        )
        gameObjects.add(ball)
        gameObjects.add(player)
        gameObjects.add(bot)
        gameState = GameState.RUNNING
        gameStatus = ServiceLocator.context.getString(R.string.have_fun)
    }

    fun update(currentTime: Long) {
        // Scales the gap down by 1e8, so a gap of 16,000,000 gives 0.16. prevTime is updated even
        // while STOPPED, so a resumed game measures from the last frame rather than from the stop.
        val time = ((currentTime - prevTime) / 100000000.0).toFloat()
        prevTime = currentTime
        if (gameState == GameState.STOPPED)
            return
        // The direction test stops the ball from flipping again on the next frame while it is
        // still inside the 5-unit margin.
        if (ball.position.x.roundToInt() <= 5 && ball.movementVector.x < 0.0)
            ball.movementVector = ball.movementVector.reflect(Vector2(1.0, 0.0))
        else if (ball.position.x.roundToInt() >= width.value * 1.0 - 15 && ball.movementVector.x > 0.0)
            ball.movementVector = ball.movementVector.reflect(Vector2(-1.0, 0.0))
        // The bot sits at y 0, so a ball 30 past the top is the user's goal and one 30 past the
        // bottom is the bot's.
        if (ball.position.y < -30.0) {
            userScore++
            resetBall()
            Logger.logMetric(MetricLogBuilder().addMetricLog(MetricName.UserGoalsCount, 1.0, StandardUnit.Count))
            Logger.i("PONG", "update", "User scored a goal")
        }
        if (ball.position.y > height.value + 30) {
            botScore++
            resetBall()
            Logger.logMetric(MetricLogBuilder().addMetricLog(MetricName.PingGoalsCount, 1.0, StandardUnit.Count))
        }
        if (ball.overlapsWithPlayer(player)) {
            ball.movementVector = ball.calculatePlayerAngle(player).normalized * ball.speed
            // Grows by 1 per player hit up to 30, so from 21 it stops after nine hits.
            if (ball.speed < 30.0) {
                ball.speed++
            }
        }
        if (ball.overlapsWithBot(bot)) {
            ball.movementVector = ball.calculateBotAngle(bot).normalized * ball.speed
            // Has no cap. resetBall restores it except on HARD, where the bot keeps the speed it
            // has gained.
            bot.speed++
        }
        ball.update(time, this)
        bot.update(time, ball, this)
    }

    fun resetBall() {
        val x = Random.nextInt(0, 2)
        val y = Random.nextInt(0, 2)
        ball.position = Vector2(
            width.value / 2.0,
            height.value / 2.0
        )
        ball.movementVector = Vector2((if (x == 0) -1.0 else 1.0), if (y == 0) -1.0 else 1.0)
        ball.speed = ballDifficultyMap[this.difficulty]!!
        if (difficulty != GameDifficulty.HARD)
            bot.speed = botDifficultyMap[this.difficulty]!!
    }
}

/**
 * NORMAL and HARD share speeds; HARD differs only in that resetBall leaves the bot's speed alone.
 */
val ballDifficultyMap = mapOf(
    GameDifficulty.EASY to 15.0,
    GameDifficulty.NORMAL to 21.0,
    GameDifficulty.HARD to 21.0
)

val botDifficultyMap = mapOf(
    GameDifficulty.EASY to 15.0,
    GameDifficulty.NORMAL to 20.0,
    GameDifficulty.HARD to 20.0
)


val difficultyString = mapOf(
    GameDifficulty.EASY to ServiceLocator.context.getString(R.string.easy),
    GameDifficulty.NORMAL to ServiceLocator.context.getString(R.string.normal),
    GameDifficulty.HARD to ServiceLocator.context.getString(R.string.hard)
)

/**
 * Direction in degrees from atan2: (0, 1) gives 90 and (-1, 0) gives 180.
 */
fun Vector2.angle(): Double {
    return atan2(y, x) / Math.PI * 180
}
