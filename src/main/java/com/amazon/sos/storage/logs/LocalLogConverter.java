/*
 * Room type converter that turns the InputLogEvent of a LocalLog into Gson JSON text for the
 * local_log column, and parses that text back when rows are read.
 */
package com.amazon.sos.storage.logs;

import androidx.room.TypeConverter;

import com.amazonaws.services.logs.model.InputLogEvent;
import com.google.gson.Gson;

/**
 * Maps InputLogEvent to and from the JSON text in local_log; the event holds only a message and a
 * timestamp, so a plain Gson serves.
 */
public class LocalLogConverter {
    private final Gson gson = new Gson();

    @TypeConverter
    public InputLogEvent toLocalLog(String stringifiedLog) {
        return gson.fromJson(stringifiedLog, InputLogEvent.class);
    }

    @TypeConverter
    public String toString(InputLogEvent localLog) {
        return gson.toJson(localLog);
    }
}
