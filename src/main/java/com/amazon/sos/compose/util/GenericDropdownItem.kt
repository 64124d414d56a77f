package com.amazon.sos.compose.util

import androidx.annotation.StringRes

/**
 * An entry of GenericDropdown, shown by its string resource.
 */
abstract class GenericDropdownItem(@StringRes val itemText: Int)
