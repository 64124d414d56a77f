/*
 * Hosts a Pong game inside a classic Android view: when the view attaches, it fills the header
 * views from the layout and installs a Compose tree in the pong container. mainBox keeps one
 * remembered Game, advances it from a per-frame loop, and draws its field, scores and objects from
 * that same instance, so this Game is the shared state that every composable here reads or writes.
 * The control row starts a round through Game.start and writes the chosen difficulty back into
 * Game.difficulty. When either score reaches 11, the game is stopped, a result dialog offers
 * restart or exit, and a win metric is logged.
 */
package com.amazon.sos.pong

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amazon.sos.R
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazonaws.services.cloudwatch.model.StandardUnit
import android.content.res.Resources
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import com.amazon.sos.services.ServiceLocator

/**
 * Screen view built on the pong layout; it holds no fields of its own, and all game state lives in
 * the Compose tree set up on attach.
 */
class PongView(navigationView: NavigationView) : BaseView(navigationView, R.layout.pong) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // INVISIBLE rather than GONE, so the hidden options button still keeps its space in the
        // header layout.
        findViewById<ImageView>(R.id.option_menu_button).setVisibility(View.INVISIBLE)
        findViewById<TextView>(R.id.header_title).text = context.getString(R.string.pong_v3)
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { onBackPressed() }

        // The header wiring above uses classic views, while everything inside the pong container
        // from here on is Compose.
        findViewById<ComposeView>(R.id.pong).setContent { mainBox() }
    }

    override fun onBackPressed() {
        // Back leaves the screen by dispatching PopScreen to the global store, the same action the
        // dialog's EXIT button sends.
        Store.dispatch(NavigationAction.PopScreen)
    }

    @Composable
    fun mainBox() {
        Box {
            // remember keeps a single Game across recompositions; the frame loop, the scoreboard,
            // the buttons and the field all read this one instance.
            val game = remember { Game() }

            // Flag that AlertMenu reads to decide whether its dialog is shown; the dialog's
            // callbacks write it back through the setter lambda.
            val shouldShowAlert = remember {
                mutableStateOf(false)
            }

            // Captured here because the onSizeChanged lambda below is not a composable context, so
            // LocalDensity.current cannot be read inside it.
            val density = LocalDensity.current

            // Drive the game loop once per frame
            LaunchedEffect(Unit) {
                // Keyed on Unit, the effect starts once when mainBox enters composition and is
                // cancelled when it leaves. Each withFrameNanos suspends until the next frame and
                // passes that frame's time in nanoseconds to game.update, so the loop advances
                // exactly once per frame and never spins in between.
                while (true) {
                    withFrameNanos {
                        game.update(it)
                    }
                }
            }

            // Eleven points ends a round. The check runs during composition, so it reacts only
            // when a value mainBox reads changes and triggers recomposition; the game is stopped
            // and the flag is set before AlertMenu reads it.
            if (game.userScore >= 11) {
                game.gameState = GameState.STOPPED
                shouldShowAlert.value = true

                // The title shows the final score, for example "11 - 7"; RESTART calls game.start
                // and then closes the dialog.
                AlertMenu(
                    "${game.userScore} - ${game.botScore}",
                    stringResource(R.string.congrats),
                    shouldShowAlert,
                    { shouldShowAlert.value = it },
                    { game.start() },
                )
                // Because this effect sits inside the if, it runs once each time the branch enters
                // composition, giving one log line and one UserVictoryCount of 1.0 per win rather
                // than per recomposition. If the score falls below 11 and later reaches it again,
                // the branch re-enters composition and logs again.
                LaunchedEffect(Unit) {
                    Logger.i("PONG", "main", "User wins on ${game.difficulty} mode")

                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(MetricName.UserVictoryCount, 1.0, StandardUnit.Count)
                    )
                }
            }

            // Mirror of the win branch for the opponent: it shows a different message and records
            // PingVictoryCount, and it writes no log line.
            if (game.botScore >= 11) {
                game.gameState = GameState.STOPPED
                shouldShowAlert.value = true

                AlertMenu(
                    "${game.userScore} - ${game.botScore}",
                    stringResource(R.string.better_luck),
                    shouldShowAlert,
                    { shouldShowAlert.value = it },
                    { game.start() },
                )

                LaunchedEffect(Unit) {
                    Logger.logMetric(
                        MetricLogBuilder()
                            .addMetricLog(MetricName.PingVictoryCount, 1.0, StandardUnit.Count)
                    )
                }
            }

            Column(
                modifier = Modifier
                    .background(colorResource(R.color.secondary))
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Ping()
                    PlayButton(game)
                    DifficultySelect(game) { game.difficulty = it }
                }
                // aspectRatio(0.8f) sets width divided by height to 0.8, so the field is 1.25
                // times as tall as it is wide: a field 400dp wide is 500dp tall.
                Box(
                    modifier = Modifier
                        .aspectRatio(0.8f)
                        .background(colorResource(R.color.black))
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    // clipToBounds keeps objects and the centre line from painting outside the
                    // field. The measured size arrives in pixels and is stored in Game as dp: at
                    // density 2.5, 1000 by 1250 px becomes 400 by 500 dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clipToBounds()
                            .onSizeChanged { size ->
                                game.width = with(density) { size.width.toDp() }
                                game.height = with(density) { size.height.toDp() }
                            }
                    ) {
                        // Dashes of 20px drawn and then 20px skipped, starting at phase 0.
                        val effect = PathEffect.dashPathEffect(floatArrayOf(20f, 20f), 0f)
                        // The canvas is only 1dp tall but draws its line at half the field height.
                        // Canvas drawing is not clipped to its own bounds, so only the outer
                        // clipToBounds limits it. With a 500dp field, the line sits at 250dp
                        // converted to px.
                        Canvas(Modifier.width(game.width).height(1.dp)) {
                            drawLine(
                                Color.White,
                                Offset(0f, (game.height / 2f).toPx()),
                                Offset(game.width.toPx(), (game.height / 2f).toPx()),
                                pathEffect = effect
                            )
                        }

                        // The opponent's score sits 50dp above the centre line, while the player's
                        // score below sits 10dp under it; both are 10dp from the left edge.
                        Text(
                            game.botScore.toString(),
                            modifier = Modifier.offset(x = 10.dp, y = (game.height / 2f) - 50.dp),
                            color = Color.White,
                            style = TextStyle(
                                fontSize = 30.sp,
                                fontFamily = FontFamily(Font(R.font.pixeloid))
                            )
                        )

                        Text(
                            game.userScore.toString(),
                            modifier = Modifier.offset(x= 10.dp, y = (game.height / 2f) + 10.dp),
                            color = Color.White,
                            style = TextStyle(
                                fontSize = 30.sp,
                                fontFamily = FontFamily(Font(R.font.pixeloid))
                            )
                        )

                        // Each object is drawn by a composable chosen by its runtime type; an
                        // object that matches none of the three types draws nothing.
                        game.gameObjects.forEach {
                            when (it) {
                                is PaddleData -> Paddle(it)
                                is BallData -> Ball(ballData = it)
                                is BotData -> BotPaddle(paddleData = it)
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painterResource(R.drawable.asbxlogo),
                        "logo",
                    )
                }
            }
        }
    }
}

/**
 * Uses the system display density rather than the Compose LocalDensity: at density 3.0, 10f dp
 * gives 30f px.
 */
fun dpToPx(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

@Composable
fun Ping() {
    // ImageDecoderDecoder lets Coil decode animated images through Android's ImageDecoder, so the
    // animated drawable plays instead of showing a single frame. A new loader is built on every
    // composition of Ping.
    val imageLoader = ImageLoader.Builder(ServiceLocator.context)
        .components { add(ImageDecoderDecoder.Factory()) }
        .build()

    Image(
        painter = rememberAsyncImagePainter(
            model = R.drawable.ping_green,
            imageLoader = imageLoader,
        ),
        contentDescription = "GIF",
        modifier = Modifier.size(54.dp)
    )
}

@Composable
fun DifficultySelect(game: Game, setDiff: (GameDifficulty) -> Unit) {
    // expanded opens the menu, and width holds the button's measured size in pixels so that the
    // menu can match it.
    val expanded = remember { mutableStateOf(false) }
    val width = remember { mutableStateOf(Size.Zero) }

    Column() {
        val modifier = Modifier

        Button(
            onClick = { expanded.value = true },
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.tertiary)),
            modifier = modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .defaultMinSize(minWidth = 100.dp)
                .onGloballyPositioned { coordinates ->
                    width.value = coordinates.size.toSize()
                }
        ) {
            // The !! throws if difficultyString has no entry for the current difficulty, so every
            // GameDifficulty value needs a label there.
            Text(
                text = difficultyString[game.difficulty]!!,
                color = Color.White,
                style = TextStyle(fontFamily = FontFamily(Font(R.font.pixeloid)))
            )
        }

        DifficultyDropDownMenu(
            expanded = expanded.value,
            onDismiss = { expanded.value = false },
            width.value,
            setDiff,
            modifier
        )
    }

}

@Composable
fun DifficultyDropDownMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    width: Size,
    setDiff: (GameDifficulty) -> Unit,
    modifier: Modifier
) {
    // focusable = false keeps the popup from taking input focus away from the rest of the screen.
    val properties = PopupProperties(focusable = false)

    val density = LocalDensity.current
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismiss() },
        modifier = Modifier
            .width(density.run { width.width.toDp() } + 16.dp)
            .background(colorResource(R.color.mainContent)),

        properties = properties
    ) {
        // Each item passes its difficulty up through setDiff, which mainBox wires to
        // game.difficulty, and then closes the menu.
        DropdownMenuItem(
            modifier = Modifier
                .background(colorResource(R.color.mainContent)),
            onClick = {
                setDiff(GameDifficulty.EASY)
                onDismiss()
            },
            content = {
                Text(
                    text = "Easy",
                    color = colorResource(R.color.mainText),
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.pixeloid))
                    )
                )
            }
        )
        DropdownMenuItem(
            modifier = Modifier
                .background(colorResource(R.color.mainContent)),
            onClick = {
                setDiff(GameDifficulty.NORMAL)
                onDismiss()
            },
            content = {
                Text(
                    text = "Normal",
                    color = colorResource(R.color.mainText),
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.pixeloid))
                    )
                )
            }
        )
        DropdownMenuItem(
            modifier = Modifier
                .background(colorResource(R.color.mainContent)),
            onClick = {
                setDiff(GameDifficulty.HARD)
                onDismiss()
            },
            content = {
                Text(
                    text = "Hard",
                    color = colorResource(R.color.mainText),
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.pixeloid))
                    )
                )
            }
        )
    }

}

@Composable
fun PlayButton(game: Game) {
    // Start hands control to game.start, the same call that the dialog's RESTART button makes.
    Button(
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.primary)),
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 0.dp),
        onClick = { game.start() }
    ) {
        Text(
            text = "Start",
            color = Color.White,
            style = TextStyle(fontFamily = FontFamily(Font(R.font.pixeloid)))
        )
    }
}

@Composable
fun GameStatus(game: Game) {
    // Shows game.gameStatus exactly as the Game provides it.
    Text(
        text = game.gameStatus,
        color = Color.White,
        modifier = Modifier
            .padding(horizontal = 8.dp),
        style = TextStyle(fontFamily = FontFamily(Font(R.font.pixeloid)))
    )

}


@Composable
fun AlertMenu(title: String, content: String, state: MutableState<Boolean>, setIsOpen: (Boolean) -> Unit, onClick: () -> Unit) {
    // Nothing is composed while state is false; the dialog appears once the owner sets it true.
    if (state.value) {
        AlertDialog(
            onDismissRequest = { setIsOpen(false) },
            confirmButton = {
                Column {
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Button(
                            onClick = {
                                onClick()
                                setIsOpen(false)
                            },
                            modifier = Modifier
                                .fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(
                                R.color.buttons)),
                        ) {
                            Text(
                                text = "RESTART",
                                color = colorResource(R.color.mainText),
                                style = TextStyle(fontFamily = FontFamily(Font(R.font.pixeloid)))
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.padding(8.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Button(
                            onClick = {
                                setIsOpen(false)
                                Store.dispatch(NavigationAction.PopScreen) },
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(
                                R.color.loading)),
                            modifier = Modifier
                                .fillMaxWidth(),
                        ) {
                            Text(
                                text = "EXIT",
                                color = colorResource(R.color.mainText),
                                style = TextStyle(fontFamily = FontFamily(Font(R.font.pixeloid)))
                            )
                        }
                    }
                }

            },
            title = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.9f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier,
                        text = title,
                        color = colorResource(R.color.mainText),
                        style = TextStyle(
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(R.font.pixeloid)),
                        )
                    )
                }
            },
            text = {
                Text(
                    text = content,
                    style = TextStyle(
                        color = colorResource(R.color.mainText),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.pixeloid))
                    )

                )
            },
            backgroundColor = colorResource(R.color.mainContent)
        )
    }
}
