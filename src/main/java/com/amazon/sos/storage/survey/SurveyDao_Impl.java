/*
 * Stores and reads survey rows in a Room database, each row keyed by the triple incident_id,
 * incident_provider and owner_id. The constructor builds one insertion adapter, one deletion
 * adapter and two reusable delete statements, and every DAO method shares these through the same
 * RoomDatabase. Each write returns a Completable that does its SQL inside a transaction only when
 * subscribed. Each read binds its arguments at call time and runs the query later, inside a Maybe
 * or Single. deleteOrphanedSurveys ties this table to the incident table by removing surveys that
 * have no incident with the same three key values.
 */
package com.amazon.sos.storage.survey;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyDao_Impl implements SurveyDao {
  // Every adapter, shared statement and query below runs against this database, and each write
  // opens and closes its transaction on it.
  private final RoomDatabase __db;

  // Used only by insertSurvey. It binds the entity's three getters, in column order, to the three
  // placeholders.
  private final EntityInsertionAdapter<SurveyEntity> __insertionAdapterOfSurveyEntity;

  private final EntityDeletionOrUpdateAdapter<SurveyEntity> __deletionAdapterOfSurveyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSurvey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanedSurveys;

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyEntity = new EntityInsertionAdapter<SurveyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a constraint, such as a duplicate
        // key. So inserting an existing survey leaves the table unchanged and raises no error.
        return "INSERT OR IGNORE INTO `survey` (`incident_id`,`incident_provider`,`owner_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyEntity value) {
        // A null field binds SQL NULL rather than failing, and each of the three positions is
        // handled the same way.
        if (value.getIncidentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIncidentId());
        }
        if (value.getIncidentProvider() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIncidentProvider());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerId());
        }
      }
    };
    // Removes a row only when all three key columns match the entity. Under SQL rules a NULL bound
    // to `= ?` never matches, so an entity with a null key field deletes nothing.
    this.__deletionAdapterOfSurveyEntity = new EntityDeletionOrUpdateAdapter<SurveyEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `survey` WHERE `incident_id` = ? AND `incident_provider` = ? AND `owner_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyEntity value) {
        if (value.getIncidentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIncidentId());
        }
        if (value.getIncidentProvider() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIncidentProvider());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerId());
        }
      }
    };
    // Reusable statement for deleting by raw key values. A caller must acquire it before use and
    // release it afterwards, as deleteSurvey(String, String, String) does.
    this.__preparedStmtOfDeleteSurvey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey WHERE incident_id = ? AND incident_provider = ? AND owner_id = ?";
        return _query;
      }
    };
    // Reusable statement that takes no arguments and is acquired and released by
    // deleteOrphanedSurveys.
    this.__preparedStmtOfDeleteOrphanedSurveys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The correlated NOT EXISTS checks each survey row against incident on all three columns.
        // For example, a survey (a, p, o) with no incident (a, p, o) is removed. A survey with
        // NULL in any key column can never satisfy the equalities, so it is always removed.
        final String _query = "\n"
                + "            DELETE FROM survey\n"
                + "            WHERE NOT EXISTS (\n"
                + "                SELECT 1\n"
                + "                FROM incident\n"
                + "                WHERE incident.incident_id = survey.incident_id \n"
                + "                AND incident.incident_provider = survey.incident_provider\n"
                + "                AND incident.owner_id = survey.owner_id\n"
                + "            )\n"
                + "            \n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Completable insertSurvey(final SurveyEntity surveyEntity) {
    // Nothing touches the database until subscription. If the insert throws, endTransaction runs
    // without the success flag, so the work rolls back and the Completable signals the error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSurveyEntity.insert(surveyEntity);
          // Must come before endTransaction in the finally block. Without it, endTransaction would
          // roll back the insert.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteSurvey(final SurveyEntity surveyEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // When no row matches, handle deletes nothing and the Completable still completes
          // normally.
          __deletionAdapterOfSurveyEntity.handle(surveyEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteSurveys(final List<SurveyEntity> surveyEntities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Every entity is deleted in one transaction, so an exception part-way through rolls
          // back the earlier deletions too. An empty list deletes nothing and completes.
          __deletionAdapterOfSurveyEntity.handleMultiple(surveyEntities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteSurvey(final String incidentId, final String incidentProvider,
      final String ownerId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is taken per subscription and bound with the three arguments before
        // the transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurvey.acquire();
        int _argIndex = 1;
        if (incidentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, incidentId);
        }
        _argIndex = 2;
        if (incidentProvider == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, incidentProvider);
        }
        _argIndex = 3;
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
          // Released after endTransaction so the shared statement goes back for reuse whether the
          // delete succeeded or threw.
          __preparedStmtOfDeleteSurvey.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteOrphanedSurveys() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // This statement has no placeholders, so it is run directly after acquire. Release happens
        // in the finally block, as in deleteSurvey.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanedSurveys.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOrphanedSurveys.release(_stmt);
        }
      }
    });
  }

  // The arguments are bound when getSurvey is called, not when it is subscribed. The SELECT itself
  // runs each time the Maybe is subscribed.
  @Override
  public Maybe<SurveyEntity> getSurvey(final String incidentId, final String incidentProvider,
      final String ownerId) {
    final String _sql = "SELECT * FROM survey WHERE incident_id = ? AND incident_provider = ? AND owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (incidentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incidentId);
    }
    _argIndex = 2;
    if (incidentProvider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incidentProvider);
    }
    _argIndex = 3;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return Maybe.fromCallable(new Callable<SurveyEntity>() {
      @Override
      public SurveyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIncidentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfIncidentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_provider");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final SurveyEntity _result;
          // Only the first matching row is read. With no row the callable returns null, which
          // makes Maybe.fromCallable complete empty instead of emitting a value.
          if(_cursor.moveToFirst()) {
            final String _tmpIncidentId;
            // Each column is checked for NULL before getString, so a NULL column becomes a null
            // field in the SurveyEntity.
            if (_cursor.isNull(_cursorIndexOfIncidentId)) {
              _tmpIncidentId = null;
            } else {
              _tmpIncidentId = _cursor.getString(_cursorIndexOfIncidentId);
            }
            final String _tmpIncidentProvider;
            if (_cursor.isNull(_cursorIndexOfIncidentProvider)) {
              _tmpIncidentProvider = null;
            } else {
              _tmpIncidentProvider = _cursor.getString(_cursorIndexOfIncidentProvider);
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _result = new SurveyEntity(_tmpIncidentId,_tmpIncidentProvider,_tmpOwnerId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, not after each
      // call. This lets re-subscriptions reuse the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SurveyEntity>> getAllSurveys() {
    // Reads every survey row with no filter and no ordering clause.
    final String _sql = "\n"
            + "            SELECT * FROM survey\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable on subscription. The result is never null here,
    // because an empty table produces an empty list.
    return RxRoom.createSingle(new Callable<List<SurveyEntity>>() {
      @Override
      public List<SurveyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIncidentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfIncidentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_provider");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          // The list is sized to the cursor's row count so adding rows does not trigger regrowth.
          final List<SurveyEntity> _result = new ArrayList<SurveyEntity>(_cursor.getCount());
          // Rows are turned into entities in cursor order, one SurveyEntity per row, with the same
          // NULL-to-null handling as getSurvey.
          while(_cursor.moveToNext()) {
            final SurveyEntity _item;
            final String _tmpIncidentId;
            if (_cursor.isNull(_cursorIndexOfIncidentId)) {
              _tmpIncidentId = null;
            } else {
              _tmpIncidentId = _cursor.getString(_cursorIndexOfIncidentId);
            }
            final String _tmpIncidentProvider;
            if (_cursor.isNull(_cursorIndexOfIncidentProvider)) {
              _tmpIncidentProvider = null;
            } else {
              _tmpIncidentProvider = _cursor.getString(_cursorIndexOfIncidentProvider);
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            _item = new SurveyEntity(_tmpIncidentId,_tmpIncidentProvider,_tmpOwnerId);
            _result.add(_item);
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

  @Override
  public Single<Boolean> surveyExists(final String incidentId, final String incidentProvider,
      final String ownerId) {
    // EXISTS always yields exactly one row holding 0 or 1. For example, a matching survey gives 1,
    // which becomes true in the check below.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM survey WHERE incident_id = ? AND incident_provider = ? AND owner_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (incidentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incidentId);
    }
    _argIndex = 2;
    if (incidentProvider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incidentProvider);
    }
    _argIndex = 3;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            // Column 0 holds the EXISTS value, and any non-zero integer is treated as true.
            _result = _cursor.getInt(0) != 0;
          } else {
            // Kept as a fallback so that a cursor with no row reports false rather than throwing.
            _result = false;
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
        _statement.release();
      }
    });
  }

  // Always returns an empty list because no column in the survey table needs a type converter; all
  // three are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
