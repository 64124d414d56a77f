package com.amazon.sos.event_details.ui.conference

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import com.amazon.sos.event_details.ui.conference.ConferenceConfig.Companion.availableConferenceConfigs
import com.amazon.sos.event_details.ui.conference.ConferenceConfig.Companion.defaultConfig
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazonaws.services.cloudwatch.model.StandardUnit
import java.util.regex.Pattern

/**
 * Class to represent a conference call. Provides helper functions to get the correct icon. In this
 * class, conference call is an alias to all different 'bridge' types such as: Telephone, Chime,
 * Slack and Zoom.
 *
 * It provides three specific functions:
 * - Parse a string and calculate the conference call details per bridge
 * - Generate a icon
 * - Open the conference
 * */
class ConfCallDetails {
    var type: BridgeType? = null
    var displayCall: String? = null
    var confCallURL: Uri? = null

    constructor(bridgeType: BridgeType, link: Uri, displayName: String) {
        this.type = bridgeType
        // Telephone links without a scheme get a "tel:" prefix
        this.confCallURL = if (bridgeType == BridgeType.TELEPHONE && link.scheme == null) {
            Uri.parse("tel:$link")
        } else {
            link
        }
        this.displayCall = displayName
    }

    /**
     * Blank or null text leaves every field null; text with no phone number keeps only
     * displayCall.
     */
    constructor(text: String?) {
        if (text.isNullOrBlank()) {
            return
        }

        displayCall = text

        val matcher = Patterns.PHONE.matcher(text)
        // Each match overwrites the previous one, so the last phone number in the text wins.
        while (matcher.find()) {
            val match = matcher.group() // Get the matched phone number
            confCallURL = Uri.parse("tel:$match")
            type = BridgeType.TELEPHONE
        }

        // Runs after the generic scan, so a tel: +1 number with a comma-paused extension overrides
        // it.
        val pattern = Pattern.compile("tel:\\+1-[0-9]{3}-[0-9]{3}-[0-9]{4},{1,}[0-9]+[#]")
        val phoneExtensionMatcher = pattern.matcher(text)
        while (phoneExtensionMatcher.find()) {
            // The trailing # is dropped and re-added as %23 so it is not read as a URI fragment,
            // e.g. "tel:+1-206-555-0100,,42#" becomes "tel:+1-206-555-0100,,42%23".
            val phoneNumber = phoneExtensionMatcher.group().dropLast(1)
            confCallURL = Uri.parse("$phoneNumber%23")
            type = BridgeType.TELEPHONE
        }
    }

    override fun toString(): String {
        return "$type $displayCall"
    }

    @Composable
    fun BridgeIcon(modifier: Modifier = Modifier) {
        // A null type falls back to the telephone config.
        val configuration = availableConferenceConfigs[type] ?: defaultConfig

        // Icon tints the outline phone drawable, while Image keeps the brand logos' own colors.
        if (configuration.type == BridgeType.TELEPHONE) {
            Icon(
                painter = painterResource(configuration.icon),
                contentDescription = null,
                modifier = modifier
            )
        } else {
            Image(
                painter = painterResource(configuration.icon),
                contentDescription = null,
                modifier = modifier,
            )
        }
    }

    /**
     * Opens a bridge.
     * */
    fun openConference(context: Context) {
        // Nothing happens when no URL was parsed.
        confCallURL?.let {
            try {
                // ACTION_DIAL only fills in the dialer, and the user still places the call.
                val intent = if (type == BridgeType.TELEPHONE) {
                    Intent(Intent.ACTION_DIAL, it)
                } else {
                    Intent(Intent.ACTION_VIEW, it)
                }
                // Required when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                Logger.i(
                    event = "ConfCallDetails",
                    method = "openConference",
                    message = "Trying to open Intent for type: $type"
                )

                // Emitted before launching, so attempts that fail for lack of a handler are still
                // counted.
                MetricLogBuilder()
                    .addMetricLog(MetricName.JoinConferenceBridge, 1.0, StandardUnit.Count)
                    .addProperty("BridgeType", type ?: "N/A")
                    .emit()

                ContextCompat.startActivity(context, intent, null)
            } catch (e: ActivityNotFoundException) {
                Logger.e(
                    event = "ConfCallDetails",
                    method = "openConference",
                    message = "No application can handle this URI: $it",
                    throwable = e
                )
            }
        }
    }

    companion object {
        /**
         * Null types sort first, then alphabetically by constant name.
         */
        val COMPARATOR = Comparator { first: ConfCallDetails, second: ConfCallDetails ->
            // Handle null values by sorting them first
            when {
                first.type == null && second.type == null -> 0
                first.type == null -> -1
                second.type == null -> 1
                else -> first.type!!.name.compareTo(second.type!!.name)
            }
        }

        /**
         * A null argument is dropped. For duplicate URLs the entry already in the list is kept,
         * then the result is re-sorted.
         */
        fun List<ConfCallDetails>.add(confCallDetails: ConfCallDetails?): List<ConfCallDetails> {
            return this.plus(confCallDetails)
                .filterNotNull()
                .distinctBy { it.confCallURL }
                .sortedWith(COMPARATOR)
        }

        fun List<ConfCallDetails>.combine(list: List<ConfCallDetails>): List<ConfCallDetails> {
            return this.plus(list)
                .filterNotNull()
                .distinctBy { it.confCallURL }
                .sortedWith(COMPARATOR)
        }

        /**
         * Parses text to find conference bridges.
         * */
        fun parseText(text: String?): List<ConfCallDetails> {
            return if (text.isNullOrBlank()) {
                emptyList()
            } else {
                val markdownBridges = parseConferenceBridgesFromMarkdown(text)
                val plainTextBridges = parseConferenceBridgesFromText(text)

                // Markdown bridges come first so their display text wins when plain-text parsing
                // finds the same URI.
                markdownBridges.toList().combine(plainTextBridges)
            }
        }

        /**
         * This is the main function to parse plain text input. It finds all plain text URLs, phone
         * numbers and generates a list of [ConfCallDetails].
         * */
        private fun parseConferenceBridgesFromText(input: String): List<ConfCallDetails> {
            val confCallDetails = mutableListOf<ConfCallDetails>()

            // For each available configuration, find all matches
            for (configuration in availableConferenceConfigs.values) {
                // Runs over the whole input, including URLs inside markdown links.
                val matches = configuration.pattern.findAll(input)

                val confCalls = matches.mapNotNull { match ->
                    val url = match.value

                    val uri = Uri.parse(url)
                    // Determine the display message prefix
                    val prefix = when (configuration.type) {
                        // Phone numbers are shown as matched, minus the tel: scheme.
                        BridgeType.TELEPHONE -> match.value.removePrefix("tel:").trim()
                        BridgeType.CHIME -> {
                            "Chime: ${uri.pathSegments.lastOrNull()}"
                        }

                        BridgeType.SLACK -> {
                            "Slack channel"
                        } // Slack does not provide additional info
                        BridgeType.ZOOM -> {
                            "Zoom: ${uri.pathSegments.lastOrNull()}"
                        }

                        else -> configuration.type.toString() // Fallback for unknown types
                    }

                    // If prefix is blank, return null to filter it out later
                    if (prefix.isBlank()) {
                        null
                    } else {
                        ConfCallDetails(configuration.type, uri, prefix)
                    }
                }

                // Add valid conference call details to the list
                confCallDetails.addAll(confCalls)
            }

            return confCallDetails
        }

        /**
         * Helper function to parse markdown. Markdown will properly give a display name for the
         * bridge.
         * */
        private fun parseConferenceBridgesFromMarkdown(markdown: String): Sequence<ConfCallDetails> {
            // Regex to match links: [Display Text](URL)
            val markdownLinkRegex = """\[([^\]]+)\]\(([^)]+)\)""".toRegex()

            return markdownLinkRegex.findAll(markdown)
                .mapNotNull { matchResult ->
                    val (displayText, url) = matchResult.destructured

                    // matches() requires the whole URL to fit. The first config in map order wins,
                    // and unmatched links are dropped.
                    val conferenceConfig = availableConferenceConfigs.values
                        .firstOrNull { config ->
                            config.pattern.matches(url)
                        }

                    conferenceConfig?.let {
                        val uri = Uri.parse(url)
                        ConfCallDetails(it.type, uri, displayText)
                    }
                }
        }
    }
}
