/*
 * Room entity for one queued log event. It holds a random UUID key, the owner it is filed under,
 * the event itself, and a millisecond timestamp that the DAO sorts on, groups by day and prunes
 * by. Because the constructor picks the id, each newly built object becomes a distinct row on
 * insert.
 */
package com.amazon.sos.storage.logs;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;
import com.amazonaws.services.logs.model.InputLogEvent;
import org.jetbrains.annotations.NotNull;
import java.util.UUID;

/**
 * Room row holding one CloudWatch log event for an owner; the event is stored as JSON text through
 * LocalLogConverter.
 */
@Entity(tableName = "local_logs")
public class LocalLog {

    @PrimaryKey
    @NotNull
    @ColumnInfo(name = "log_id")
    private String logId;

    @NotNull
    @ColumnInfo(name = "owner_id")
    private String ownerId;

    @NotNull
    @ColumnInfo(name = "local_log")
    @TypeConverters({LocalLogConverter.class})
    private InputLogEvent localLogEvent;

    /**
     * Epoch milliseconds: queries divide it by 1000 to get a day and compare it against expiration
     * times.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    public LocalLog(@NotNull final String ownerId, @NotNull final InputLogEvent localLogEvent, final long timestamp) {
        this.logId = UUID.randomUUID().toString();
        this.ownerId = ownerId;
        this.localLogEvent = localLogEvent;
        this.timestamp = timestamp;
    }

    @NotNull
    public String getLogId() {
        return logId;
    }

    /**
     * Rows read back call this after construction to replace the random id with the stored one.
     */
    public void setLogId(@NotNull final String logId) {
        this.logId = logId;
    }

    @NotNull
    public String getOwnerId() {
        return ownerId;
    }

    @NotNull
    public InputLogEvent getLocalLogEvent() {
        return localLogEvent;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
