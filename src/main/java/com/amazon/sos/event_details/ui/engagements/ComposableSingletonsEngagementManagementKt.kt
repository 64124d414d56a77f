package com.amazon.sos.event_details.ui.engagements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.TicketEngagement

@Suppress("ClassName")
internal object ComposableSingletonsEngagementManagementKt {
  /**
   * Sample with primaryResolverEngagement set to null. The arguments after it are positional, so
   * they must follow EventManagement's parameter order.
   */
  val `lambda-1`: @Composable () -> Unit = {
    EventManagement(myTicketEngagement = TicketEngagement(engagementIdentity = Identity(namespace = "MIDWAY", value = "sampleuser"), "Engaged")
      , primaryResolverEngagement = null, 1, "incident", Modifier, true)
  }

  /**
   * Same call as above, but with an EMAIL primary resolver engagement so both cases can be viewed.
   */
  val `lambda-2`: @Composable () -> Unit = {
    EventManagement(
      myTicketEngagement = TicketEngagement(
        engagementIdentity = Identity(
          namespace = "MIDWAY",
          value = "sampleuser"
        ),
        "Engaged"
      )
      , primaryResolverEngagement = TicketEngagement(
        engagementIdentity = Identity(
          namespace = "EMAIL",
          value = "sample-team@example.com"
        )
      )
      , 1
      , "incident"
      , Modifier
      , true
    )

  }


}
