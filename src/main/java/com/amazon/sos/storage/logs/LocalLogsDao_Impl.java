/*
 * Implements LocalLogsDao over a RoomDatabase. Inserts go through an EntityInsertionAdapter that
 * turns the event into text with LocalLogConverter. The fixed deletes reuse pooled
 * SharedSQLiteStatements, and the id-list delete compiles fresh SQL sized to its list. Reads map
 * cursor rows back into LocalLog objects. Rows read by getNRecentLogsByDay carry their stored ids,
 * which is what lets a caller later pass those ids to deleteInputtedLogs.
 */
package com.amazon.sos.storage.logs;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.amazonaws.services.logs.model.InputLogEvent;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every write runs in its own transaction inside a Completable, and every read is a Single from
 * RxRoom; nothing touches the database until subscription.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalLogsDao_Impl implements LocalLogsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalLog> __insertionAdapterOfLocalLog;

  // One converter instance serves both the insert binding and the row mapping in reads.
  private final LocalLogConverter __localLogConverter = new LocalLogConverter();

  // Pooled statements: each call acquires one, binds it and must release it, or the next acquire
  // compiles another.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNOldestLogs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLogsOlderThanTimestamp;

  public LocalLogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalLog = new EntityInsertionAdapter<LocalLog>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder indices used in bind below: log_id 1, owner_id
        // 2, local_log 3, timestamp 4.
        return "INSERT OR ABORT INTO `local_logs` (`log_id`,`owner_id`,`local_log`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalLog value) {
        // bindString rejects null, so the id and owner must be set; the LocalLog constructor
        // always supplies an id.
        stmt.bindString(1, value.getLogId());
        stmt.bindString(2, value.getOwnerId());
        final String _tmp = __localLogConverter.toString(value.getLocalLogEvent());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteNOldestLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM local_logs WHERE log_id IN (SELECT log_id FROM local_logs WHERE owner_id = ? ORDER BY timestamp DESC LIMIT 20)";
      }
    };
    this.__preparedStmtOfDeleteLogsOlderThanTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM local_logs WHERE owner_id = ? AND timestamp < ?";
      }
    };
  }

  @Override
  public Completable insertLocalLog(final LocalLog localLog) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalLog.insert(localLog);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteNOldestLogs(final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and bound before the transaction opens, and released in
        // finally, so a failed delete still frees it for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNOldestLogs.acquire();
        _stmt.bindString(1, ownerId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNOldestLogs.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteLogsOlderThanTimestamp(final String ownerId, final long expirationTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogsOlderThanTimestamp.acquire();
        _stmt.bindString(1, ownerId);
        // expirationTime is compared with stored epoch-millisecond timestamps, so it must be in
        // the same unit.
        _stmt.bindLong(2, expirationTime);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLogsOlderThanTimestamp.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteInputtedLogs(final String ownerId, final List<String> logIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM local_logs WHERE owner_id = ? AND log_id IN (");
        // One placeholder per id: three ids give IN (?,?,?), bound at indices 2, 3 and 4 after
        // ownerId at 1. An empty list gives IN (), which SQLite treats as matching nothing.
        StringUtil.appendPlaceholders(_stringBuilder, logIds.size());
        _stringBuilder.append(")");
        // Compiled fresh on each run rather than pooled, because the text depends on how many ids
        // are passed.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        _stmt.bindString(1, ownerId);
        int _argIndex = 2;
        for (String _item : logIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> getLocalLogsCount(final String ownerId) {
    final String _sql = "SELECT COUNT(*) FROM local_logs WHERE owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound when the method is called; each subscription reruns the query with this same argument.
    _statement.bindString(1, ownerId);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) yields one row even for an owner with no logs, so an unknown owner reads as
          // 0, not an error.
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _cursor.getInt(0);
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage-collected, not after each run,
      // so the Single can be subscribed again with the same bound argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Map<String, List<LocalLog>>> getNRecentLogsByDay(final String ownerId) {
    // date() works in seconds, hence the division: 172800000 ms becomes 172800 s, which is day
    // 1970-01-03.
    final String _sql = "SELECT date(timestamp / 1000, 'unixepoch') AS day, * FROM local_logs WHERE owner_id = ? ORDER BY timestamp DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, ownerId);
    return RxRoom.createSingle(new Callable<Map<String, List<LocalLog>>>() {
      @Override
      public Map<String, List<LocalLog>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfLocalLogEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "local_log");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Insertion order keeps the days newest first, as the rows come.
          final Map<String, List<LocalLog>> _result = new LinkedHashMap<String, List<LocalLog>>();
          // moveToNext starts before the first row, so it visits every row; no rows gives an empty
          // map rather than an error.
          while (_cursor.moveToNext()) {
            final String _key = _cursor.getString(_cursorIndexOfDay);
            List<LocalLog> _values = _result.get(_key);
            // The first row of a day opens its list, and later rows of the same day append,
            // keeping newest first within the day.
            if (_values == null) {
              _values = new ArrayList<LocalLog>();
              _result.put(_key, _values);
            }
            final String _tmp = _cursor.isNull(_cursorIndexOfLocalLogEvent) ? null : _cursor.getString(_cursorIndexOfLocalLogEvent);
            final InputLogEvent _tmpLocalLogEvent = __localLogConverter.toLocalLog(_tmp);
            // The constructor draws a new random id, which the next line replaces with the stored
            // log_id so deleteInputtedLogs can match these rows.
            final LocalLog _item = new LocalLog(_cursor.getString(_cursorIndexOfOwnerId), _tmpLocalLogEvent, _cursor.getLong(_cursorIndexOfTimestamp));
            _item.setLogId(_cursor.getString(_cursorIndexOfLogId));
            _values.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No converter classes are reported; LocalLogConverter is created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
