/*
 * Shows a scrollable list of devices in which each row can be marked for deletion by swiping it
 * from end to start or by tapping its trash icon, and confirming a dialog dispatches a delete
 * action to the shared Store. DeviceManagement keeps remembered state for whether the dialog is
 * open and which device was chosen. Both entry points write selectedDevice and set showAlert
 * together, so the dialog's confirm button acts on the device picked most recently. DeviceListItem
 * draws one row and reports taps on its icon through onClick.
 */
package com.amazon.sos.login.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.redux.Store
import com.amazonaws.services.aws_android_sdk_sos.model.Device

@Composable
fun DeviceManagement(listOfDevices: List<Device>) {
  var showAlert by remember { mutableStateOf(false) }
  var isEnabled by remember { mutableStateOf(false) }
  // Starts as an empty Device() so the state holds a non-null value before any row is chosen; the
  // dialog can only open after a row overwrites it.
  var selectedDevice by remember { mutableStateOf(Device()) }

  Column(
    modifier = Modifier.padding(
      vertical = 8.dp,
      horizontal = 0.dp
    )
  ) {
    Divider()
    LazyColumn(modifier = Modifier.fillMaxHeight()) {
      // Keying rows by arn lets each row's remembered dismiss state stay with its device when the
      // list changes, such as after a deletion. LazyColumn requires these keys to be unique.
      itemsIndexed(listOfDevices, key = { _, item -> item.arn }) { _, item ->
        // Swiping away only asks for confirmation; the row itself never dismisses
        val dismissState = rememberDismissState(confirmStateChange = {
          if (it == DismissValue.DismissedToStart) {
            showAlert = true
            selectedDevice = item
          }
          false
        })
        // Only EndToStart is permitted, which matches the single direction that confirmStateChange
        // reacts to.
        SwipeToDismiss(
          state = dismissState,
          directions = setOf(DismissDirection.EndToStart),
          background = {
            val color = when (dismissState.dismissDirection) {
              // StartToEnd cannot occur because of the directions set, but it and null still need
              // branches for the when to be exhaustive. Both paint nothing, so the red background
              // appears only during a permitted swipe.
              DismissDirection.StartToEnd -> Color.Transparent
              DismissDirection.EndToStart -> Color.Red
              null -> Color.Transparent
            }
            Box(modifier = Modifier
              .fillMaxWidth()
              .fillMaxHeight()
              .background(color)
              .padding(8.dp)) {
              Icon(
                Icons.Default.Delete,
                "Delete",
                modifier = Modifier.align(Alignment.CenterEnd),
                tint = Color.White
              )
            }
          },
          dismissContent = {
            DeviceListItem(item, onClick = {
              showAlert = true
              selectedDevice = it
            })
          }
        )
        Divider()
      }
    }
  }

  // The dialog is drawn outside the Column, only while showAlert is true. An outside tap or the
  // cancel button only clears showAlert and leaves selectedDevice as it was.
  if (showAlert)
    AlertDialog(
      onDismissRequest = { showAlert = false },
      confirmButton = {
        Column {
          // Both the proceed and cancel buttons sit in the confirmButton slot, stacked in one
          // Column, while the question text is passed as dismissButton.
          Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
          ) {
            // The list comes from the listOfDevices parameter, so this button does not remove the
            // row itself. The row disappears only if the Store's handling of DeleteDevice leads to
            // a new list being passed in.
            Button(
              modifier = Modifier.fillMaxWidth(),
              onClick = {
                Store.dispatch(LoginEpicAction.DeleteDevice(selectedDevice))
                showAlert = false
              },
              colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(
                  id = R.color.buttons
                )
              )
            ) {
              Text("Yes, proceed")
            }
          }
          Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
          ) {
            Button(
              modifier = Modifier.fillMaxWidth(),
              onClick = {
                showAlert = false
              },
              colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(
                  id = R.color.loading
                )
              )
            ) {
              Text("No, cancel")
            }
          }
        }
      },
      dismissButton = {
        Text("Are you sure you want to delete this device?")
      },
      title = {
        Text("Confirm request")
      }
    )
}

/**
 * Shows the device type as the overline and its name as the main text. The icon slot returns
 * nothing, so there is no leading icon. Only the trailing trash icon is clickable, and it hands
 * this row's device to onClick.
 */
@Composable
fun DeviceListItem(item: Device, onClick: (Device) -> Unit) {
  return ListItem(
    modifier = Modifier
      .fillMaxWidth()
      .background(colorResource(id = R.color.background)),
    icon = {
      return@ListItem
    },
    overlineText = {
      Text(item.type)
    },
    text = {
      Text(item.name)
    },
    trailing = {
      return@ListItem Icon(
        Icons.Default.Delete,
        "Delete",
        modifier = Modifier
          .clickable { onClick(item) }
          .padding(8.dp),
        tint = colorResource(id = R.color.icons)
      )
    }
  )
}
