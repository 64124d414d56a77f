/*
 * Loops a sound on the alarm audio stream through a single MediaPlayer that is created on demand.
 * play builds the player if needed, resets it, sets the source and prepares it asynchronously;
 * onPrepared then turns on looping and starts playback. stop releases the player and clears the
 * field, so the next play builds a fresh one. On a playback error the player is reset and
 * onErrorCallBack is invoked so the owner can react.
 */
package com.amazon.sos.alarm

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

import com.amazon.sos.log.Logger

class MediaPlayerWrapper(private val context: Context) {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Called from onError after the player has been reset; while null, errors are only logged.
     */
    var onErrorCallBack: (() -> Unit)? = null

    fun play(soundPath: String) {
        Logger.i(LOG_TAG, "play", "Starting playback: $soundPath")
        initializeMediaPlayer()
        mediaPlayer!!.apply {
            // Reset returns a reused player to the idle state, so setDataSource is allowed even if
            // the player was prepared or playing.
            reset()
            setDataSource(context, Uri.parse(soundPath))
            // Returns without waiting; playback begins later in onPrepared.
            prepareAsync()
        }
    }

    fun stop() {
        Logger.i(LOG_TAG, "stop", "Stopping playback")
        mediaPlayer?.apply {
            try {
                stop()
                reset()
            } catch (e: IllegalStateException) {
                Logger.e(LOG_TAG, "stop", "Failed to stop media player: ${e.message}", e)
            } finally {
                // Runs even if stop or reset throws, so the native player is still freed.
                release()
            }
        }
        mediaPlayer = null
    }

    fun isPlaying(): Boolean {
        // Because onPrepared sets looping, a started player counts as playing; with no player this
        // returns false.
        return mediaPlayer?.let { it.isPlaying || it.isLooping } ?: false
    }

    private fun initializeMediaPlayer() {
        if (mediaPlayer == null) {
            Logger.i(LOG_TAG, "initializeMediaPlayer", "Creating new MediaPlayer instance")
            mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_ALARM)
                        .build()
                )
                setOnPreparedListener(this@MediaPlayerWrapper::onPrepared)
                setOnErrorListener(this@MediaPlayerWrapper::onError)
            }
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        Logger.i(LOG_TAG, "onPrepared", "MediaPlayer prepared, starting playback")
        try {
            player.isLooping = true
            player.start()
        } catch (e: IllegalStateException) {
            Logger.e(LOG_TAG, "onPrepared", "Failed to start media player: ${e.message}", e)
        }
    }

    private fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger.e(LOG_TAG, "onError", "MediaPlayer error: errorInt=$what, extraInt=$extra")
        // Returning false reports the error as unhandled, so MediaPlayer will also call an
        // OnCompletionListener, but none is set here.
        return try {
            player.reset()
            onErrorCallBack?.invoke()
            false
        } catch (e: Throwable) {
            Logger.e(
                LOG_TAG,
                "onError",
                "Encountered exception during error retry alarm due to:",
                e
            )
            false
        } finally {
            Logger.e(
                LOG_TAG,
                "onError",
                "Encountered media player error with code $what and extra $extra"
            )
        }
    }

    companion object {
        private const val LOG_TAG = "MediaPlayerWrapper"
    }
}
