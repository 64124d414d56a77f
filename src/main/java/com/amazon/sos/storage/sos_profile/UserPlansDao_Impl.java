/*
 * Keeps one escalation plan list per owner in user_escalation_plans, with
 * EscalationPlanListConverter turning the list into JSON for the plans column. Inserts replace a
 * conflicting row, while deletes and reads are keyed by owner_id. Every operation is a deferred
 * RxJava Completable or Single, and each write runs in its own transaction. The read returns the
 * list from the first matching row and fails when no row matches.
 */
package com.amazon.sos.storage.sos_profile;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPlansDao_Impl implements UserPlansDao {
  private final RoomDatabase __db;

  // A single converter instance serves both for writing the plans column and for reading it back.
  private final EscalationPlanListConverter __escalationPlanListConverter = new EscalationPlanListConverter();

  private final EntityInsertionAdapter<UserPlans> __insertionAdapterOfUserPlans;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserPlans;

  public UserPlansDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPlans = new EntityInsertionAdapter<UserPlans>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an existing row that conflicts on a unique or primary key is deleted
        // and the new one stored, so saving plans again for an owner overwrites the old list.
        return "INSERT OR REPLACE INTO `user_escalation_plans` (`owner_id`,`plans`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPlans value) {
        if (value.getOwner_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOwner_id());
        }
        // Both a null EscalationPlanList and a null JSON string are stored as SQL NULL in plans.
        final EscalationPlanList _tmp;
        _tmp = value.getPlanList();
        if (_tmp != null) {
          final String _tmp_1 = __escalationPlanListConverter.toString(_tmp.getPlans());
          if (_tmp_1 == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmp_1);
          }
        } else {
          stmt.bindNull(2);
        }
      }
    };
    this.__preparedStmtOfDeleteUserPlans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_escalation_plans WHERE owner_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertUserPlans(final UserPlans userPlans) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Runs in a transaction, and endTransaction in finally rolls back if the insert throws
        // before setTransactionSuccessful.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserPlans.insert(userPlans);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteUserPlans(final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserPlans.acquire();
        int _argIndex = 1;
        // A null owner binds NULL, and owner_id = NULL matches no row, so nothing is deleted.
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
          // Released after the transaction ends, including on failure, so the shared statement can
          // be taken by the next delete.
          __preparedStmtOfDeleteUserPlans.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<EscalationPlanList> getUserPlans(final String ownerId) {
    final String _sql = "SELECT plans FROM user_escalation_plans WHERE owner_id = ?";
    // Acquired and bound at call time, not on subscribe, so every subscription reruns this same
    // bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<EscalationPlanList>() {
      @Override
      public EscalationPlanList call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EscalationPlanList _result;
          // Only the first row is read. With no row the result stays null, and the check below
          // turns that into an EmptyResultSetException, so callers get an error instead of a
          // value.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            // A NULL plans column goes to the converter as null; the EscalationPlanList is still
            // built, so this path does not raise the empty-result error.
            final List<EscalationPlan> _tmp_2 = __escalationPlanListConverter.fromString(_tmp_1);
            _result = new EscalationPlanList(_tmp_2);
          } else {
            _result = null;
          }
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
}
