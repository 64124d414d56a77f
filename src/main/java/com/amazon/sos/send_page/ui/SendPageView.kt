package com.amazon.sos.send_page.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme

/**
 * Renders in both light and dark themes with sample data; every callback is a no-op.
 */
@PreviewLightDark
@Composable
fun SendPageViewPreview() {
    PagingTheme {
       SendPageView(
            pagededContactCellState = PagedContactCellState(
                isLoading = false,
                isError = false,
                errorMessage = null
            ),
            pagedContacts = samplePagedContacts,
            onPagedContactsScrollEnd = {/**Do nothing.*/ },
            paginationState = PaginationState.Idle,
            userEmail = "john.doe@example.com",
            onNavEvent = { /**Do nothing.*/ },
            sendPageFormState = SendPageFormState(
                recipients = sampleSosContacts,
                userEmail = "john.doe@example.com",
                incidentFieldRequired = true,
            ),
            onRetryPagination = { /**Do nothing.*/ },
        )
    }
}

@Composable
fun PingWarning(text: String, modifier: Modifier = Modifier) {
    // Merges the icon and text into one accessibility node, so the warning is read as a single
    // item.
    Row(
        modifier.semantics(mergeDescendants = true) { },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's semantics are cleared, so screen readers announce only the text. Padding
        // comes after requiredSize, so it sits inside the 60dp box: the drawing area is 48dp wide.
        Image(
            painter = painterResource(R.drawable.ping_still),
            contentDescription = "",
            modifier = Modifier
                .requiredSize(60.dp)
                .clearAndSetSemantics { }
                .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        )
        // The 12dp start padding spaces the text away from the icon.
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = colorResource(R.color.mainText)
        )
    }
}
