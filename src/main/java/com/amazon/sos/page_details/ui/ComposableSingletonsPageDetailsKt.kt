/*
 * Supplies fixed composable lambdas for the page details screen. They cover an h1 title, a back
 * button, and cancel, save and dial-in labels in h4 for row-scoped buttons. Four more call
 * TitleContentCard, ConferenceCall, TitleContentVertical and DeliveryInfo with literal values.
 * Each is a val of an internal object, so it is built once and shared.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.backend.ConfCallDetails
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.BackButton

@Suppress("ObjectPropertyName", "EnumEntryName")
internal object ComposableSingletonsPageDetailsKt {
  val `lambda-1`: @Composable () -> Unit = {
    Text(stringResource(R.string.details), style = typog.h1)
  }

  val `lambda-2`: @Composable () -> Unit = {
    BackButton()
  }

  /**
   * Cancel and save share 16 dp of vertical padding and the h4 style. Only cancel sets a color,
   * the theme's onSurface, so save sets no color of its own.
   */
  val `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.cancel),
      modifier = androidx.compose.ui.Modifier.padding(vertical = 16.dp),
      color = MaterialTheme.colors.onSurface,
      style = typog.h4
    )
  }

  val `lambda-4`: @Composable RowScope.() -> Unit = {
    Text(
      stringResource(R.string.save),
      modifier = androidx.compose.ui.Modifier.padding(vertical = 16.dp),
      style = typog.h4
    )
  }

  /**
   * Dial-in uses the theme's secondary color and has no padding, unlike the cancel and save
   * labels.
   */
  val `lambda-5`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.dial_in),
      color = MaterialTheme.colors.secondary,
      style = typog.h4
    )
  }

  val `lambda-6`: @Composable () -> Unit = {
    TitleContentCard(
      title = "Subject",
      content = "To:testuser@mail.example lmao"
    )
  }

  val `lambda-7`: @Composable () -> Unit = {
    ConferenceCall(
      ConfCallDetails("Line 12345678: tel:+1-555-010-0123,,,12345678#")
    )
  }

  val `lambda-8`: @Composable () -> Unit = {
    TitleContentVertical(
      "Content",
      content = "abcdefg https:www.pager.example",
      expanded = true
    )
  }

  /**
   * Both times are Long literals: deliveredTime is far above zero and readTime is exactly 0.
   */
  val `lambda-9`: @Composable () -> Unit = {
    DeliveryInfo(
      deliveredTime = 50000000000000,
      readTime = 0,
      to = "arn:aws-cn:sos:cn-north-1:62021235123564357:contact/nwcd:testuser",
      from = "testuser-jekqrgolpqbjareklgbaerbgalkerjkglaekrjbyhlkaer"
    )
  }
}
