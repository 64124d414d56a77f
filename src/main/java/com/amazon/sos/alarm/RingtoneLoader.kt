/*
 * Builds the list of selectable alarm sounds: seven sounds bundled in the app's raw resources come
 * first, in a fixed order, followed by whatever ringtones the device's RingtoneManager reports.
 * Each entry pairs a display title with a URI string, and the bundled ones use an android.resource
 * URI built from the package name and resource id. The companion exposes the classic siren entry
 * on its own, built from ServiceLocator.context instead of the constructor's context.
 */
package com.amazon.sos.alarm

import android.content.Context
import android.media.RingtoneManager
import com.amazon.sos.R
import com.amazon.sos.constant.NotificationSound
import com.amazon.sos.services.ServiceLocator

class RingtoneLoader(private val context: Context) {
    fun loadRingtones(): List<NotificationSound> {
        val ringtones = mutableListOf<NotificationSound>()

        val defaultClassicRingtoneUri =
            String.format("android.resource://%s/%d", context.packageName, R.raw.crazy)
        ringtones.add(NotificationSound("Siren (Classic)", defaultClassicRingtoneUri))

        val beepRingtoneUri =
            String.format("android.resource://%s/%d", context.packageName, R.raw.beep)
        ringtones.add(NotificationSound("Beep", beepRingtoneUri))

        val bellRingtoneUri =
            String.format("android.resource://%s/%d", context.packageName, R.raw.bellshort)
        ringtones.add(NotificationSound("Bell", bellRingtoneUri))

        val chorusRingtoneUri =
            String.format("android.resource://%s/%d", context.packageName, R.raw.chorus)
        ringtones.add(NotificationSound("Chorus", chorusRingtoneUri))

        val electricRingtoneUri =
            String.format("android.resource://%s/%d", context.packageName, R.raw.electric)
        ringtones.add(NotificationSound("Electric", electricRingtoneUri))

        val powerRingtoneUri =
            String.format("android.resource://%s/%d", context.packageName, R.raw.power)
        ringtones.add(NotificationSound("Power", powerRingtoneUri))

        val funRingtoneUri =
            String.format("android.resource://%s/%d", context.packageName, R.raw.`fun`)
        ringtones.add(NotificationSound("Fun", funRingtoneUri))

        // Device ringtones are appended after the bundled sounds. Any Throwable is swallowed, so
        // the bundled seven are still returned, along with any device entries added before the
        // failure.
        try {
            with(context) {
                val manager = RingtoneManager(this)
                manager.setType(RingtoneManager.TYPE_RINGTONE)
                val cursor = manager.cursor
                while (cursor.moveToNext()) {
                    val notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
                    // The cursor position is the row index that getRingtoneUri expects, which
                    // keeps each title paired with its own URI.
                    val notificationUri = manager.getRingtoneUri(cursor.position).toString()
                    ringtones.add(NotificationSound(notificationTitle, notificationUri))
                }
            }
        } catch (_: Throwable) {
        }

        return ringtones
    }

    companion object {
         /**
          * This has the same title and URI as the first entry of loadRingtones, but it can be used
          * without an instance.
          */
         val SIREN_NOTIFICATION_SOUND =
            NotificationSound(
                "Siren (Classic)",
                String.format(
                    "android.resource://%s/%d",
                    ServiceLocator.context.packageName,
                    R.raw.crazy
                )
            )
    }
}
