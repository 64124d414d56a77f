/*
 * Implements LocalMetricsDao on top of a RoomDatabase. The constructor builds one insertion
 * adapter and three reusable delete statements, and each method wraps its work in a Callable that
 * runs only when the returned Completable or Single is subscribed. A write runs inside a
 * transaction that is marked successful only after its statement finishes, so a thrown exception
 * rolls it back. A read acquires a RoomSQLiteQuery up front, opens a fresh cursor on each run, and
 * releases the query when the callable is finalized. MetricDatum values cross the database
 * boundary as JSON strings through the shared LocalMetricConverter.
 */
package com.amazon.sos.storage.metrics;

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

import com.amazonaws.services.cloudwatch.model.MetricDatum;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalMetricsDao_Impl implements LocalMetricsDao {
  private final RoomDatabase __db;

  // Binds a LocalMetric's three fields to an INSERT OR ABORT statement. Inserting a metric_id that
  // already exists therefore fails the insert instead of replacing the row.
  private final EntityInsertionAdapter<LocalMetric> __insertionAdapterOfLocalMetric;

  // One converter instance, shared by the insert binding and by the row reading in
  // getNRecentMetrics.
  private final LocalMetricConverter __localMetricConverter = new LocalMetricConverter();

  // Each SharedSQLiteStatement compiles its SQL once and hands the compiled statement out through
  // acquire. The caller must release it after use so that it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMetrics;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNOldestMetrics;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMetricsOlderThanTimestamp;

  public LocalMetricsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalMetric = new EntityInsertionAdapter<LocalMetric>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `local_metrics` (`metric_id`,`local_metric`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMetric value) {
        // A null key or JSON string is bound as SQL NULL through bindNull rather than passed to
        // bindString.
        if (value.getMetricId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMetricId());
        }
        final String _tmp;
        // Column 2 holds the MetricDatum serialized to JSON by the converter.
        _tmp = __localMetricConverter.toString(value.getLocalMetricDatum());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAllMetrics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_metrics";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNOldestMetrics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Ordering by timestamp descending makes this delete the 20 rows with the highest
        // timestamps. With fewer than 20 rows, it deletes all of them.
        final String _query = "DELETE FROM local_metrics WHERE metric_id IN (SELECT metric_id FROM local_metrics ORDER BY timestamp DESC LIMIT 20)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMetricsOlderThanTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled by bindLong in deleteMetricsOlderThanTimestamp before
        // each run.
        final String _query = "DELETE FROM local_metrics WHERE metric_id IN (SELECT metric_id FROM local_metrics WHERE timestamp < ?)";
        return _query;
      }
    };
  }

  @Override
  public Completable insertLocalMetric(final LocalMetric localMetric) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls back. The Completable then reports the error and no row is written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalMetric.insert(localMetric);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllMetrics() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction. It therefore goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMetrics.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllMetrics.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteNOldestMetrics() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNOldestMetrics.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNOldestMetrics.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteMetricsOlderThanTimestamp(final long expirationTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The expiration time is bound on every run because the compiled statement is shared. For
        // example, 1000 deletes rows stamped 999 or lower but keeps a row stamped 1000.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMetricsOlderThanTimestamp.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expirationTime);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMetricsOlderThanTimestamp.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> getLocalMetricsCount() {
    final String _sql = "SELECT COUNT(*) FROM local_metrics";
    // Acquired when the method is called, not on subscribe. The callable's finalize releases it,
    // so the same Single can run the query on each subscription until then.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A Single cannot emit null, so a missing row or a NULL value becomes an
          // EmptyResultSetException. SQLite returns one row for COUNT(*), holding 0 for an empty
          // table.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is closed on success and when reading throws.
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
  public Single<List<LocalMetric>> getNRecentMetrics() {
    final String _sql = "SELECT * FROM local_metrics ORDER BY timestamp DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<LocalMetric>>() {
      @Override
      public List<LocalMetric> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, and a missing column throws before
          // any row is read.
          final int _cursorIndexOfMetricId = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_id");
          final int _cursorIndexOfLocalMetricDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "local_metric");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presized to the cursor's row count, which the LIMIT caps at 20.
          final List<LocalMetric> _result = new ArrayList<LocalMetric>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalMetric _item;
            final MetricDatum _tmpLocalMetricDatum;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocalMetricDatum)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocalMetricDatum);
            }
            // A NULL local_metric column reaches the converter as a null string.
            _tmpLocalMetricDatum = __localMetricConverter.toLocalMetric(_tmp);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // The constructor assigns a random UUID, which setMetricId below overwrites with the
            // stored key, so each returned entity keeps its database identity.
            _item = new LocalMetric(_tmpLocalMetricDatum,_tmpTimestamp);
            final String _tmpMetricId;
            if (_cursor.isNull(_cursorIndexOfMetricId)) {
              _tmpMetricId = null;
            } else {
              _tmpMetricId = _cursor.getString(_cursorIndexOfMetricId);
            }
            _item.setMetricId(_tmpMetricId);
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

  // No converters have to be supplied from outside, because LocalMetricConverter is created
  // directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
