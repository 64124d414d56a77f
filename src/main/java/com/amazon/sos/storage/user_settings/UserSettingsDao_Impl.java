/*
 * Implements UserSettingsDao over the user_settings table, with one row per owner_id holding
 * dark_mode, device_name and offline_alarm_settings. Each write method returns a Completable that
 * does nothing until it is subscribed; it then binds its parameters and runs one statement inside
 * a transaction. getUserSettings returns a Single that reruns its query on each subscription, and
 * getDarkMode runs a blocking query at once. A single OfflineAlarmSettingsTypeConverter turns the
 * settings object into JSON text on the way in and back into an object on the way out.
 */
package com.amazon.sos.storage.user_settings;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSettingsDao_Impl implements UserSettingsDao {
  private final RoomDatabase __db;

  // Binds the four columns in the order the INSERT lists them. With OR ABORT, a row that breaks a
  // constraint makes the insert throw, and that error reaches the Completable.
  private final EntityInsertionAdapter<UserSettings> __insertionAdapterOfUserSettings;

  // The insert, update and read paths all share this one instance, so the same JSON mapping is
  // used in both directions.
  private final OfflineAlarmSettingsTypeConverter __offlineAlarmSettingsTypeConverter = new OfflineAlarmSettingsTypeConverter();

  // Shared statements are compiled once and then reused: each call acquires one, binds it and
  // releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfInsertUserSettingsWithDefaults;

  private final SharedSQLiteStatement __preparedStmtOfSetDarkMode;

  private final SharedSQLiteStatement __preparedStmtOfSetDeviceName;

  private final SharedSQLiteStatement __preparedStmtOfSetOfflineAlarmSettings;

  public UserSettingsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSettings = new EntityInsertionAdapter<UserSettings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `user_settings` (`owner_id`,`dark_mode`,`device_name`,`offline_alarm_settings`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSettings value) {
        // SQLite's bindString does not accept null, so a null id is bound as SQL NULL instead.
        if (value.getOwnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOwnerId());
        }
        // Dark mode is a primitive int, so it needs no null branch.
        stmt.bindLong(2, value.getDarkMode());
        if (value.getDeviceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceName());
        }
        final String _tmp;
        // The settings object is stored as JSON text, and a null result from the converter becomes
        // a NULL column.
        _tmp = __offlineAlarmSettingsTypeConverter.toString(value.getOfflineAlarmSettings());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfInsertUserSettingsWithDefaults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only owner_id is given, so the other columns take their column defaults. A row that
        // would break a constraint is skipped without error, which makes repeat calls harmless.
        return "INSERT OR IGNORE INTO user_settings(owner_id) VALUES(?)";
      }
    };
    this.__preparedStmtOfSetDarkMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If no row matches owner_id, the update changes nothing and raises no error.
        return "UPDATE user_settings SET dark_mode = ?  WHERE owner_id = ?";
      }
    };
    this.__preparedStmtOfSetDeviceName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user_settings SET device_name = ?  WHERE owner_id = ?";
      }
    };
    this.__preparedStmtOfSetOfflineAlarmSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user_settings SET offline_alarm_settings = ?  WHERE owner_id = ?";
      }
    };
  }

  @Override
  public Completable insertUserSettings(final UserSettings settings) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful is reached only if the insert does not throw. Without it,
        // endTransaction in the finally block rolls the work back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserSettings.insert(settings);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertUserSettingsWithDefaults(final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction starts. It is released only after
        // endTransaction, so the next caller can reuse it safely.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertUserSettingsWithDefaults.acquire();
        int _argIndex = 1;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          // The returned row id is ignored, so an insert that was skipped still completes
          // normally.
          _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfInsertUserSettingsWithDefaults.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable setDarkMode(final String ownerId, final int darkMode) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDarkMode.acquire();
        int _argIndex = 1;
        // Parameters follow the SQL: the new value goes at index 1 and owner_id at index 2.
        _stmt.bindLong(_argIndex, darkMode);
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          // The count of affected rows is ignored, so an update for an owner with no row still
          // completes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetDarkMode.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable setDeviceName(final String ownerId, final String deviceName) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeviceName.acquire();
        int _argIndex = 1;
        if (deviceName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceName);
        }
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetDeviceName.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable setOfflineAlarmSettings(final String ownerId,
      final OfflineAlarmSettings offlineAlarmSettings) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetOfflineAlarmSettings.acquire();
        int _argIndex = 1;
        final String _tmp;
        // The settings are serialized with the same converter the insertion adapter uses, so a
        // later read can parse them back.
        _tmp = __offlineAlarmSettingsTypeConverter.toString(offlineAlarmSettings);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetOfflineAlarmSettings.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<UserSettings> getUserSettings(final String ownerId) {
    final String _sql = "SELECT * FROM user_settings WHERE owner_id = ?";
    // The query is built and bound when this method is called, not when the Single is subscribed.
    // It is reused by every subscription until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Each subscription runs this callable again against the database.
    return RxRoom.createSingle(new Callable<UserSettings>() {
      @Override
      public UserSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking columns up by name keeps SELECT * working whatever the column order. Each
          // lookup throws if its column is missing.
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfDarkMode = CursorUtil.getColumnIndexOrThrow(_cursor, "dark_mode");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
          final int _cursorIndexOfOfflineAlarmSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_alarm_settings");
          final UserSettings _result;
          // Only the first row is read, and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            final int _tmpDarkMode;
            _tmpDarkMode = _cursor.getInt(_cursorIndexOfDarkMode);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOfflineAlarmSettings)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOfflineAlarmSettings);
            }
            final OfflineAlarmSettings _tmpOfflineAlarmSettings;
            // A NULL column reaches the converter as a null string.
            _tmpOfflineAlarmSettings = __offlineAlarmSettingsTypeConverter.fromString(_tmp);
            _result = new UserSettings(_tmpOwnerId,_tmpDarkMode,_tmpDeviceName,_tmpOfflineAlarmSettings);
          } else {
            _result = null;
          }
          // A missing row becomes an EmptyResultSetException that the Single emits as an error,
          // because an RxJava Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is garbage collected, since
        // resubscribing still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public int getDarkMode(final String ownerId) {
    final String _sql = "SELECT dark_mode FROM user_settings WHERE owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    // Room's guard against running a blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // With no matching row the result is 0, which callers cannot tell apart from a stored
      // dark_mode of 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getUserSettings, this query is released as soon as its single read is done.
      _statement.release();
    }
  }

  // The list is empty because this class creates its converter itself rather than having one
  // supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
