/*
 * Implements ServiceDao on a Room database. One insertion adapter binds a ServiceEntity's six
 * columns into an INSERT OR REPLACE, one shared statement empties the table, and a parameterised
 * SELECT maps cursor rows back into entities. Each write runs in a transaction that commits only
 * once setTransactionSuccessful is reached, so a failing insert or delete is rolled back by
 * endTransaction. addToHistory and getServicesHistory run their database work only when the
 * returned Rx source is subscribed, while clearTable works at once.
 */
package com.obvovik.core.service.presistance;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvovik.core.domain.model.Stop;
import com.obvovik.core.service.StopsConverter;
import com.obvovik.core.service.model.ServiceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Room DAO for the service history. Origin and destination go through StopsConverter as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao_Impl implements ServiceDao {
  private final RoomDatabase __db;

  // Reused for every addToHistory call: it holds the insert SQL and binds a fresh entity each
  // time.
  private final EntityInsertionAdapter<ServiceEntity> __insertionAdapterOfServiceEntity;

  // Must be acquired before use and released afterwards, which the finally block in clearTable
  // does.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE deletes the row with the same id and inserts the new one, which gets a new rowid.
    this.__insertionAdapterOfServiceEntity = new EntityInsertionAdapter<ServiceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `service` (`id`,`name`,`lineName`,`origin`,`destination`,`fromHistory`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceEntity value) {
        // Nullable text columns bind SQL NULL when the getter returns null, rather than passing
        // null to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLineName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLineName());
        }
        // Origin is turned into text by StopsConverter.listToJson before binding, and a null
        // result is stored as NULL.
        final String _tmp = StopsConverter.listToJson(value.getOrigin());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = StopsConverter.listToJson(value.getDestination());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // SQLite has no boolean type, so fromHistory is stored as 1 or 0, and getServicesHistory
        // filters on fromHistory = 1.
        final int _tmp_2 = value.getFromHistory() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service";
        return _query;
      }
    };
  }

  // StopsConverter is reached only through static calls, so no converter instance is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable addToHistory(final ServiceEntity service) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, endTransaction rolls the
        // write back, and fromCallable passes the error to the subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfServiceEntity.insert(service);
          __db.setTransactionSuccessful();
          // A Void callable has to return null; the Completable only signals completion or error.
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
    // The statement taken here is handed back in the finally block, so it is released whether the
    // delete succeeds or fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, including those with fromHistory 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Maybe<List<ServiceEntity>> getServicesHistory(final int limit) {
    final String _sql = "SELECT * FROM service WHERE fromHistory = 1 ORDER BY rowid DESC LIMIT ?";
    // The statement is acquired and its single limit argument bound when this method is called,
    // before any subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // An empty history gives an empty list, so the Maybe always emits.
    return Maybe.fromCallable(new Callable<List<ServiceEntity>>() {
      @Override
      public List<ServiceEntity> call() throws Exception {
        // The query runs each time the Maybe is subscribed, reusing the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfFromHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "fromHistory");
          // The list is sized to the row count. With limit 5 and 12 matching rows, the cursor
          // holds 5, so the list gets the 5 most recently saved, newest first because of rowid
          // DESC.
          final List<ServiceEntity> _result = new ArrayList<ServiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServiceEntity _item;
            final String _tmpId;
            // A NULL cell is read as null, matching how the insert adapter binds nulls.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLineName;
            if (_cursor.isNull(_cursorIndexOfLineName)) {
              _tmpLineName = null;
            } else {
              _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
            }
            final Stop _tmpOrigin;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOrigin);
            }
            // The stored text, or null, goes to StopsConverter.jsonToList to rebuild the origin
            // Stop.
            _tmpOrigin = StopsConverter.jsonToList(_tmp);
            final Stop _tmpDestination;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDestination);
            }
            _tmpDestination = StopsConverter.jsonToList(_tmp_1);
            final boolean _tmpFromHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFromHistory);
            // Any non-zero integer reads as true, and rows returned here hold 1 because of the
            // WHERE clause.
            _tmpFromHistory = _tmp_2 != 0;
            // Arguments are passed positionally, in the order the columns were read above.
            _item = new ServiceEntity(_tmpId,_tmpName,_tmpLineName,_tmpOrigin,_tmpDestination,_tmpFromHistory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query goes back to RoomSQLiteQuery's pool only when this callable is
        // finalized, not after each run.
        _statement.release();
      }
    });
  }
}
