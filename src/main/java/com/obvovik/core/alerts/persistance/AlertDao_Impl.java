/*
 * Runs AlertDao's reads and writes as SQL on the global_alerts table. The insert and update
 * adapters share bindAlert, so both write the columns at the same indices. The update then binds
 * the id again as parameter 10 for its WHERE clause. insert and markAsDismissed return
 * Completables that do nothing until subscribed and then write in their own transaction, while
 * clearTable deletes at once. getByType keeps one bound query and rebuilds AlertEntity objects
 * from it.
 */
package com.obvovik.core.alerts.persistance;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvovik.core.alerts.persistance.data.AlertEntity;
import com.obvovik.core.tickets.persistence.tickets.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Room DAO for the global alerts. regionId and channel are lists stored as JSON text through
 * ListConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertDao_Impl extends AlertDao {
  // Every statement and transaction in this class runs on this database.
  private final RoomDatabase __db;

  // Holds one compiled INSERT, which is bound and executed once for each entity of the list passed
  // to insert.
  private final EntityInsertionAdapter<AlertEntity> __insertionAdapterOfAlertEntity;

  // Used only by markAsDismissed; handle binds the entity and runs the UPDATE once.
  private final EntityDeletionOrUpdateAdapter<AlertEntity> __updateAdapterOfAlertEntity;

  // One compiled DELETE, lent out by acquire and returned by release on each clearTable call.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public AlertDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE: an alert already stored keeps its row, and with it its dismissed flag.
    this.__insertionAdapterOfAlertEntity = new EntityInsertionAdapter<AlertEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list must keep the order of bindAlert's indices: severity is parameter 1 and
        // dismissed is parameter 9.
        return "INSERT OR IGNORE INTO `global_alerts` (`severity`,`isBanner`,`regionId`,`channel`,`id`,`type`,`title`,`message`,`dismissed`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlertEntity value) {
        bindAlert(stmt, value);
      }
    };
    // Every column is written from the entity; the row is found by id, bound last.
    this.__updateAdapterOfAlertEntity = new EntityDeletionOrUpdateAdapter<AlertEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a write that breaks a uniqueness constraint deletes the conflicting row
        // instead of failing.
        return "UPDATE OR REPLACE `global_alerts` SET `severity` = ?,`isBanner` = ?,`regionId` = ?,`channel` = ?,`id` = ?,`type` = ?,`title` = ?,`message` = ?,`dismissed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlertEntity value) {
        bindAlert(stmt, value);
        // A null id binds NULL, and id = NULL is never true in SQL, so such an entity updates no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM global_alerts";
        return _query;
      }
    };
  }

  /**
   * Binds the nine columns in table order, at indices 1 to 9.
   */
  private static void bindAlert(SupportSQLiteStatement stmt, AlertEntity value) {
    if (value.getSeverity() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getSeverity());
    }
    // SQLite has no boolean type: true is stored as 1 and false as 0.
    final int _tmp = value.isBanner() ? 1 : 0;
    stmt.bindLong(2, _tmp);
    // A null result from the converter is written as SQL NULL rather than as text; channel below
    // is handled the same way.
    final String _tmp_1 = ListConverter.listToJson(value.getRegionId());
    if (_tmp_1 == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp_1);
    }
    final String _tmp_2 = ListConverter.listToJson(value.getChannel());
    if (_tmp_2 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp_2);
    }
    if (value.getId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getId());
    }
    if (value.getType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getType());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getTitle());
    }
    if (value.getMessage() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getMessage());
    }
    final int _tmp_3 = value.getDismissed() ? 1 : 0;
    stmt.bindLong(9, _tmp_3);
  }

  // ListConverter is reached only through static calls, so no converter instance is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final List<AlertEntity> list) {
    // fromCallable defers the work: nothing is written until the Completable is subscribed, each
    // subscription writes again, and an exception reaches the subscriber as an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction for the whole list; rows whose id is already stored are skipped.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAlertEntity.insert(list);
          // Only a transaction marked successful commits in endTransaction, so if one insert
          // throws, the whole list is rolled back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable markAsDismissed(final AlertEntity alert) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's count of updated rows is dropped, so an alert with no stored row still
          // completes without error.
          __updateAdapterOfAlertEntity.handle(alert);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void clearTable() {
    // Runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    // Reuses the compiled statement when no other call holds it; release in the finally block
    // hands it back even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause every alert is deleted, dismissed or not, so dismissed flags are lost
      // and alerts inserted later come back undismissed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Flowable<List<AlertEntity>> getByType(final String type, final boolean showDismissed) {
    // dismissed = ? keeps one state only: showDismissed true binds 1 and returns only dismissed
    // alerts, and false binds 0 and returns only undismissed ones.
    final String _sql = "SELECT * FROM global_alerts WHERE type = ? AND dismissed = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL matches no row, so that stream only emits empty
    // lists.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    final int _tmp = showDismissed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Re-runs the query after every write to global_alerts, so a dismissed alert drops out.
    return RxRoom.createFlowable(__db, false, new String[]{"global_alerts"}, new Callable<List<AlertEntity>>() {
      @Override
      public List<AlertEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run, so the order of SELECT * columns does not
          // matter; a missing column throws.
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfIsBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanner");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
          // Sized to the row count, so the list never has to grow.
          final List<AlertEntity> _result = new ArrayList<AlertEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlertEntity _item;
            final String _tmpSeverity;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmpSeverity = null;
            } else {
              _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
            }
            final boolean _tmpIsBanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanner);
            // Any non-zero value reads as true.
            _tmpIsBanner = _tmp_1 != 0;
            final List<String> _tmpRegionId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRegionId);
            }
            _tmpRegionId = ListConverter.jsonToList(_tmp_2);
            final List<String> _tmpChannel;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChannel);
            }
            _tmpChannel = ListConverter.jsonToList(_tmp_3);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final boolean _tmpDismissed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDismissed);
            _tmpDismissed = _tmp_4 != 0;
            // Arguments follow the same order as the columns written by the insert.
            _item = new AlertEntity(_tmpSeverity,_tmpIsBanner,_tmpRegionId,_tmpChannel,_tmpId,_tmpType,_tmpTitle,_tmpMessage,_tmpDismissed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but _statement stays bound so the next re-run
          // can query with it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement goes back to Room's pool only when this callable is
        // garbage-collected, since every re-run of the stream needs it.
        _statement.release();
      }
    });
  }
}
