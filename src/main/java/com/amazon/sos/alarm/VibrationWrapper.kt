package com.amazon.sos.alarm

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import com.amazon.sos.log.Logger
import java.util.Locale

class VibrationWrapper(
    private val context: Context,
    private val logger: Logger
) {
    /**
     * Default amplitudes pair with the two-step pattern: -1 (VibrationEffect.DEFAULT_AMPLITUDE)
     * while on, 0 while off.
     */
    private val REPEAT_VIBRATE_AMPLITUDE_ARRAY = intArrayOf(-1, 0)
    var isVibrating: Boolean = false
        private set

    companion object {
        const val LOG_TAG = "VibratorWrapper"
    }

    /**
     * This method stops vibrating the phone.
     * @param stopContext is the caller of stopVibrate method. Its used for logging
     */
    fun stopVibrate(stopContext: String) {
        // Cancels and clears the flag whether or not a vibration was running.
        val vibrator = this.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()
        isVibrating = false
        Logger.i(LOG_TAG, "stopVibrate", "Vibration Stopped Successfully because of $stopContext")
    }

    /** Causes the device to vibrate.
     *
     * @param vibrateDuration The number of milliseconds for which to vibrate
     * the device.
     *
     * @param repeatIndex -1 to stop after playing the vibration pattern once, otherwise the
     * index of the pattern at which to start repeating.
     *
     * @param vibrateAmplitude it controls the amount of vibration. Range of values for each
     * element of this array :0 (or 0 dB) to MAX_AMPLITUDE (255). The length of this
     * array determines the total number of steps in this vibration pattern.
     */
    fun playVibrate(
        vibrateDuration: Long,
        repeatIndex: Int,
        vibrateAmplitude: IntArray = REPEAT_VIBRATE_AMPLITUDE_ARRAY
    ) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Without a vibrator nothing is played and isVibrating keeps its old value.
        if (vibrator.hasVibrator()) {
            // On and off for the same time; with 500 and repeat 0 this gives 500 ms on, 500 ms off
            // until cancelled. createWaveform needs an amplitude array of the same length, so a
            // custom one must have two entries.
            val pattern = longArrayOf(
                vibrateDuration,
                vibrateDuration
            )
            // Marks the vibration as alarm usage.
            val audioAttributes = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_ALARM)
                .build()
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, vibrateAmplitude, repeatIndex), audioAttributes)
            isVibrating = true
            val successString = String.format(
                Locale.getDefault(), "Vibrated Successfully at duration: %d and repeat: %d", vibrateDuration, repeatIndex)

            Logger.i(LOG_TAG, "playVibrate", successString)
        }
    }
}
