/*
 * Hour-and-minute pair; with no annotations, Gson maps its plain field names.
 */
package com.amazon.sos.constant;

public class DoNotDisturbRecurringTime {
    public int hour;
    public int minute;
}
