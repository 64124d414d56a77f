package com.amazon.sos.event_details.ui.engagements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.TicketEngagement

@Suppress("ClassName")
internal object ComposableSingletonsEngagementManagementKt {
  /**
   * Sample with supportingTicketEngagement set to null. The arguments after it are positional, so
   * they must follow EventManagement's parameter order.
   */
  val `lambda-1`: @Composable () -> Unit = {
    EventManagement(ticketEngagement = TicketEngagement(identity = Identity(type = "MIDWAY", name = "sampleuser"), "Engaged")
      , supportingTicketEngagement = null, 1, "incident", Modifier, true)
  }

  /**
   * Same call as above, but with an EMAIL supporting engagement so both cases can be viewed.
   */
  val `lambda-2`: @Composable () -> Unit = {
    EventManagement(
      ticketEngagement = TicketEngagement(
        identity = Identity(
          type = "MIDWAY",
          name = "sampleuser"
        ),
        "Engaged"
      )
      , supportingTicketEngagement = TicketEngagement(
        identity = Identity(
          type = "EMAIL",
          name = "sample-team@example.com"
        )
      )
      , 1
      , "incident"
      , Modifier
      , true
    )

  }


}
