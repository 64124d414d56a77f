/*
 * Stores incident rows in the SQLite table incident and reads them back, either alone or joined
 * with rows of the page table, through RxJava types. Each write puts a prepared statement or
 * insertion adapter inside a database transaction, wrapped in a Completable. Nothing touches the
 * database until something subscribes, and every subscription repeats the work. Reads bind their
 * arguments when the method is called, then run the query inside a Single that turns cursor rows
 * into IncidentEntity and PageEntity objects, finding columns by name. The ui_state column goes
 * through two private enum-name mappers and engagement_list through TicketEngagementListConverter,
 * and all of this shares the one RoomDatabase passed to the constructor.
 */
package com.amazon.sos.storage.incident;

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

import com.amazon.sos.incidents.reducers.IncidentUiState;
import com.amazon.sos.incidents.reducers.TicketEngagement;
import com.amazon.sos.storage.PageEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements IncidentDao against a single RoomDatabase. Every write method returns a deferred
 * Completable and every read method returns a Single, so callers pick the thread by choosing where
 * they subscribe.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IncidentDao_Impl implements IncidentDao {
  // Database that every statement, adapter and query in this class is compiled against and run in;
  // the transactions opened by the write methods are opened on it too.
  private final RoomDatabase __db;

  // Adapter for writes that overwrite. Its INSERT OR REPLACE removes any existing row that clashes
  // with a constraint of the table and writes the new values in its place.
  private final EntityInsertionAdapter<IncidentEntity> __insertionAdapterOfIncidentEntity;

  // Adapter for writes that keep existing rows. Its INSERT OR IGNORE skips any row that would
  // clash with a constraint of the table, leaves the stored row untouched and does not raise an
  // error.
  private final EntityInsertionAdapter<IncidentEntity> __insertionAdapterOfIncidentEntity_1;

  // Single converter instance shared by both insertion adapters and every read. It turns the
  // engagement list into the text stored in engagement_list and back.
  private final TicketEngagementListConverter __ticketEngagementListConverter = new TicketEngagementListConverter();

  // Reusable compiled DELETE for one incident chosen by id and provider. Callers must acquire it,
  // bind it, run it and release it, and must not hold it across two calls at once.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIncident;

  // Reusable compiled DELETE with no WHERE clause, so running it empties the whole incident table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIncidents;

  // Reusable compiled UPDATE that changes status and severity only when a non-null value is
  // supplied for each. It needs seven bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusAndSeverity;

  // Reusable compiled UPDATE that overwrites ui_state for one incident matched by id, provider and
  // owner.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIncidentState;

  // Builds the two insertion adapters and four shared statements up front; each one compiles its
  // SQL lazily from createQuery. The adapter SQL lists the same nineteen columns in the same order
  // that both bind methods use for placeholder positions one to nineteen.
  public IncidentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter used by insertIncident and insertIncidents. An incoming row whose key matches a
    // stored row replaces the stored row completely, so any column the new entity leaves null
    // becomes NULL in the database.
    this.__insertionAdapterOfIncidentEntity = new EntityInsertionAdapter<IncidentEntity>(__db) {
      @Override
      public String createQuery() {
        // The nineteen placeholders map one-to-one onto the listed columns. Adding a column means
        // changing this list, the placeholder count and the bind positions below together.
        return "INSERT OR REPLACE INTO `incident` (`incident_id`,`incident_provider`,`owner_id`,`status`,`severity`,`title`,`description`,`description_content_type`,`last_updated`,`submitter_namespace`,`submitter_value`,`assignee_namespace`,`assignee_value`,`create_instant`,`short_id`,`migration_status`,`conf_call_details`,`ui_state`,`engagement_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncidentEntity value) {
        // Binds each property to the placeholder with the same position as its column in the query
        // above. A null string or Long becomes SQL NULL rather than an empty string or zero.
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
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getSeverity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeverity());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getDescriptionContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescriptionContentType());
        }
        // last_updated and create_instant are nullable Long values. A present value is stored as
        // an integer with bindLong, and a missing one becomes NULL rather than 0.
        if (value.getLastUpdated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastUpdated());
        }
        if (value.getSubmitterNamespace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubmitterNamespace());
        }
        if (value.getSubmitterValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubmitterValue());
        }
        if (value.getAssigneeNamespace() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAssigneeNamespace());
        }
        if (value.getAssigneeValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAssigneeValue());
        }
        if (value.getCreateInstant() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCreateInstant());
        }
        if (value.getShortId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShortId());
        }
        if (value.getMigrationStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMigrationStatus());
        }
        if (value.getConfCallDetails() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConfCallDetails());
        }
        // The enum is stored as its constant name, for example UNAUTHORIZED_TICKET. Reads parse
        // that name back with the private mapper, so the two mappers must stay in step.
        if (value.getUiState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, __IncidentUiState_enumToString(value.getUiState()));
        }
        // The engagement list wrapper can be null, which gives NULL. The converter can also return
        // null for a present wrapper, which also gives NULL. Only a non-null converted string is
        // stored as text.
        final TicketEngagementList _tmp = value.getEngagementList();
        if (_tmp != null) {
          final String _tmp_1 = __ticketEngagementListConverter.toString(_tmp.getTicketEngagementList());
          if (_tmp_1 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1);
          }
        } else {
          stmt.bindNull(19);
        }
      }
    };
    // Adapter used by the two IgnoreReplacement inserts. It binds exactly like the replacing
    // adapter, and only the conflict clause of its SQL differs.
    this.__insertionAdapterOfIncidentEntity_1 = new EntityInsertionAdapter<IncidentEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a conflicting row is dropped without error. In a batch, the remaining
        // rows are still inserted.
        return "INSERT OR IGNORE INTO `incident` (`incident_id`,`incident_provider`,`owner_id`,`status`,`severity`,`title`,`description`,`description_content_type`,`last_updated`,`submitter_namespace`,`submitter_value`,`assignee_namespace`,`assignee_value`,`create_instant`,`short_id`,`migration_status`,`conf_call_details`,`ui_state`,`engagement_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncidentEntity value) {
        // The binding must keep the same positions as the replacing adapter's bind; both follow
        // the column order of their shared column list.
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
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getSeverity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeverity());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getDescriptionContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescriptionContentType());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastUpdated());
        }
        if (value.getSubmitterNamespace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubmitterNamespace());
        }
        if (value.getSubmitterValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubmitterValue());
        }
        if (value.getAssigneeNamespace() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAssigneeNamespace());
        }
        if (value.getAssigneeValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAssigneeValue());
        }
        if (value.getCreateInstant() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCreateInstant());
        }
        if (value.getShortId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShortId());
        }
        if (value.getMigrationStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMigrationStatus());
        }
        if (value.getConfCallDetails() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConfCallDetails());
        }
        // Same enum-name storage as the replacing adapter, so rows written by either adapter read
        // back through the same string-to-enum mapper.
        if (value.getUiState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, __IncidentUiState_enumToString(value.getUiState()));
        }
        // Same two-step null handling for the engagement list as the replacing adapter: a null
        // wrapper or a null converted string both give NULL.
        final TicketEngagementList _tmp = value.getEngagementList();
        if (_tmp != null) {
          final String _tmp_1 = __ticketEngagementListConverter.toString(_tmp.getTicketEngagementList());
          if (_tmp_1 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1);
          }
        } else {
          stmt.bindNull(19);
        }
      }
    };
    // Matches on id and provider only, not on owner. A delete therefore removes the incident for
    // every owner that stores it under that id and provider.
    this.__preparedStmtOfDeleteIncident = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM incident WHERE incident_id = ? AND incident_provider = ?";
        return _query;
      }
    };
    // Unconditional delete of the incident table. Page rows are not touched by this statement.
    this.__preparedStmtOfDeleteAllIncidents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM incident";
        return _query;
      }
    };
    // Each of status and severity is bound twice: once for the IS NOT NULL test and once as the
    // new value.
    this.__preparedStmtOfUpdateStatusAndSeverity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: status bound to X and severity bound to NULL. The first CASE yields X, and the
        // second falls back to the current severity, so only status changes. The row must match
        // id, provider and owner together.
        final String _query = "UPDATE incident SET status = CASE WHEN ? IS NOT NULL then ? ELSE status END, severity = CASE WHEN ? IS NOT NULL then ? ELSE severity END WHERE incident_id = ? AND incident_provider = ? AND owner_id = ?";
        return _query;
      }
    };
    // Unlike the status update, this has no CASE guard, so a null state clears ui_state to NULL.
    this.__preparedStmtOfUpdateIncidentState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE incident SET ui_state = ? WHERE incident_id = ? AND incident_provider = ? AND owner_id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one incident. The work runs on subscribe inside its own transaction, and
  // the Completable completes once that transaction has been committed.
  @Override
  public Completable insertIncident(final IncidentEntity incident) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction is begun before the insert and ended in finally, so a failure during the
        // insert leaves the table as it was.
        __db.beginTransaction();
        try {
          // If insert throws, the next line is skipped. endTransaction then rolls back, and the
          // exception reaches the subscriber as an error.
          __insertionAdapterOfIncidentEntity.insert(incident);
          // Marks the transaction as successful so the endTransaction in finally commits it
          // instead of rolling it back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on both success and failure. It commits when the successful flag was set and
          // rolls back otherwise.
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts or replaces a whole list in one transaction. Either every row is written or, if any
  // row fails, none are. An empty list commits an empty transaction.
  @Override
  public Completable insertIncidents(final List<IncidentEntity> incidents) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the list and reuses one compiled statement, rebinding it for
          // each entity in list order. A later duplicate key in the same list replaces an earlier
          // one.
          __insertionAdapterOfIncidentEntity.insert(incidents);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts one incident only if no conflicting row exists. Completion does not tell the caller
  // whether the row was written or skipped.
  @Override
  public Completable insertIncidentIgnoreReplacement(final IncidentEntity incident) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the OR IGNORE adapter. A conflicting stored row keeps all of its values,
          // including status, severity and ui_state.
          __insertionAdapterOfIncidentEntity_1.insert(incident);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Batch form of the ignoring insert, run in one transaction. New rows go in, and rows that
  // conflict with stored ones are skipped.
  @Override
  public Completable insertIncidentsIgnoreReplacement(final List<IncidentEntity> incidents) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The ignoring adapter skips conflicting rows one at a time. Skips do not abort the
          // batch, so only a real error causes the transaction to roll back.
          __insertionAdapterOfIncidentEntity_1.insert(incidents);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes the incident matching this id and provider. Because SQL compares NULL as unknown, a
  // null id or provider matches no row and the delete does nothing.
  @Override
  public Completable deleteIncident(final String incidentId, final String incidentProvider) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquires the shared statement. The matching release in finally lets the next caller
        // reuse the same compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncident.acquire();
        int _argIndex = 1;
        // Placeholder 1 is incident_id and placeholder 2 is incident_provider, in the order they
        // appear in the DELETE.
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
        // Binding happens before the transaction starts; only the execution itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction whether the delete succeeded or threw, so the shared
          // statement is never left acquired.
          __preparedStmtOfDeleteIncident.release(_stmt);
        }
      }
    });
  }

  // Clears all incidents on subscribe. An empty table is not an error, and the Completable still
  // completes.
  @Override
  public Completable deleteAllIncidents() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquires the shared statement. There is nothing to bind because the DELETE has no
        // placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIncidents.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which this method ignores. The
          // Completable only signals that the call finished.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllIncidents.release(_stmt);
        }
      }
    });
  }

  // Updates status and severity for the incident matched by id, provider and owner. Passing null
  // for either value leaves that column as it is. Passing null for any key argument matches no
  // row.
  @Override
  public Completable updateStatusAndSeverity(final String incidentId,
      final String incidentProvider, final String ownerId, final String status,
      final String severity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusAndSeverity.acquire();
        // Placeholders 1 and 2 both take status: the first feeds the IS NOT NULL test and the
        // second is the value assigned.
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        // The same status value is bound again so the CASE can assign it. Both positions must
        // always carry the same value.
        _argIndex = 2;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        // Placeholders 3 and 4 repeat the pattern for severity: the test value, then the value
        // assigned.
        _argIndex = 3;
        if (severity == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, severity);
        }
        _argIndex = 4;
        if (severity == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, severity);
        }
        // Placeholders 5 to 7 are the WHERE keys, in the order incident_id, incident_provider,
        // owner_id.
        _argIndex = 5;
        if (incidentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, incidentId);
        }
        _argIndex = 6;
        if (incidentProvider == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, incidentProvider);
        }
        _argIndex = 7;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        // The update runs in its own transaction. Zero matching rows still commits and completes
        // without error.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Returns the shared statement for reuse after the transaction has ended, on both the
          // success and the failure path.
          __preparedStmtOfUpdateStatusAndSeverity.release(_stmt);
        }
      }
    });
  }

  // Sets ui_state for one incident matched by id, provider and owner. A null uiState writes NULL,
  // which reads back as a null state.
  @Override
  public Completable updateIncidentState(final String incidentId, final String incidentProvider,
      final String ownerId, final IncidentUiState uiState) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIncidentState.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the new state, stored as the enum constant name. The key placeholders
        // follow in WHERE order.
        if (uiState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, __IncidentUiState_enumToString(uiState));
        }
        _argIndex = 2;
        if (incidentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, incidentId);
        }
        _argIndex = 3;
        if (incidentProvider == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, incidentProvider);
        }
        _argIndex = 4;
        if (ownerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ownerId);
        }
        // Runs in its own transaction like the other updates. If no row matches, nothing changes
        // and the Completable still completes.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateIncidentState.release(_stmt);
        }
      }
    });
  }

  // Loads the one incident matching all three keys. The Single emits the entity, or fails with
  // EmptyResultSetException when no row matches.
  @Override
  public Single<IncidentEntity> getIncident(final String incidentId, final String incidentProvider,
      final String ownerId) {
    // All three keys must match. A null for any of them binds NULL, which never compares equal, so
    // the query returns nothing and the Single fails.
    final String _sql = "SELECT * FROM incident WHERE incident_id = ? AND incident_provider = ? AND owner_id = ?";
    // Takes a pooled query sized for three arguments and binds it now, at call time rather than at
    // subscription. Later subscriptions reuse the same bound values.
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
    // The callable runs on each subscription and opens a fresh cursor every time.
    return RxRoom.createSingle(new Callable<IncidentEntity>() {
      @Override
      public IncidentEntity call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal. The
        // cursor is closed in finally whatever happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so SELECT * can return them in any order. A missing
          // column throws here before any row is read.
          final int _cursorIndexOfIncidentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfIncidentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_provider");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDescriptionContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "description_content_type");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfSubmitterNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_namespace");
          final int _cursorIndexOfSubmitterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_value");
          final int _cursorIndexOfAssigneeNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_namespace");
          final int _cursorIndexOfAssigneeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_value");
          final int _cursorIndexOfCreateInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "create_instant");
          final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
          final int _cursorIndexOfMigrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "migration_status");
          final int _cursorIndexOfConfCallDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "conf_call_details");
          final int _cursorIndexOfUiState = CursorUtil.getColumnIndexOrThrow(_cursor, "ui_state");
          final int _cursorIndexOfEngagementList = CursorUtil.getColumnIndexOrThrow(_cursor, "engagement_list");
          final IncidentEntity _result;
          // Only the first row is read. Any further rows are ignored, so the keys are expected to
          // pick out at most one incident.
          if(_cursor.moveToFirst()) {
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSeverity;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmpSeverity = null;
            } else {
              _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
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
            final String _tmpDescriptionContentType;
            if (_cursor.isNull(_cursorIndexOfDescriptionContentType)) {
              _tmpDescriptionContentType = null;
            } else {
              _tmpDescriptionContentType = _cursor.getString(_cursorIndexOfDescriptionContentType);
            }
            // Integer columns are read into Long only when not NULL, so a stored NULL stays null
            // rather than becoming 0.
            final Long _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final String _tmpSubmitterNamespace;
            if (_cursor.isNull(_cursorIndexOfSubmitterNamespace)) {
              _tmpSubmitterNamespace = null;
            } else {
              _tmpSubmitterNamespace = _cursor.getString(_cursorIndexOfSubmitterNamespace);
            }
            final String _tmpSubmitterValue;
            if (_cursor.isNull(_cursorIndexOfSubmitterValue)) {
              _tmpSubmitterValue = null;
            } else {
              _tmpSubmitterValue = _cursor.getString(_cursorIndexOfSubmitterValue);
            }
            final String _tmpAssigneeNamespace;
            if (_cursor.isNull(_cursorIndexOfAssigneeNamespace)) {
              _tmpAssigneeNamespace = null;
            } else {
              _tmpAssigneeNamespace = _cursor.getString(_cursorIndexOfAssigneeNamespace);
            }
            final String _tmpAssigneeValue;
            if (_cursor.isNull(_cursorIndexOfAssigneeValue)) {
              _tmpAssigneeValue = null;
            } else {
              _tmpAssigneeValue = _cursor.getString(_cursorIndexOfAssigneeValue);
            }
            final Long _tmpCreateInstant;
            if (_cursor.isNull(_cursorIndexOfCreateInstant)) {
              _tmpCreateInstant = null;
            } else {
              _tmpCreateInstant = _cursor.getLong(_cursorIndexOfCreateInstant);
            }
            final String _tmpShortId;
            if (_cursor.isNull(_cursorIndexOfShortId)) {
              _tmpShortId = null;
            } else {
              _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
            }
            final String _tmpMigrationStatus;
            if (_cursor.isNull(_cursorIndexOfMigrationStatus)) {
              _tmpMigrationStatus = null;
            } else {
              _tmpMigrationStatus = _cursor.getString(_cursorIndexOfMigrationStatus);
            }
            final String _tmpConfCallDetails;
            if (_cursor.isNull(_cursorIndexOfConfCallDetails)) {
              _tmpConfCallDetails = null;
            } else {
              _tmpConfCallDetails = _cursor.getString(_cursorIndexOfConfCallDetails);
            }
            final IncidentUiState _tmpUiState;
            // The stored name is mapped back to the enum. A name with no matching constant throws
            // IllegalArgumentException, which fails the Single.
            _tmpUiState = __IncidentUiState_stringToEnum(_cursor.getString(_cursorIndexOfUiState));
            final TicketEngagementList _tmpEngagementList;
            // A NULL engagement_list gives a null wrapper. Otherwise the text is parsed by the
            // converter and wrapped in a new TicketEngagementList.
            if (!_cursor.isNull(_cursorIndexOfEngagementList)) {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfEngagementList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEngagementList);
              }
              final List<TicketEngagement> _tmpEngagementList_1 = __ticketEngagementListConverter.fromString(_tmp);
              _tmpEngagementList = new TicketEngagementList(_tmpEngagementList_1);
            } else {
              _tmpEngagementList = null;
            }
            // The constructor takes the engagement list tenth, straight after lastUpdated. That
            // differs from the table's column order, so arguments must be matched by name, not by
            // copying the insert order.
            _result = new IncidentEntity(_tmpIncidentId,_tmpIncidentProvider,_tmpOwnerId,_tmpStatus,_tmpSeverity,_tmpTitle,_tmpDescription,_tmpDescriptionContentType,_tmpLastUpdated,_tmpEngagementList,_tmpSubmitterNamespace,_tmpSubmitterValue,_tmpAssigneeNamespace,_tmpAssigneeValue,_tmpCreateInstant,_tmpShortId,_tmpMigrationStatus,_tmpConfCallDetails,_tmpUiState);
          } else {
            _result = null;
          }
          // No matching row leaves the result null. Room's EmptyResultSetException is thrown, and
          // its message carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this callable is finalized. That keeps
      // the bound statement usable across repeated subscriptions to the same Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports whether an incident with all three keys is stored, without loading its columns. The
  // Single emits true or false.
  @Override
  public Single<Boolean> containsIncident(final String incidentId, final String incidentProvider,
      final String ownerId) {
    // EXISTS yields one row holding 1 or 0, so the check costs no more than finding the first
    // match. Null keys give 0.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM incident WHERE incident_id = ? AND incident_provider = ? AND owner_id = ?)";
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
    // Each subscription reruns the EXISTS query, so the answer reflects the table at the time of
    // subscription.
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Reads the single EXISTS value from column 0: 1 gives true and 0 gives false.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            // An empty cursor is treated as false rather than as an error.
            _result = false;
          }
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

  // Loads every incident for every owner and provider, in the order SQLite returns them, since
  // there is no ORDER BY. An empty table gives an empty list.
  @Override
  public Single<List<IncidentEntity>> getAllIncidents() {
    final String _sql = "SELECT * FROM incident";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<IncidentEntity>>() {
      @Override
      public List<IncidentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIncidentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfIncidentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_provider");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDescriptionContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "description_content_type");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfSubmitterNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_namespace");
          final int _cursorIndexOfSubmitterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_value");
          final int _cursorIndexOfAssigneeNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_namespace");
          final int _cursorIndexOfAssigneeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_value");
          final int _cursorIndexOfCreateInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "create_instant");
          final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
          final int _cursorIndexOfMigrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "migration_status");
          final int _cursorIndexOfConfCallDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "conf_call_details");
          final int _cursorIndexOfUiState = CursorUtil.getColumnIndexOrThrow(_cursor, "ui_state");
          final int _cursorIndexOfEngagementList = CursorUtil.getColumnIndexOrThrow(_cursor, "engagement_list");
          // Sizes the list by the cursor's row count, so no resizing happens while rows are added.
          final List<IncidentEntity> _result = new ArrayList<IncidentEntity>(_cursor.getCount());
          // Builds one entity per row, using the same column handling as getIncident.
          while(_cursor.moveToNext()) {
            final IncidentEntity _item;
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSeverity;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmpSeverity = null;
            } else {
              _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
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
            final String _tmpDescriptionContentType;
            if (_cursor.isNull(_cursorIndexOfDescriptionContentType)) {
              _tmpDescriptionContentType = null;
            } else {
              _tmpDescriptionContentType = _cursor.getString(_cursorIndexOfDescriptionContentType);
            }
            final Long _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final String _tmpSubmitterNamespace;
            if (_cursor.isNull(_cursorIndexOfSubmitterNamespace)) {
              _tmpSubmitterNamespace = null;
            } else {
              _tmpSubmitterNamespace = _cursor.getString(_cursorIndexOfSubmitterNamespace);
            }
            final String _tmpSubmitterValue;
            if (_cursor.isNull(_cursorIndexOfSubmitterValue)) {
              _tmpSubmitterValue = null;
            } else {
              _tmpSubmitterValue = _cursor.getString(_cursorIndexOfSubmitterValue);
            }
            final String _tmpAssigneeNamespace;
            if (_cursor.isNull(_cursorIndexOfAssigneeNamespace)) {
              _tmpAssigneeNamespace = null;
            } else {
              _tmpAssigneeNamespace = _cursor.getString(_cursorIndexOfAssigneeNamespace);
            }
            final String _tmpAssigneeValue;
            if (_cursor.isNull(_cursorIndexOfAssigneeValue)) {
              _tmpAssigneeValue = null;
            } else {
              _tmpAssigneeValue = _cursor.getString(_cursorIndexOfAssigneeValue);
            }
            final Long _tmpCreateInstant;
            if (_cursor.isNull(_cursorIndexOfCreateInstant)) {
              _tmpCreateInstant = null;
            } else {
              _tmpCreateInstant = _cursor.getLong(_cursorIndexOfCreateInstant);
            }
            final String _tmpShortId;
            if (_cursor.isNull(_cursorIndexOfShortId)) {
              _tmpShortId = null;
            } else {
              _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
            }
            final String _tmpMigrationStatus;
            if (_cursor.isNull(_cursorIndexOfMigrationStatus)) {
              _tmpMigrationStatus = null;
            } else {
              _tmpMigrationStatus = _cursor.getString(_cursorIndexOfMigrationStatus);
            }
            final String _tmpConfCallDetails;
            if (_cursor.isNull(_cursorIndexOfConfCallDetails)) {
              _tmpConfCallDetails = null;
            } else {
              _tmpConfCallDetails = _cursor.getString(_cursorIndexOfConfCallDetails);
            }
            final IncidentUiState _tmpUiState;
            _tmpUiState = __IncidentUiState_stringToEnum(_cursor.getString(_cursorIndexOfUiState));
            final TicketEngagementList _tmpEngagementList;
            if (!_cursor.isNull(_cursorIndexOfEngagementList)) {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfEngagementList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEngagementList);
              }
              final List<TicketEngagement> _tmpEngagementList_1 = __ticketEngagementListConverter.fromString(_tmp);
              _tmpEngagementList = new TicketEngagementList(_tmpEngagementList_1);
            } else {
              _tmpEngagementList = null;
            }
            _item = new IncidentEntity(_tmpIncidentId,_tmpIncidentProvider,_tmpOwnerId,_tmpStatus,_tmpSeverity,_tmpTitle,_tmpDescription,_tmpDescriptionContentType,_tmpLastUpdated,_tmpEngagementList,_tmpSubmitterNamespace,_tmpSubmitterValue,_tmpAssigneeNamespace,_tmpAssigneeValue,_tmpCreateInstant,_tmpShortId,_tmpMigrationStatus,_tmpConfCallDetails,_tmpUiState);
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

  // Groups each of the owner's incidents with its non-deleted pages. The result is a map from
  // incident to its pages, in send order.
  @Override
  public Single<Map<IncidentEntity, List<PageEntity>>> loadIncidentsAndPages(
      final String ownerId) {
    // The inner JOIN keeps only incidents with at least one page where is_deleted is 0. Pages are
    // sorted by sent_time ascending. The join matches on incident_id only, while owner_id filters
    // the incident side.
    final String _sql = "SELECT * FROM incident JOIN page ON incident.incident_id = page.incident_id WHERE incident.owner_id = ? AND page.is_deleted = 0 ORDER BY page.sent_time ASC";
    // One slot for ownerId. A null owner binds NULL and matches nothing, so the map comes back
    // empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<Map<IncidentEntity, List<PageEntity>>>() {
      @Override
      public Map<IncidentEntity, List<PageEntity>> call() throws Exception {
        // Every subscription reruns the join. The cursor carries the incident columns followed by
        // the page columns on each row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIncidentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfIncidentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_provider");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDescriptionContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "description_content_type");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfSubmitterNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_namespace");
          final int _cursorIndexOfSubmitterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_value");
          final int _cursorIndexOfAssigneeNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_namespace");
          final int _cursorIndexOfAssigneeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_value");
          final int _cursorIndexOfCreateInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "create_instant");
          final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
          final int _cursorIndexOfMigrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "migration_status");
          final int _cursorIndexOfConfCallDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "conf_call_details");
          final int _cursorIndexOfUiState = CursorUtil.getColumnIndexOrThrow(_cursor, "ui_state");
          final int _cursorIndexOfEngagementList = CursorUtil.getColumnIndexOrThrow(_cursor, "engagement_list");
          final int _cursorIndexOfOwnerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfIncidentId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfIncidentId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfOwnerId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
          final int _cursorIndexOfPageArn = CursorUtil.getColumnIndexOrThrow(_cursor, "page_arn");
          final int _cursorIndexOfOwnerId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time");
          final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_time");
          final int _cursorIndexOfLocallyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locally_read");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfIncidentId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfAcceptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_code");
          final int _cursorIndexOfEngagementArn = CursorUtil.getColumnIndexOrThrow(_cursor, "engagement_arn");
          final int _cursorIndexOfSnoozeUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze_until");
          final int _cursorIndexOfHasRefreshed = CursorUtil.getColumnIndexOrThrow(_cursor, "has_refreshed");
          final int _cursorIndexOfSourceRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_region");
          // A LinkedHashMap keeps incidents in the order each first appears. With the sent_time
          // sort, that is the order of each incident's earliest visible page.
          final Map<IncidentEntity, List<PageEntity>> _result = new LinkedHashMap<IncidentEntity, List<PageEntity>>();
          // Each row holds one incident together with one of its pages. An incident with three
          // visible pages appears on three rows.
          while(_cursor.moveToNext()) {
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSeverity;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmpSeverity = null;
            } else {
              _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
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
            final String _tmpDescriptionContentType;
            if (_cursor.isNull(_cursorIndexOfDescriptionContentType)) {
              _tmpDescriptionContentType = null;
            } else {
              _tmpDescriptionContentType = _cursor.getString(_cursorIndexOfDescriptionContentType);
            }
            final Long _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final String _tmpSubmitterNamespace;
            if (_cursor.isNull(_cursorIndexOfSubmitterNamespace)) {
              _tmpSubmitterNamespace = null;
            } else {
              _tmpSubmitterNamespace = _cursor.getString(_cursorIndexOfSubmitterNamespace);
            }
            final String _tmpSubmitterValue;
            if (_cursor.isNull(_cursorIndexOfSubmitterValue)) {
              _tmpSubmitterValue = null;
            } else {
              _tmpSubmitterValue = _cursor.getString(_cursorIndexOfSubmitterValue);
            }
            final String _tmpAssigneeNamespace;
            if (_cursor.isNull(_cursorIndexOfAssigneeNamespace)) {
              _tmpAssigneeNamespace = null;
            } else {
              _tmpAssigneeNamespace = _cursor.getString(_cursorIndexOfAssigneeNamespace);
            }
            final String _tmpAssigneeValue;
            if (_cursor.isNull(_cursorIndexOfAssigneeValue)) {
              _tmpAssigneeValue = null;
            } else {
              _tmpAssigneeValue = _cursor.getString(_cursorIndexOfAssigneeValue);
            }
            final Long _tmpCreateInstant;
            if (_cursor.isNull(_cursorIndexOfCreateInstant)) {
              _tmpCreateInstant = null;
            } else {
              _tmpCreateInstant = _cursor.getLong(_cursorIndexOfCreateInstant);
            }
            final String _tmpShortId;
            if (_cursor.isNull(_cursorIndexOfShortId)) {
              _tmpShortId = null;
            } else {
              _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
            }
            final String _tmpMigrationStatus;
            if (_cursor.isNull(_cursorIndexOfMigrationStatus)) {
              _tmpMigrationStatus = null;
            } else {
              _tmpMigrationStatus = _cursor.getString(_cursorIndexOfMigrationStatus);
            }
            final String _tmpConfCallDetails;
            if (_cursor.isNull(_cursorIndexOfConfCallDetails)) {
              _tmpConfCallDetails = null;
            } else {
              _tmpConfCallDetails = _cursor.getString(_cursorIndexOfConfCallDetails);
            }
            final IncidentUiState _tmpUiState;
            _tmpUiState = __IncidentUiState_stringToEnum(_cursor.getString(_cursorIndexOfUiState));
            if (!_cursor.isNull(_cursorIndexOfOwnerId_1)) {
              _cursor.getString(_cursorIndexOfOwnerId_1);
            }
            if (!_cursor.isNull(_cursorIndexOfIncidentId_1)) {
              _cursor.getString(_cursorIndexOfIncidentId_1);
            }
            final TicketEngagementList _tmpEngagementList;
            if (!_cursor.isNull(_cursorIndexOfEngagementList)) {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfEngagementList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEngagementList);
              }
              final List<TicketEngagement> _tmpEngagementList_1 = __ticketEngagementListConverter.fromString(_tmp);
              _tmpEngagementList = new TicketEngagementList(_tmpEngagementList_1);
            } else {
              _tmpEngagementList = null;
            }
            final IncidentEntity _key;
            // A new key entity is built for every row. Grouping relies on IncidentEntity's equals
            // and hashCode matching entities built from the same column values.
            _key = new IncidentEntity(_tmpIncidentId,_tmpIncidentProvider,_tmpOwnerId,_tmpStatus,_tmpSeverity,_tmpTitle,_tmpDescription,_tmpDescriptionContentType,_tmpLastUpdated,_tmpEngagementList,_tmpSubmitterNamespace,_tmpSubmitterValue,_tmpAssigneeNamespace,_tmpAssigneeValue,_tmpCreateInstant,_tmpShortId,_tmpMigrationStatus,_tmpConfCallDetails,_tmpUiState);
            List<PageEntity> _listPage;
            // The first row for an incident creates and registers its empty list. Later rows for
            // the same incident append to that list.
            if(_result.containsKey(_key)) {
              _listPage = _result.get(_key);
            } else {
              _listPage = new ArrayList<PageEntity>();
              _result.put(_key, _listPage);
            }
            final PageEntity _item_1;
            // Rows without any page columns only register the incident
            if (_cursor.isNull(_cursorIndexOfIncidentId_2) && _cursor.isNull(_cursorIndexOfOwnerId_2)
                && _cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfPageArn)
                && _cursor.isNull(_cursorIndexOfOwnerId_3) && _cursor.isNull(_cursorIndexOfSender)
                && _cursor.isNull(_cursorIndexOfRecipient) && _cursor.isNull(_cursorIndexOfReadTime)
                && _cursor.isNull(_cursorIndexOfSentTime) && _cursor.isNull(_cursorIndexOfLocallyRead)
                && _cursor.isNull(_cursorIndexOfSubject) && _cursor.isNull(_cursorIndexOfContent)
                && _cursor.isNull(_cursorIndexOfIncidentId_3) && _cursor.isNull(_cursorIndexOfDeleted)
                && _cursor.isNull(_cursorIndexOfAcceptCode) && _cursor.isNull(_cursorIndexOfEngagementArn)
                && _cursor.isNull(_cursorIndexOfSnoozeUntil) && _cursor.isNull(_cursorIndexOfHasRefreshed)
                && _cursor.isNull(_cursorIndexOfSourceRegion)) {
              continue;
            }
            final String _tmpIncidentId_1;
            if (_cursor.isNull(_cursorIndexOfIncidentId_2)) {
              _tmpIncidentId_1 = null;
            } else {
              _tmpIncidentId_1 = _cursor.getString(_cursorIndexOfIncidentId_2);
            }
            final String _tmpOwnerId_1;
            if (_cursor.isNull(_cursorIndexOfOwnerId_2)) {
              _tmpOwnerId_1 = null;
            } else {
              _tmpOwnerId_1 = _cursor.getString(_cursorIndexOfOwnerId_2);
            }
            final String _tmpPageId;
            if (_cursor.isNull(_cursorIndexOfPageId)) {
              _tmpPageId = null;
            } else {
              _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
            }
            final String _tmpPageArn;
            if (_cursor.isNull(_cursorIndexOfPageArn)) {
              _tmpPageArn = null;
            } else {
              _tmpPageArn = _cursor.getString(_cursorIndexOfPageArn);
            }
            if (!_cursor.isNull(_cursorIndexOfOwnerId_3)) {
              _cursor.getString(_cursorIndexOfOwnerId_3);
            }
            final String _tmpSender;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender);
            }
            final String _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            }
            final Long _tmpReadTime;
            if (_cursor.isNull(_cursorIndexOfReadTime)) {
              _tmpReadTime = null;
            } else {
              _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
            }
            // sent_time and snooze_until are read as primitive longs with no NULL check.
            final long _tmpSentTime;
            _tmpSentTime = _cursor.getLong(_cursorIndexOfSentTime);
            final boolean _tmpLocallyRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLocallyRead);
            // is_locally_read is stored as an integer. Any non-zero value becomes true.
            _tmpLocallyRead = _tmp_1 != 0;
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            if (!_cursor.isNull(_cursorIndexOfIncidentId_3)) {
              _cursor.getString(_cursorIndexOfIncidentId_3);
            }
            final boolean _tmpDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
            // Because the WHERE clause requires page.is_deleted to be 0, this flag is false for
            // every row that reaches this point.
            _tmpDeleted = _tmp_2 != 0;
            final String _tmpAcceptCode;
            if (_cursor.isNull(_cursorIndexOfAcceptCode)) {
              _tmpAcceptCode = null;
            } else {
              _tmpAcceptCode = _cursor.getString(_cursorIndexOfAcceptCode);
            }
            final String _tmpEngagementArn;
            if (_cursor.isNull(_cursorIndexOfEngagementArn)) {
              _tmpEngagementArn = null;
            } else {
              _tmpEngagementArn = _cursor.getString(_cursorIndexOfEngagementArn);
            }
            // Like sent_time, snooze_until is a primitive long and is read without a NULL check.
            final long _tmpSnoozeUntil;
            _tmpSnoozeUntil = _cursor.getLong(_cursorIndexOfSnoozeUntil);
            final boolean _tmpHasRefreshed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasRefreshed);
            _tmpHasRefreshed = _tmp_3 != 0;
            final String _tmpSourceRegion;
            if (_cursor.isNull(_cursorIndexOfSourceRegion)) {
              _tmpSourceRegion = null;
            } else {
              _tmpSourceRegion = _cursor.getString(_cursorIndexOfSourceRegion);
            }
            // PageEntity takes pageId first and incidentId eleventh. That order differs from the
            // column lookup order above, so arguments must be matched by name.
            _item_1 = new PageEntity(_tmpPageId,_tmpPageArn,_tmpOwnerId_1,_tmpSender,_tmpRecipient,_tmpReadTime,_tmpSentTime,_tmpLocallyRead,_tmpSubject,_tmpContent,_tmpIncidentId_1,_tmpDeleted,_tmpAcceptCode,_tmpEngagementArn,_tmpSnoozeUntil,_tmpHasRefreshed,_tmpSourceRegion);
            // Pages are appended in cursor order. Example: an incident with pages sent at times 5
            // and 10 gets the list [page at 5, page at 10].
            _listPage.add(_item_1);
          }
          // Owners with no visible pages get an empty map rather than an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to the pool only when the callable is garbage collected, as in
      // the other reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same grouping as loadIncidentsAndPages, but each incident maps only to the ids of its
  // non-deleted pages, sorted by sent_time.
  @Override
  public Single<Map<IncidentEntity, List<String>>> loadIncidentsAndPageIds(final String ownerId) {
    // Selecting incident.* plus a single aliased page column avoids duplicate column names. The
    // page id is read under the name pageId.
    final String _sql = "SELECT incident.*, page.page_id AS pageId FROM incident JOIN page ON incident.incident_id = page.incident_id WHERE incident.owner_id = ? AND page.is_deleted = 0 ORDER BY page.sent_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return RxRoom.createSingle(new Callable<Map<IncidentEntity, List<String>>>() {
      @Override
      public Map<IncidentEntity, List<String>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIncidentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfIncidentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_provider");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDescriptionContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "description_content_type");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfSubmitterNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_namespace");
          final int _cursorIndexOfSubmitterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_value");
          final int _cursorIndexOfAssigneeNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_namespace");
          final int _cursorIndexOfAssigneeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_value");
          final int _cursorIndexOfCreateInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "create_instant");
          final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
          final int _cursorIndexOfMigrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "migration_status");
          final int _cursorIndexOfConfCallDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "conf_call_details");
          final int _cursorIndexOfUiState = CursorUtil.getColumnIndexOrThrow(_cursor, "ui_state");
          final int _cursorIndexOfEngagementList = CursorUtil.getColumnIndexOrThrow(_cursor, "engagement_list");
          // Looks up the alias from the SELECT, not the page table's own column name. Renaming the
          // alias means changing both places.
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          // Insertion order follows each incident's first visible page by send time, just as in
          // the full-page variant.
          final Map<IncidentEntity, List<String>> _result = new LinkedHashMap<IncidentEntity, List<String>>();
          while(_cursor.moveToNext()) {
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSeverity;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmpSeverity = null;
            } else {
              _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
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
            final String _tmpDescriptionContentType;
            if (_cursor.isNull(_cursorIndexOfDescriptionContentType)) {
              _tmpDescriptionContentType = null;
            } else {
              _tmpDescriptionContentType = _cursor.getString(_cursorIndexOfDescriptionContentType);
            }
            final Long _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final String _tmpSubmitterNamespace;
            if (_cursor.isNull(_cursorIndexOfSubmitterNamespace)) {
              _tmpSubmitterNamespace = null;
            } else {
              _tmpSubmitterNamespace = _cursor.getString(_cursorIndexOfSubmitterNamespace);
            }
            final String _tmpSubmitterValue;
            if (_cursor.isNull(_cursorIndexOfSubmitterValue)) {
              _tmpSubmitterValue = null;
            } else {
              _tmpSubmitterValue = _cursor.getString(_cursorIndexOfSubmitterValue);
            }
            final String _tmpAssigneeNamespace;
            if (_cursor.isNull(_cursorIndexOfAssigneeNamespace)) {
              _tmpAssigneeNamespace = null;
            } else {
              _tmpAssigneeNamespace = _cursor.getString(_cursorIndexOfAssigneeNamespace);
            }
            final String _tmpAssigneeValue;
            if (_cursor.isNull(_cursorIndexOfAssigneeValue)) {
              _tmpAssigneeValue = null;
            } else {
              _tmpAssigneeValue = _cursor.getString(_cursorIndexOfAssigneeValue);
            }
            final Long _tmpCreateInstant;
            if (_cursor.isNull(_cursorIndexOfCreateInstant)) {
              _tmpCreateInstant = null;
            } else {
              _tmpCreateInstant = _cursor.getLong(_cursorIndexOfCreateInstant);
            }
            final String _tmpShortId;
            if (_cursor.isNull(_cursorIndexOfShortId)) {
              _tmpShortId = null;
            } else {
              _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
            }
            final String _tmpMigrationStatus;
            if (_cursor.isNull(_cursorIndexOfMigrationStatus)) {
              _tmpMigrationStatus = null;
            } else {
              _tmpMigrationStatus = _cursor.getString(_cursorIndexOfMigrationStatus);
            }
            final String _tmpConfCallDetails;
            if (_cursor.isNull(_cursorIndexOfConfCallDetails)) {
              _tmpConfCallDetails = null;
            } else {
              _tmpConfCallDetails = _cursor.getString(_cursorIndexOfConfCallDetails);
            }
            final IncidentUiState _tmpUiState;
            _tmpUiState = __IncidentUiState_stringToEnum(_cursor.getString(_cursorIndexOfUiState));
            final TicketEngagementList _tmpEngagementList;
            if (!_cursor.isNull(_cursorIndexOfEngagementList)) {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfEngagementList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEngagementList);
              }
              final List<TicketEngagement> _tmpEngagementList_1 = __ticketEngagementListConverter.fromString(_tmp);
              _tmpEngagementList = new TicketEngagementList(_tmpEngagementList_1);
            } else {
              _tmpEngagementList = null;
            }
            final IncidentEntity _key;
            // A key entity is built per row, and rows for one incident are merged through
            // IncidentEntity's equals and hashCode.
            _key = new IncidentEntity(_tmpIncidentId,_tmpIncidentProvider,_tmpOwnerId,_tmpStatus,_tmpSeverity,_tmpTitle,_tmpDescription,_tmpDescriptionContentType,_tmpLastUpdated,_tmpEngagementList,_tmpSubmitterNamespace,_tmpSubmitterValue,_tmpAssigneeNamespace,_tmpAssigneeValue,_tmpCreateInstant,_tmpShortId,_tmpMigrationStatus,_tmpConfCallDetails,_tmpUiState);
            List<String> _listPage;
            // Example: rows (A, p2 at time 5) then (A, p1 at time 10) create A's list on the first
            // row and give A → [p2, p1].
            if(_result.containsKey(_key)) {
              _listPage = _result.get(_key);
            } else {
              _listPage = new ArrayList<String>();
              _result.put(_key, _listPage);
            }
            // A NULL page id is not added. The incident key is still registered, possibly with an
            // empty list.
            if (!_cursor.isNull(_cursorIndexOfPageId)) {
              final String _item;
              if (_cursor.isNull(_cursorIndexOfPageId)) {
                _item = null;
              } else {
                _item = _cursor.getString(_cursorIndexOfPageId);
              }
              _listPage.add(_item);
            }
          }
          // Every incident in the map has at least one row from the join, since the inner JOIN
          // drops incidents without pages.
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

  // Lists incidents that have no page row at all, for any owner.
  @Override
  public Single<List<IncidentEntity>> getIncidentsWithNoPages() {
    // The LEFT OUTER JOIN keeps every incident and fills page columns with NULL when nothing
    // matches. The IS NULL filter then keeps only those unmatched incidents. There is no
    // is_deleted filter, so an incident whose only pages are deleted is not returned.
    final String _sql = "SELECT incident.* FROM incident LEFT OUTER JOIN page ON incident.incident_id = page.incident_id WHERE page.incident_id IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<IncidentEntity>>() {
      @Override
      public List<IncidentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIncidentId = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_id");
          final int _cursorIndexOfIncidentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "incident_provider");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDescriptionContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "description_content_type");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfSubmitterNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_namespace");
          final int _cursorIndexOfSubmitterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter_value");
          final int _cursorIndexOfAssigneeNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_namespace");
          final int _cursorIndexOfAssigneeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_value");
          final int _cursorIndexOfCreateInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "create_instant");
          final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
          final int _cursorIndexOfMigrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "migration_status");
          final int _cursorIndexOfConfCallDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "conf_call_details");
          final int _cursorIndexOfUiState = CursorUtil.getColumnIndexOrThrow(_cursor, "ui_state");
          final int _cursorIndexOfEngagementList = CursorUtil.getColumnIndexOrThrow(_cursor, "engagement_list");
          // Pre-sized from the row count. An empty result gives an empty list, not an error.
          final List<IncidentEntity> _result = new ArrayList<IncidentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IncidentEntity _item;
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSeverity;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmpSeverity = null;
            } else {
              _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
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
            final String _tmpDescriptionContentType;
            if (_cursor.isNull(_cursorIndexOfDescriptionContentType)) {
              _tmpDescriptionContentType = null;
            } else {
              _tmpDescriptionContentType = _cursor.getString(_cursorIndexOfDescriptionContentType);
            }
            final Long _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final String _tmpSubmitterNamespace;
            if (_cursor.isNull(_cursorIndexOfSubmitterNamespace)) {
              _tmpSubmitterNamespace = null;
            } else {
              _tmpSubmitterNamespace = _cursor.getString(_cursorIndexOfSubmitterNamespace);
            }
            final String _tmpSubmitterValue;
            if (_cursor.isNull(_cursorIndexOfSubmitterValue)) {
              _tmpSubmitterValue = null;
            } else {
              _tmpSubmitterValue = _cursor.getString(_cursorIndexOfSubmitterValue);
            }
            final String _tmpAssigneeNamespace;
            if (_cursor.isNull(_cursorIndexOfAssigneeNamespace)) {
              _tmpAssigneeNamespace = null;
            } else {
              _tmpAssigneeNamespace = _cursor.getString(_cursorIndexOfAssigneeNamespace);
            }
            final String _tmpAssigneeValue;
            if (_cursor.isNull(_cursorIndexOfAssigneeValue)) {
              _tmpAssigneeValue = null;
            } else {
              _tmpAssigneeValue = _cursor.getString(_cursorIndexOfAssigneeValue);
            }
            final Long _tmpCreateInstant;
            if (_cursor.isNull(_cursorIndexOfCreateInstant)) {
              _tmpCreateInstant = null;
            } else {
              _tmpCreateInstant = _cursor.getLong(_cursorIndexOfCreateInstant);
            }
            final String _tmpShortId;
            if (_cursor.isNull(_cursorIndexOfShortId)) {
              _tmpShortId = null;
            } else {
              _tmpShortId = _cursor.getString(_cursorIndexOfShortId);
            }
            final String _tmpMigrationStatus;
            if (_cursor.isNull(_cursorIndexOfMigrationStatus)) {
              _tmpMigrationStatus = null;
            } else {
              _tmpMigrationStatus = _cursor.getString(_cursorIndexOfMigrationStatus);
            }
            final String _tmpConfCallDetails;
            if (_cursor.isNull(_cursorIndexOfConfCallDetails)) {
              _tmpConfCallDetails = null;
            } else {
              _tmpConfCallDetails = _cursor.getString(_cursorIndexOfConfCallDetails);
            }
            final IncidentUiState _tmpUiState;
            _tmpUiState = __IncidentUiState_stringToEnum(_cursor.getString(_cursorIndexOfUiState));
            final TicketEngagementList _tmpEngagementList;
            if (!_cursor.isNull(_cursorIndexOfEngagementList)) {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfEngagementList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfEngagementList);
              }
              final List<TicketEngagement> _tmpEngagementList_1 = __ticketEngagementListConverter.fromString(_tmp);
              _tmpEngagementList = new TicketEngagementList(_tmpEngagementList_1);
            } else {
              _tmpEngagementList = null;
            }
            // Builds the entity with the same argument order as the other reads, with the
            // engagement list passed tenth.
            _item = new IncidentEntity(_tmpIncidentId,_tmpIncidentProvider,_tmpOwnerId,_tmpStatus,_tmpSeverity,_tmpTitle,_tmpDescription,_tmpDescriptionContentType,_tmpLastUpdated,_tmpEngagementList,_tmpSubmitterNamespace,_tmpSubmitterValue,_tmpAssigneeNamespace,_tmpAssigneeValue,_tmpCreateInstant,_tmpShortId,_tmpMigrationStatus,_tmpConfCallDetails,_tmpUiState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays bound until this callable is finalized, so repeated subscriptions
      // rerun the same query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list. The only type converter this class uses is the field created inline
  // above, so no converter instances need to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each of the seven IncidentUiState constants to its exact name for storage in ui_state.
  // Null maps to null.
  private String __IncidentUiState_enumToString(final IncidentUiState _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case CAN_ACCESS_TICKET: return "CAN_ACCESS_TICKET";
      case UNAUTHORIZED_TICKET: return "UNAUTHORIZED_TICKET";
      case MALFORMED_TICKET: return "MALFORMED_TICKET";
      case APP_ROLE_NOT_ONBOARDED_ERROR: return "APP_ROLE_NOT_ONBOARDED_ERROR";
      case MISC_TICKET_ERROR: return "MISC_TICKET_ERROR";
      case NETWORK_ERROR: return "NETWORK_ERROR";
      case NOT_FOUND: return "NOT_FOUND";
      // A constant not listed in this switch throws. A new enum value needs a case here and in the
      // reverse mapper, or writing it fails.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  // Reverse of the enum-to-string mapper, used by every read for the ui_state column. Null maps to
  // null.
  private IncidentUiState __IncidentUiState_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "CAN_ACCESS_TICKET": return IncidentUiState.CAN_ACCESS_TICKET;
      case "UNAUTHORIZED_TICKET": return IncidentUiState.UNAUTHORIZED_TICKET;
      case "MALFORMED_TICKET": return IncidentUiState.MALFORMED_TICKET;
      case "APP_ROLE_NOT_ONBOARDED_ERROR": return IncidentUiState.APP_ROLE_NOT_ONBOARDED_ERROR;
      case "MISC_TICKET_ERROR": return IncidentUiState.MISC_TICKET_ERROR;
      case "NETWORK_ERROR": return IncidentUiState.NETWORK_ERROR;
      case "NOT_FOUND": return IncidentUiState.NOT_FOUND;
      // An unknown stored name, such as a renamed constant left over in old rows, throws here.
      // That fails the whole query's Single, not just the one row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }
}
