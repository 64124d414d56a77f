/*
 * Marker type that bounds the state parameter of reducers and epics.
 */
package com.amazon.sos.redux.core

interface State
