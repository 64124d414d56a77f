/*
 * Implements PagingSettingsDao over a RoomDatabase. Whole rows are written by an INSERT OR REPLACE
 * adapter and read back by getPagingSettings, which turns the JSON columns into objects through
 * StageListConverter and DoNotDisturbConverter. Single columns are read through __query with a
 * RowMapper and written through __setColumn. Because every single-column write is an UPDATE, an
 * owner's row must first exist, from insertPagingSettings or insertPagingSettingsWithDefaults, or
 * the write changes nothing.
 */
package com.amazon.sos.storage.paging_settings;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings;
import com.amazon.sos.storage.paging_settings.alarm.Stage;
import com.amazon.sos.storage.paging_settings.alarm.StageListConverter;
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbConverter;
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the paging_settings table, keyed by owner_id. Stages and do-not-disturb settings are
 * stored as JSON text; a read of a missing owner errors with EmptyResultSetException.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PagingSettingsDao_Impl implements PagingSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PagingSettings> __insertionAdapterOfPagingSettings;

  // Converter instances shared by the insert binding, the reads and the setters.
  private final StageListConverter __stageListConverter = new StageListConverter();

  private final DoNotDisturbConverter __doNotDisturbConverter = new DoNotDisturbConverter();

  private final SharedSQLiteStatement __preparedStmtOfInsertPagingSettingsWithDefaults;

  public PagingSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPagingSettings = new EntityInsertionAdapter<PagingSettings>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out any row that conflicts on a unique key, so inserting settings for
        // an existing owner overwrites every column.
        return "INSERT OR REPLACE INTO `paging_settings` (`owner_id`,`do_not_disturb_settings`,`alarm_stages`,`supports_full_screen_notification`,`is_android_auto_notifications_enabled`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PagingSettings value) {
        // Placeholder indices follow the column list in createQuery; reordering one means
        // reordering the other.
        stmt.bindString(1, value.getOwnerId());
        stmt.bindString(2, __doNotDisturbConverter.toString(value.getDoNotDisturbSettings()));
        final AlarmSettings _tmp = value.getAlarmSettings();
        // Missing AlarmSettings store NULL, which getPagingSettings reads back as null
        // AlarmSettings rather than an empty stage list.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, __stageListConverter.toString(_tmp.getAlarmStages()));
        }
        // Booleans are stored as 1 or 0 and read back by comparing with 0.
        stmt.bindLong(4, value.getSupportsFullScreenNotification() ? 1 : 0);
        stmt.bindLong(5, value.isAndroidAutoNotificationsEnabled() ? 1 : 0);
      }
    };
    this.__preparedStmtOfInsertPagingSettingsWithDefaults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps an existing row; a new one takes the column defaults.
        return "INSERT OR IGNORE INTO paging_settings(owner_id) VALUES(?)";
      }
    };
  }

  // Runs one update of a single column; the column name comes from this class only.
  private Completable __setColumn(final String column, final String ownerId, final Object value) {
    // The statement is compiled inside the callable, so nothing touches the database until
    // subscription, and it is compiled again on every resubscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE paging_settings SET " + column + " = ? WHERE owner_id = ?");
        // Booleans bind as 1 or 0; anything else is cast to String, which in the callers below is
        // always JSON text from a converter.
        if (value instanceof Boolean) {
          _stmt.bindLong(1, ((Boolean) value) ? 1 : 0);
        } else {
          _stmt.bindString(1, (String) value);
        }
        _stmt.bindString(2, ownerId);
        __db.beginTransaction();
        try {
          // An owner with no row updates zero rows and still completes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Reads the owner's row and maps it; no row (or a NULL column read alone) is an error.
  private <T> Single<T> __query(final String columns, final String ownerId, final RowMapper<T> mapper) {
    // columns is either * or one column name, so the single-column mappers read index 0.
    final String _sql = "SELECT " + columns + " FROM paging_settings WHERE owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, ownerId);
    return RxRoom.createSingle(new Callable<T>() {
      @Override
      public T call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A mapper that returns null is handled like a missing row. A NULL alarm_stages
          // therefore makes getAlarmStages fail, even though getPagingSettings for the same owner
          // succeeds.
          final T _result = _cursor.moveToFirst() ? mapper.map(_cursor) : null;
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Called with the cursor already on the first row; it may return null to signal no value.
  private interface RowMapper<T> {
    T map(Cursor cursor);
  }

  @Override
  public Completable insertPagingSettings(final PagingSettings settings) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPagingSettings.insert(settings);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Ensures a row exists so the UPDATE-based setters below have one to change.
  @Override
  public Completable insertPagingSettingsWithDefaults(final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertPagingSettingsWithDefaults.acquire();
        _stmt.bindString(1, ownerId);
        __db.beginTransaction();
        try {
          // executeInsert returns the new row id, or -1 when the insert is ignored; the value is
          // discarded here.
          _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfInsertPagingSettingsWithDefaults.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<PagingSettings> getPagingSettings(final String ownerId) {
    // Columns are looked up by name, so the order of * does not matter; a missing column throws
    // IllegalArgumentException.
    return __query("*", ownerId, _cursor -> {
      final int _cursorIndexOfAlarmStages = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_stages");
      final AlarmSettings _tmpAlarmSettings = _cursor.isNull(_cursorIndexOfAlarmStages) ? null
          : new AlarmSettings(__stageListConverter.toStageList(_cursor.getString(_cursorIndexOfAlarmStages)));
      // The constructor order differs from the column order: owner, do-not-disturb settings,
      // full-screen flag, alarm settings, Android Auto flag.
      return new PagingSettings(
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id")),
          __doNotDisturbConverter.toDoNotDisturbSettings(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "do_not_disturb_settings"))),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "supports_full_screen_notification")) != 0,
          _tmpAlarmSettings,
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_android_auto_notifications_enabled")) != 0);
    });
  }

  @Override
  public Single<AlarmSettings> getAlarmStages(final String ownerId) {
    return __query("alarm_stages", ownerId, _cursor ->
        _cursor.isNull(0) ? null : new AlarmSettings(__stageListConverter.toStageList(_cursor.getString(0))));
  }

  @Override
  public Completable setAlarmStages(final String ownerId, final List<Stage> stages) {
    // The stage list is turned into JSON when this method is called, before subscription; only the
    // UPDATE waits.
    return __setColumn("alarm_stages", ownerId, __stageListConverter.toString(stages));
  }

  @Override
  public Single<Boolean> getSupportsFullScreenNotification(final String ownerId) {
    // Stored 1 reads as true and 0 as false; only a missing row errors here, since this mapper
    // never returns null.
    return __query("supports_full_screen_notification", ownerId, _cursor -> _cursor.getInt(0) != 0);
  }

  @Override
  public Completable setSupportsFullScreenNotification(final String ownerId, final boolean supportsFullScreenNotification) {
    return __setColumn("supports_full_screen_notification", ownerId, supportsFullScreenNotification);
  }

  @Override
  public Single<DoNotDisturbSettings> getDoNotDisturbSettings(final String ownerId) {
    // Errors if the converter gives null for the stored text.
    return __query("do_not_disturb_settings", ownerId, _cursor -> __doNotDisturbConverter.toDoNotDisturbSettings(_cursor.getString(0)));
  }

  @Override
  public Completable setDoNotDisturbSettings(final String ownerId, final DoNotDisturbSettings doNotDisturbSettings) {
    return __setColumn("do_not_disturb_settings", ownerId, __doNotDisturbConverter.toString(doNotDisturbSettings));
  }

  @Override
  public Single<Boolean> getShouldMirrorPageNotificationsToAndroidAuto(final String ownerId) {
    return __query("is_android_auto_notifications_enabled", ownerId, _cursor -> _cursor.getInt(0) != 0);
  }

  @Override
  public Completable setShouldMirrorPageNotificationsToAndroidAuto(final String ownerId, final boolean isAndroidAutoNotificationsEnabled) {
    return __setColumn("is_android_auto_notifications_enabled", ownerId, isAndroidAutoNotificationsEnabled);
  }

  // No converter classes are reported; both converters are created directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
