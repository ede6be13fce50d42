/*
 * Implements FavouriteLocationDao over Room for saved locations, each row tied to a location type
 * code and a user e-mail. addFavourite, delete and the three filtered deletes return Completables
 * that do nothing until subscribed and then run in their own transaction. clearTable and the list
 * queries run at once on the calling thread, while findByName binds at call time and queries on
 * subscription. Every query reads rows through __readFavouriteLocationEntity, and every type
 * filter passes the LocationType through FavouriteLocationTypeConverters to its integer code. The
 * delete statements are built once in the constructor and acquired and released around each use.
 */
package com.obvovik.core.favourites.persistence.favourite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvovik.core.domain.model.LocationType;
import com.obvovik.core.domain.model.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Room DAO for saved locations. The embedded position is flattened into the lon and lat columns,
 * and locationType is stored as its code through FavouriteLocationTypeConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteLocationDao_Impl implements FavouriteLocationDao {
  // The database every statement runs against and whose transactions wrap each write.
  private final RoomDatabase __db;

  // Built once; binds an entity's eleven values into the INSERT on each insert call.
  private final EntityInsertionAdapter<FavouriteLocationEntity> __insertionAdapterOfFavouriteLocationEntity;

  private final EntityDeletionOrUpdateAdapter<FavouriteLocationEntity> __deletionAdapterOfFavouriteLocationEntity;

  // Each SharedSQLiteStatement compiles its DELETE once and hands it out through acquire; release
  // returns it so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIfMoreThanLimit;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Only builds the adapters and statements; nothing here touches the database.
  public FavouriteLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Plain INSERT (abort on conflict). nullif(?, 0) lets SQLite assign row_id when it is 0.
    this.__insertionAdapterOfFavouriteLocationEntity = new EntityInsertionAdapter<FavouriteLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here must match the bind indices below: row_id at 1 through userEmail at 9,
        // then lon at 10 and lat at 11.
        return "INSERT OR ABORT INTO `FavouriteLocationEntity` (`row_id`,`alias`,`name`,`id`,`type`,`ext_id`,`location_type`,`create_time`,`userEmail`,`lon`,`lat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteLocationEntity value) {
        stmt.bindLong(1, value.getRowId());
        // Each nullable text field binds SQL NULL rather than a string, so a null value reads back
        // as null.
        if (value.getAlias() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlias());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        stmt.bindLong(5, value.getType());
        if (value.getExtId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtId());
        }
        // The LocationType is stored as the converter's integer code, the same code every query
        // binds for location_type.
        stmt.bindLong(7, FavouriteLocationTypeConverters.getLocationTypeInt(value.getLocationType()));
        stmt.bindLong(8, value.getCreateTime());
        if (value.getUserEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserEmail());
        }
        // A missing position stores NULL in both lon and lat.
        final Position _tmpPosition = value.getPosition();
        if(_tmpPosition != null) {
          stmt.bindDouble(10, _tmpPosition.getLon());
          stmt.bindDouble(11, _tmpPosition.getLat());
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    // Matches on row_id alone; the other fields of the entity passed in are ignored.
    this.__deletionAdapterOfFavouriteLocationEntity = new EntityDeletionOrUpdateAdapter<FavouriteLocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavouriteLocationEntity` WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteLocationEntity value) {
        // Only row_id is bound, so an entity still carrying rowId 0 matches no row written by the
        // insert above, which turns 0 into a SQLite-assigned id.
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteByTypeAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the user's rows of this type with this id; several rows sharing that id all go.
        final String _query = "DELETE FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one type for one user.
        final String _query = "DELETE FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIfMoreThanLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ?2 reuses the e-mail bound at index 2, and the bare ? after it takes index 4, so four
        // values are bound: type, e-mail, filter type, limit. With both types equal and limit 3, a
        // user with five such rows keeps the three latest by create_time and loses the two oldest.
        // When the two types differ, the kept row ids belong to the filter type, so every row of
        // the first type goes.
        final String _query = "DELETE FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ? AND row_id NOT IN (SELECT row_id FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ?2 ORDER BY create_time DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the table for every user and every type.
        final String _query = "DELETE FROM FavouriteLocationEntity";
        return _query;
      }
    };
  }

  // FavouriteLocationTypeConverters is reached only through static calls, so no converter instance
  // is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Reads the row under the cursor. Columns are looked up by name, so the SELECT * order does not
   * matter.
   */
  private static FavouriteLocationEntity __readFavouriteLocationEntity(Cursor _cursor) {
    // Each lookup throws when a column is missing, so a renamed column fails loudly instead of
    // reading the wrong value.
    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_id");
    final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
    final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _tmpRowId;
    _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
    final String _tmpAlias;
    if (_cursor.isNull(_cursorIndexOfAlias)) {
      _tmpAlias = null;
    } else {
      _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
    }
    final String _tmpName;
    if (_cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final String _tmpId;
    if (_cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getString(_cursorIndexOfId);
    }
    final int _tmpType;
    _tmpType = _cursor.getInt(_cursorIndexOfType);
    final String _tmpExtId;
    if (_cursor.isNull(_cursorIndexOfExtId)) {
      _tmpExtId = null;
    } else {
      _tmpExtId = _cursor.getString(_cursorIndexOfExtId);
    }
    final LocationType _tmpLocationType;
    final int _tmp;
    // location_type is turned back into a LocationType from its stored code by the same converter
    // that wrote it.
    _tmp = _cursor.getInt(_cursorIndexOfLocationType);
    _tmpLocationType = FavouriteLocationTypeConverters.getLocationType(_tmp);
    final long _tmpCreateTime;
    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
    final String _tmpUserEmail;
    if (_cursor.isNull(_cursorIndexOfUserEmail)) {
      _tmpUserEmail = null;
    } else {
      _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
    }
    final Position _tmpPosition;
    // Both columns are NOT NULL, so the position is always built.
    final double _tmpLon;
    _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
    final double _tmpLat;
    _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
    _tmpPosition = new Position(_tmpLon,_tmpLat);
    // The constructor takes position between id and type, which is not the column order.
    return new FavouriteLocationEntity(_tmpRowId,_tmpAlias,_tmpName,_tmpId,_tmpPosition,_tmpType,_tmpExtId,_tmpLocationType,_tmpCreateTime,_tmpUserEmail);
  }

  // Nothing is written until subscription, and each subscription inserts again. An insert that
  // breaks a constraint aborts, rolls back and reaches the subscriber as an error.
  @Override
  public Completable addFavourite(final FavouriteLocationEntity favouriteLocationEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavouriteLocationEntity.insert(favouriteLocationEntity);
          // Marked successful only after the insert returns, so endTransaction commits then and
          // rolls back when the insert threw.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes by row_id on subscription; a row that no longer exists deletes nothing and the
  // Completable still completes.
  @Override
  public Completable delete(final FavouriteLocationEntity favouriteLocationEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFavouriteLocationEntity.handle(favouriteLocationEntity);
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
    // Unlike the Completable writes, this runs synchronously in a single transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, whether or not the delete threw.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Here newest means highest row_id, that is last inserted, not create_time as in
  // findBySubstringOrderByNewest. A null userEmail binds NULL, which userEmail = ? never matches,
  // so the list is empty.
  @Override
  public List<FavouriteLocationEntity> findByTypeOrderByNewest(final LocationType locationType, final int limit, final String userEmail) {
    final String _sql = "SELECT * FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ? ORDER BY row_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
    _argIndex = 2;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 3;
    // Under SQLite, a limit of 0 returns no rows and a negative limit means no limit.
    _statement.bindLong(_argIndex, limit);
    // Runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list to the row count up front.
      final List<FavouriteLocationEntity> _result = new ArrayList<FavouriteLocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readFavouriteLocationEntity(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches search anywhere in the name, ordered by create_time. Under SQLite's default LIKE,
  // ASCII letters ignore case, so "park" matches "Park Road". A % or _ in the search acts as a
  // wildcard, and a null search matches nothing.
  @Override
  public List<FavouriteLocationEntity> findBySubstringOrderByNewest(final LocationType locationType, final String userEmail, final int limit, final String search) {
    final String _sql = "SELECT * FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ? AND name LIKE '%' || ? || '%' ORDER BY create_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
    _argIndex = 2;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // Runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FavouriteLocationEntity> _result = new ArrayList<FavouriteLocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readFavouriteLocationEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Alphabetical by name, capped at limit; in ascending order SQLite puts rows with a null name
  // first.
  @Override
  public List<FavouriteLocationEntity> findByTypeOrderByName(final LocationType locationType, final int limit, final String userEmail) {
    final String _sql = "SELECT * FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ? ORDER BY name ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
    _argIndex = 2;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // Runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FavouriteLocationEntity> _result = new ArrayList<FavouriteLocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readFavouriteLocationEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The only list query without a LIMIT: every saved location of the type for the user, in name
  // order.
  @Override
  public List<FavouriteLocationEntity> findAllByTypeOrderByName(final LocationType locationType, final String userEmail) {
    final String _sql = "SELECT * FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
    _argIndex = 2;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    // Runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FavouriteLocationEntity> _result = new ArrayList<FavouriteLocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readFavouriteLocationEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as findBySubstringOrderByNewest, but sorted by name instead of create_time.
  @Override
  public List<FavouriteLocationEntity> findBySubstringOrderByName(final LocationType locationType, final String userEmail, final int limit, final String search) {
    final String _sql = "SELECT * FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ? AND  name LIKE '%' || ? || '%' ORDER BY name ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
    _argIndex = 2;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // Runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FavouriteLocationEntity> _result = new ArrayList<FavouriteLocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readFavouriteLocationEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // On subscription, removes the user's rows of this type with this id; a null userEmail or id
  // binds NULL and so removes nothing.
  @Override
  public Completable deleteByTypeAndId(final LocationType locationType, final String userEmail, final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Bound inside call(), so each subscription binds its own arguments.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
        _argIndex = 2;
        if (userEmail == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userEmail);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released only after the transaction ends, so a failed delete still returns the
          // statement to the pool.
          __preparedStmtOfDeleteByTypeAndId.release(_stmt);
        }
      }
    });
  }

  // On subscription, removes all of the user's rows of one type; a null userEmail removes nothing.
  @Override
  public Completable deleteByType(final LocationType locationType, final String userEmail) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Bound inside call(), so each subscription binds its own arguments.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
        _argIndex = 2;
        if (userEmail == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userEmail);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByType.release(_stmt);
        }
      }
    });
  }

  // The type is bound at parameter index 1 and the filter type at 3. The limit, bound at 4, is how
  // many of the newest filter-type rows survive, as traced on the query in the constructor.
  @Override
  public Completable deleteIfMoreThanLimit(final LocationType locationType, final LocationType filterLocationType, final int limit, final String userEmail) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Bound inside call(), so each subscription binds its own arguments.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIfMoreThanLimit.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
        _argIndex = 2;
        if (userEmail == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userEmail);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(filterLocationType));
        _argIndex = 4;
        _stmt.bindLong(_argIndex, limit);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteIfMoreThanLimit.release(_stmt);
        }
      }
    });
  }

  // Exact name match, at most one row. Arguments are bound now, at call time, while the query runs
  // only on subscription and on the subscribing thread, so each subscription reruns the same bound
  // query.
  @Override
  public Maybe<FavouriteLocationEntity> findByName(final LocationType locationType, final String userEmail, final String search) {
    final String _sql = "SELECT * FROM FavouriteLocationEntity WHERE location_type = ? AND userEmail = ? AND name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, FavouriteLocationTypeConverters.getLocationTypeInt(locationType));
    _argIndex = 2;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // No row gives null, which completes the Maybe empty.
    return Maybe.fromCallable(new Callable<FavouriteLocationEntity>() {
      @Override
      public FavouriteLocationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FavouriteLocationEntity _result;
          // Only the first row is read; LIMIT 1 already caps the result at one.
          if(_cursor.moveToFirst()) {
            _result = __readFavouriteLocationEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when this Callable is finalized, so it stays bound
      // for every subscription the Maybe gets.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
