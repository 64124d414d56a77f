/*
 * Stores and reads device-settings risks per owner in the device_settings_risk table, with each
 * operation returned as a deferred RxJava Completable or Single. The constructor builds one
 * insertion adapter and two shared prepared statements once, and later calls reuse them. Each
 * write runs inside its own database transaction. Rows read back are rebuilt column by column: the
 * acknowledged flag is stored as 1 or 0, and the location enum is stored by constant name through
 * two private switch helpers that must stay in step with each other.
 */
package com.amazon.sos.storage.readiness;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.amazon.sos.type.SettingsLocation;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDeviceSettingsRiskDao_Impl implements UserDeviceSettingsRiskDao {
  // Database handle used by every statement, query and transaction in this class.
  private final RoomDatabase __db;

  // Binds one DeviceSettingsRisk to the seven placeholders of the insert; bind indexes 1 to 7 must
  // follow the column order in its query.
  private final EntityInsertionAdapter<DeviceSettingsRisk> __insertionAdapterOfDeviceSettingsRisk;

  // Reused DELETE statement; each acquire must be paired with a release so the next call can take
  // it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceSettingsRisk;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAckDeviceSettingsRisk;

  public UserDeviceSettingsRiskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceSettingsRisk = new EntityInsertionAdapter<DeviceSettingsRisk>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a new row that breaks a constraint against an existing row is dropped
        // without error, and the stored row, including its is_acknowledged value, stays unchanged.
        return "INSERT OR IGNORE INTO `device_settings_risk` (`risk_id`,`owner_id`,`title`,`description`,`instructions`,`is_acknowledged`,`location`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSettingsRisk value) {
        // Each nullable string is bound as SQL NULL instead of being passed to bindString.
        if (value.getRiskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRiskId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getInstructions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstructions());
        }
        final int _tmp;
        // The boolean is stored as an integer: true is written as 1 and false as 0.
        _tmp = value.isAcknowledged() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Location is stored as the constant's name; a null location, or a null from the
        // converter, is stored as SQL NULL.
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          final String _tmp_1 = __SettingsLocation_enumToString(value.getLocation());
          if (_tmp_1 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_1);
          }
        }
      }
    };
    this.__preparedStmtOfDeleteDeviceSettingsRisk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_settings_risk WHERE owner_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAckDeviceSettingsRisk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device_settings_risk SET is_acknowledged = ? WHERE owner_id = ? AND risk_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertDeviceSettingsRisks(final List<DeviceSettingsRisk> risks) {
    // Deferred: nothing touches the database until subscription, and each subscription inserts the
    // whole list again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole list, so if any insert throws, none is kept;
        // endTransaction in finally rolls back unless setTransactionSuccessful was reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceSettingsRisk.insert(risks);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteDeviceSettingsRisk(final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired inside call, once per subscription, and the finally
        // block releases it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceSettingsRisk.acquire();
        int _argIndex = 1;
        // A null owner binds NULL, and owner_id = NULL matches no row in SQL, so nothing is
        // deleted.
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
          __preparedStmtOfDeleteDeviceSettingsRisk.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateAckDeviceSettingsRisk(final String riskId, final String ownerId,
      final boolean isAcknowledged) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired per run and released in finally, the same way as in deleteDeviceSettingsRisk.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAckDeviceSettingsRisk.acquire();
        // Bind order follows the placeholders, not the parameter order:
        // updateAckDeviceSettingsRisk("r1", "o1", true) binds 1 at index 1, "o1" at index 2 and
        // "r1" at index 3.
        int _argIndex = 1;
        final int _tmp;
        _tmp = isAcknowledged ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        _argIndex = 3;
        if (riskId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, riskId);
        }
        __db.beginTransaction();
        try {
          // Only rows that match both owner and risk id change; when none matches, the Completable
          // still completes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAckDeviceSettingsRisk.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<DeviceSettingsRisk>> getAllUserDeviceSettingsRisks(final String ownerId) {
    final String _sql = "SELECT * FROM device_settings_risk WHERE owner_id = ?";
    // The query is taken from the pool and bound when this method is called, not on subscribe, so
    // every subscription reruns the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<List<DeviceSettingsRisk>>() {
      @Override
      public List<DeviceSettingsRisk> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed position; a missing
          // column throws.
          final int _cursorIndexOfRiskId = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_id");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfIsAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acknowledged");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          // The list is sized to the row count; with no matching rows the Single emits an empty
          // list, not an error.
          final List<DeviceSettingsRisk> _result = new ArrayList<DeviceSettingsRisk>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceSettingsRisk _item;
            final String _tmpRiskId;
            if (_cursor.isNull(_cursorIndexOfRiskId)) {
              _tmpRiskId = null;
            } else {
              _tmpRiskId = _cursor.getString(_cursorIndexOfRiskId);
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInstructions;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
              _tmpInstructions = null;
            } else {
              _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
            }
            final boolean _tmpIsAcknowledged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAcknowledged);
            // Any non-zero integer reads as true, so a stored 2 would count as acknowledged.
            _tmpIsAcknowledged = _tmp != 0;
            final SettingsLocation _tmpLocation;
            // A location string that matches no case throws IllegalArgumentException, which fails
            // the Single.
            _tmpLocation = __SettingsLocation_stringToEnum(_cursor.getString(_cursorIndexOfLocation));
            _item = new DeviceSettingsRisk(_tmpRiskId,_tmpOwnerId,_tmpTitle,_tmpDescription,_tmpInstructions,_tmpIsAcknowledged,_tmpLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on success and on any exception thrown while the rows are mapped.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected, because the
        // Single may be subscribed to more than once.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no converter classes are declared for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each SettingsLocation constant to its exact name; a constant added to the enum falls to
  // default and throws until a case is added here and in __SettingsLocation_stringToEnum.
  private String __SettingsLocation_enumToString(final SettingsLocation _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case SYSTEM:
      return "SYSTEM";
      case APP_INFO:
      return "APP_INFO";
      case BATTERY_OPTIMIZATION:
      return "BATTERY_OPTIMIZATION";
      case NONE:
      return "NONE";
      case UNKNOWN__:
      return "UNKNOWN__";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __SettingsLocation_enumToString. Matching is case-sensitive, so "system" in the
  // column throws instead of mapping to SYSTEM.
  private SettingsLocation __SettingsLocation_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch(_value) {
        case "SYSTEM":
        return SettingsLocation.SYSTEM;
        case "APP_INFO":
        return SettingsLocation.APP_INFO;
        case "BATTERY_OPTIMIZATION":
        return SettingsLocation.BATTERY_OPTIMIZATION;
        case "NONE":
        return SettingsLocation.NONE;
        case "UNKNOWN__":
        return SettingsLocation.UNKNOWN__;
        default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
