/*
 * Implements UserDao over a RoomDatabase for rows of user details, one per owner. The full insert
 * and the full-row read name every column. The single-column getters and setters share two
 * helpers, __getColumn and __setColumn, which paste a fixed column name into SELECT or UPDATE
 * text. Every write ends in __execute, which runs one statement inside a transaction when the
 * Completable is subscribed and hands pooled statements back afterwards. All values are bound
 * through __bind, so Strings, Booleans and nulls follow one rule everywhere.
 */
package com.amazon.sos.storage;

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

/**
 * Room DAO for the user table, keyed by owner_id. A lookup of a missing row, or of a NULL column,
 * errors with EmptyResultSetException.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Pooled statements for the two fixed-text writes; the per-column updates compile their own
  // instead.
  private final SharedSQLiteStatement __preparedStmtOfSetUserInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting a user whose owner_id already exists replaces that row, so the new
        // values win and fields left null become NULL.
        return "INSERT OR REPLACE INTO `user` (`owner_id`,`contact_arn`,`tenant`,`device_arn`,`delivery_address`,`alias`,`type`,`is_activated`,`default_plan_arn`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Indices follow the column list in createQuery above, from owner_id at 1 through
        // default_plan_arn at 9.
        __bind(stmt, 1, value.getOwnerId());
        __bind(stmt, 2, value.getContactArn());
        __bind(stmt, 3, value.getTenant());
        __bind(stmt, 4, value.getDeviceArn());
        __bind(stmt, 5, value.getDeliveryAddress());
        __bind(stmt, 6, value.getAlias());
        __bind(stmt, 7, value.getType());
        // A null isActivated stores NULL, which getIsActivated later reports as an error while
        // getUser returns it as null.
        __bind(stmt, 8, value.getIsActivated());
        __bind(stmt, 9, value.getDefaultPlanArn());
      }
    };
    this.__preparedStmtOfSetUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tenant and default_plan_arn are not in this list, so setUserInfo leaves them as they
        // were.
        return "UPDATE user SET device_arn = ?, delivery_address = ?, contact_arn = ?, alias = ?, type = ?, is_activated = ? WHERE owner_id = ?";
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user WHERE owner_id = ?";
      }
    };
  }

  // Strings bind as text, Booleans as 0 or 1, null as NULL.
  private static void __bind(SupportSQLiteStatement stmt, int index, Object value) {
    if (value == null) {
      stmt.bindNull(index);
    } else if (value instanceof Boolean) {
      stmt.bindLong(index, ((Boolean) value) ? 1 : 0);
    } else {
      // Any other type is cast to String and would throw ClassCastException; every caller here
      // passes Strings, Booleans or null.
      stmt.bindString(index, (String) value);
    }
  }

  // shared is the pool the statement came from, or null for a statement compiled just for this
  // call, which is then not released here.
  private Completable __execute(final SupportSQLiteStatement _stmt, final SharedSQLiteStatement shared) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Ending the transaction and releasing both sit in finally, so a failed update still
          // rolls back and still frees the pooled statement.
          __db.endTransaction();
          if (shared != null) {
            shared.release(_stmt);
          }
        }
      }
    });
  }

  // Sets one column of the owner's row; the column name comes from this class only.
  private Completable __setColumn(final String column, final String ownerId, final Object value) {
    // defer compiles and binds the statement at each subscription, not when the setter is called.
    return Completable.defer(() -> {
      final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE user SET " + column + " = ? WHERE owner_id = ?");
      __bind(_stmt, 1, value);
      __bind(_stmt, 2, ownerId);
      return __execute(_stmt, null);
    });
  }

  // Reads one column of the owner's row as a String, or as a Boolean when asBoolean is set.
  private <T> Single<T> __getColumn(final String column, final String ownerId, final boolean asBoolean) {
    final String _sql = "SELECT " + column + " FROM user WHERE owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null ownerId binds NULL, and owner_id = NULL is never true in SQL, so the Single fails
    // with EmptyResultSetException.
    if (ownerId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ownerId);
    }
    return RxRoom.createSingle(new Callable<T>() {
      @Override
      public T call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          Object _result = null;
          // isNull is checked before reading, so a NULL is_activated fails rather than reading as
          // false, and a NULL alias fails rather than emitting null, which a Single cannot carry.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = asBoolean ? (Object) (_cursor.getInt(0) != 0) : _cursor.getString(0);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // The unchecked cast trusts asBoolean to match T: false for Single<String>, true for
          // Single<Boolean>.
          return (T) _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage-collected, so a resubscribe
      // reruns it with the same bound ownerId.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertUser(final User user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs in its own transaction on subscription; a failure rolls it back and
        // errors the Completable.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<User> getUser(final String ownerId) {
    final String _sql = "SELECT * FROM user WHERE owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (ownerId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ownerId);
    }
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the column order of SELECT * does not matter.
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfContactArn = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_arn");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfDeviceArn = CursorUtil.getColumnIndexOrThrow(_cursor, "device_arn");
          final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_address");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
          final int _cursorIndexOfDefaultPlanArn = CursorUtil.getColumnIndexOrThrow(_cursor, "default_plan_arn");
          // Only a missing row is an error here; a row with NULL columns comes back with null
          // fields.
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Boolean _tmpIsActivated = _cursor.isNull(_cursorIndexOfIsActivated) ? null : _cursor.getInt(_cursorIndexOfIsActivated) != 0;
          // The constructor takes owner, tenant and activation; the remaining columns are filled
          // through setters.
          final User _result = new User(_cursor.getString(_cursorIndexOfOwnerId), _cursor.getString(_cursorIndexOfTenant), _tmpIsActivated);
          _result.setContactArn(_cursor.getString(_cursorIndexOfContactArn));
          _result.setDeviceArn(_cursor.getString(_cursorIndexOfDeviceArn));
          _result.setDeliveryAddress(_cursor.getString(_cursorIndexOfDeliveryAddress));
          _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
          _result.setType(_cursor.getString(_cursorIndexOfType));
          _result.setDefaultPlanArn(_cursor.getString(_cursorIndexOfDefaultPlanArn));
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

  @Override
  public Single<String> getContactArn(final String ownerId) {
    return __getColumn("contact_arn", ownerId, false);
  }

  @Override
  public Single<String> getAlias(final String ownerId) {
    return __getColumn("alias", ownerId, false);
  }

  @Override
  public Single<String> getType(final String ownerId) {
    return __getColumn("type", ownerId, false);
  }

  @Override
  public Single<String> getDeviceArn(final String ownerId) {
    return __getColumn("device_arn", ownerId, false);
  }

  @Override
  public Single<String> getDeliveryAddress(final String ownerId) {
    return __getColumn("delivery_address", ownerId, false);
  }

  @Override
  public Single<Boolean> getIsActivated(final String ownerId) {
    return __getColumn("is_activated", ownerId, true);
  }

  @Override
  public Completable setUserInfo(final String ownerId, final String deviceArn, final String deliveryAddress,
      final String contactArn, final String alias, final String type, final Boolean isActivated) {
    return Completable.defer(() -> {
      // Acquiring and binding happen at subscription inside defer, so each run binds its own
      // statement.
      final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserInfo.acquire();
      __bind(_stmt, 1, deviceArn);
      __bind(_stmt, 2, deliveryAddress);
      __bind(_stmt, 3, contactArn);
      __bind(_stmt, 4, alias);
      __bind(_stmt, 5, type);
      __bind(_stmt, 6, isActivated);
      // ownerId binds last, at 7, matching the WHERE clause at the end of the UPDATE text.
      __bind(_stmt, 7, ownerId);
      return __execute(_stmt, __preparedStmtOfSetUserInfo);
    });
  }

  @Override
  public Completable setAlias(final String ownerId, final String alias) {
    // Each column setter compiles its own UPDATE; an ownerId with no row updates nothing and still
    // completes.
    return __setColumn("alias", ownerId, alias);
  }

  @Override
  public Completable setType(final String ownerId, final String type) {
    return __setColumn("type", ownerId, type);
  }

  @Override
  public Completable setDeviceArn(final String ownerId, final String deviceArn) {
    return __setColumn("device_arn", ownerId, deviceArn);
  }

  @Override
  public Completable setContactArn(final String ownerId, final String contactArn) {
    return __setColumn("contact_arn", ownerId, contactArn);
  }

  @Override
  public Completable setDeliveryAddress(final String ownerId, final String deliveryAddress) {
    return __setColumn("delivery_address", ownerId, deliveryAddress);
  }

  @Override
  public Completable setIsActivated(final String ownerId, final Boolean isActivated) {
    return __setColumn("is_activated", ownerId, isActivated);
  }

  // Deleting an owner with no row completes normally, with zero rows changed.
  @Override
  public Completable deleteUser(final String ownerId) {
    return Completable.defer(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
      __bind(_stmt, 1, ownerId);
      return __execute(_stmt, __preparedStmtOfDeleteUser);
    });
  }

  // No converter classes are reported; all columns bind as text or integers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
