/*
 * Declares an empty interface with no members, usable only as a shared type.
 */
package com.amazon.sos.pages.reducers

interface EventItem { } //事件接口
