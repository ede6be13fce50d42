/*
 * Stores favourite journeys in the single SQLite table FavouriteJourneyEntity through Room. Each
 * entity's origin and destination Location and its JourneyTravelTime are flattened into prefixed
 * columns, and the read paths rebuild them. FavouriteJourneyTypeConverters translates positions,
 * location types and time enums to and from column values. addFavourite, delete and deleteById
 * return Completables that do their work inside a transaction only when subscribed, while
 * clearTable runs at once on the calling thread. getAll and getById return Flowables from RxRoom
 * that watch the table and re-run their query after writes to it, rebuilding entities from the
 * cursor each time.
 */
package com.obvovik.core.favourites.persistence.favourite;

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

import com.obvovik.core.domain.model.JourneyTravelTime;
import com.obvovik.core.domain.model.Location;
import com.obvovik.core.domain.model.LocationType;
import com.obvovik.core.domain.model.Position;
import com.obvovik.core.domain.model.SelectedTimeType;
import com.obvovik.core.domain.model.TravelTimeOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public final class FavouriteJourneyDao_Impl implements FavouriteJourneyDao {
  /**
   * The database that every statement here runs against; each write goes through its
   * beginTransaction, setTransactionSuccessful and endTransaction sequence.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so adding a favourite whose key collides with an
   * existing row replaces that row instead of failing the Completable.
   */
  private final EntityInsertionAdapter<FavouriteJourneyEntity> __insertionAdapterOfFavouriteJourneyEntity;

  /**
   * Deletes by journeyId, the only column its WHERE clause and bind method use; every other field
   * of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FavouriteJourneyEntity> __deletionAdapterOfFavouriteJourneyEntity;

  /**
   * A shared statement reused across deleteById calls; each acquire must be matched by a release,
   * or later callers cannot reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * A shared statement for clearTable, with the same acquire and release pairing as the deleteById
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Builds the adapters and shared statements once per DAO instance; their SQL strings are read
   * through createQuery when a statement is first needed.
   */
  public FavouriteJourneyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteJourneyEntity = new EntityInsertionAdapter<FavouriteJourneyEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: 1 is name, 2 and 3 are hours and
        // minutes, 4 is journeyId, 5–12 are origin, 13–20 are destination and 21–23 are the time
        // base. Adding or moving a column means changing this list and every index in bind
        // together.
        return "INSERT OR REPLACE INTO `FavouriteJourneyEntity` (`name`,`selectedHours`,`selectedMinutes`,`journeyId`,`origin_name`,`origin_id`,`origin_position`,`origin_type`,`origin_extId`,`origin_locationType`,`origin_folder`,`origin_alias`,`destination_name`,`destination_id`,`destination_position`,`destination_type`,`destination_extId`,`destination_locationType`,`destination_folder`,`destination_alias`,`selectedTravelTimeOption`,`timeInMillis`,`selectedTravelType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteJourneyEntity value) {
        // Nullable strings are bound with bindNull rather than bindString, because bindString on
        // an Android SQLite statement does not take null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // Hours and minutes are primitive ints, so they are always bound and never stored as NULL.
        stmt.bindLong(2, value.getSelectedHours());
        stmt.bindLong(3, value.getSelectedMinutes());
        if (value.getJourneyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJourneyId());
        }
        // The origin's eight fields fill columns 5–12. A present origin always binds a value for
        // type (8) and folder (11), so it can never read back as all-NULL and be mistaken for an
        // absent origin.
        final Location _tmpOrigin = value.getOrigin();
        if (_tmpOrigin != null) {
          if (_tmpOrigin.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpOrigin.getName());
          }
          if (_tmpOrigin.getId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpOrigin.getId());
          }
          // Position is stored as text through the converter; if the converter yields null for
          // this position, the column is NULL.
          final String _tmp = FavouriteJourneyTypeConverters.getPositionString(_tmpOrigin.getPosition());
          if (_tmp == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp);
          }
          stmt.bindLong(8, _tmpOrigin.getType());
          if (_tmpOrigin.getExtId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpOrigin.getExtId());
          }
          // LocationType is stored as an int through the converter and bound without a null check,
          // because the result is a primitive.
          stmt.bindLong(10, FavouriteJourneyTypeConverters.getLocationTypeInt(_tmpOrigin.getLocationType()));
          // The boolean folder flag is stored as 1 or 0; the read side treats any non-zero value
          // as true.
          final int _tmp_1 = _tmpOrigin.getFolder() ? 1 : 0;
          stmt.bindLong(11, _tmp_1);
          if (_tmpOrigin.getAlias() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOrigin.getAlias());
          }
        } else {
          // An absent origin writes NULL into all eight origin columns. The readers rebuild a null
          // origin only when all eight are NULL, which keeps the null intact across a save and a
          // load.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The destination uses the same layout as the origin, shifted by eight: name 13, id 14,
        // position 15, type 16, extId 17, locationType 18, folder 19, alias 20.
        final Location _tmpDestination = value.getDestination();
        if (_tmpDestination != null) {
          if (_tmpDestination.getName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpDestination.getName());
          }
          if (_tmpDestination.getId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpDestination.getId());
          }
          final String _tmp_2 = FavouriteJourneyTypeConverters.getPositionString(_tmpDestination.getPosition());
          if (_tmp_2 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_2);
          }
          stmt.bindLong(16, _tmpDestination.getType());
          if (_tmpDestination.getExtId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpDestination.getExtId());
          }
          // As for the origin, the destination's LocationType goes through the int converter and
          // is always bound.
          stmt.bindLong(18, FavouriteJourneyTypeConverters.getLocationTypeInt(_tmpDestination.getLocationType()));
          final int _tmp_3 = _tmpDestination.getFolder() ? 1 : 0;
          stmt.bindLong(19, _tmp_3);
          if (_tmpDestination.getAlias() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpDestination.getAlias());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The time base fills columns 21–23: option text, time in milliseconds and travel-type
        // text. The millisecond value is a long and is always bound when the time base exists.
        final JourneyTravelTime _tmpSelectedTimeBase = value.getSelectedTimeBase();
        if (_tmpSelectedTimeBase != null) {
          final String _tmp_4 = FavouriteJourneyTypeConverters.getTravelTimeOptionString(_tmpSelectedTimeBase.getSelectedTravelTimeOption());
          if (_tmp_4 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_4);
          }
          stmt.bindLong(22, _tmpSelectedTimeBase.getTimeInMillis());
          final String _tmp_5 = FavouriteJourneyTypeConverters.getSelectedTimeTypeString(_tmpSelectedTimeBase.getSelectedTravelType());
          if (_tmp_5 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_5);
          }
        } else {
          // An absent time base leaves all three columns NULL, which is the exact condition the
          // readers test before building a JourneyTravelTime.
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Room's delete adapter, whose handle binds one entity and runs this DELETE.
    this.__deletionAdapterOfFavouriteJourneyEntity = new EntityDeletionOrUpdateAdapter<FavouriteJourneyEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavouriteJourneyEntity` WHERE `journeyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteJourneyEntity value) {
        // A null journeyId binds NULL. In SQL, `journeyId = NULL` is never true, so such an entity
        // deletes no row.
        if (value.getJourneyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJourneyId());
        }
      }
    };
    // Same condition as the entity delete adapter, but it is driven by a bare id string, so
    // callers need no full entity.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavouriteJourneyEntity WHERE journeyId = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so every favourite row is removed in one statement.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavouriteJourneyEntity";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes to supply. FavouriteJourneyTypeConverters is only called here
   * through its class-qualified static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Nothing is written until the Completable is subscribed. Each subscription inserts again, and
   * it runs on whichever thread subscribes, so the caller's scheduler decides where the database
   * work happens.
   */
  @Override
  public Completable addFavourite(final FavouriteJourneyEntity favouriteEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavouriteJourneyEntity.insert(favouriteEntity);
          // The transaction is marked successful only after the insert returns; if the insert
          // throws, endTransaction in finally rolls it back and the exception becomes the
          // Completable's error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Unlike the other writes, this runs immediately and blocks the caller until the table is empty.
   */
  @Override
  public void clearTable() {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * A deferred delete keyed by the entity's journeyId. Like addFavourite, it runs once per
   * subscription on the subscribing thread.
   */
  @Override
  public Completable delete(final FavouriteJourneyEntity favouriteEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds journeyId and executes the DELETE; the affected-row count is
          // discarded, so deleting a favourite that no longer exists still completes normally.
          __deletionAdapterOfFavouriteJourneyEntity.handle(favouriteEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes the row with this journeyId when subscribed. The statement is acquired inside call, so
   * each subscription binds its own id onto the shared statement.
   */
  @Override
  public Completable deleteById(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id binds NULL, which matches no row, so the Completable completes without
        // deleting anything.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // Zero matched rows is not treated as an error; the Completable completes either way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The release sits after endTransaction in finally, so the shared statement is returned
          // even when execution fails.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits the whole table as a list and emits again after writes to FavouriteJourneyEntity. The
   * one query object made here is reused for every re-query.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  public Flowable<List<FavouriteJourneyEntity>> getAll() {
    final String _sql = "SELECT * FROM FavouriteJourneyEntity";
    // The query takes no arguments, so no bind calls follow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells RxRoom which table to observe. The false flag means the query is
    // not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"FavouriteJourneyEntity"}, new Callable<List<FavouriteJourneyEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<FavouriteJourneyEntity> call() throws Exception {
        // Each run opens a fresh cursor from the shared query; the finally block below closes it
        // even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the order of SELECT * columns
          // does not matter. getColumnIndexOrThrow fails the run if any expected column is missing
          // from the table.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSelectedHours = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedHours");
          final int _cursorIndexOfSelectedMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedMinutes");
          final int _cursorIndexOfJourneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyId");
          final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
          final int _cursorIndexOfOriginPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_position");
          final int _cursorIndexOfOriginType = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_type");
          final int _cursorIndexOfOriginExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_extId");
          final int _cursorIndexOfOriginLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_locationType");
          final int _cursorIndexOfOriginFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_folder");
          final int _cursorIndexOfOriginAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_alias");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfDestinationPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_position");
          final int _cursorIndexOfDestinationType = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_type");
          final int _cursorIndexOfDestinationExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_extId");
          final int _cursorIndexOfDestinationLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_locationType");
          final int _cursorIndexOfDestinationFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_folder");
          final int _cursorIndexOfDestinationAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_alias");
          final int _cursorIndexOfSelectedTravelTimeOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTravelTimeOption");
          final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfSelectedTravelType = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTravelType");
          // The list is presized to the row count. An empty table yields an empty list rather than
          // null.
          final List<FavouriteJourneyEntity> _result = new ArrayList<FavouriteJourneyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavouriteJourneyEntity _item;
            final String _tmpName;
            // Nullable text columns are read only after an isNull check, so NULL comes back as
            // Java null instead of being passed to getString.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSelectedHours;
            // Int columns are read with no null check; per Android's cursor contract, a NULL here
            // comes back as 0.
            _tmpSelectedHours = _cursor.getInt(_cursorIndexOfSelectedHours);
            final int _tmpSelectedMinutes;
            _tmpSelectedMinutes = _cursor.getInt(_cursorIndexOfSelectedMinutes);
            final String _tmpJourneyId;
            if (_cursor.isNull(_cursorIndexOfJourneyId)) {
              _tmpJourneyId = null;
            } else {
              _tmpJourneyId = _cursor.getString(_cursorIndexOfJourneyId);
            }
            final Location _tmpOrigin;
            // An origin is built when at least one of its eight columns is non-NULL. For example,
            // a row with only origin_name set still yields a Location, with type 0, the
            // converter's result for locationType 0, and folder false.
            if (! (_cursor.isNull(_cursorIndexOfOriginName) && _cursor.isNull(_cursorIndexOfOriginId) && _cursor.isNull(_cursorIndexOfOriginPosition) && _cursor.isNull(_cursorIndexOfOriginType) && _cursor.isNull(_cursorIndexOfOriginExtId) && _cursor.isNull(_cursorIndexOfOriginLocationType) && _cursor.isNull(_cursorIndexOfOriginFolder) && _cursor.isNull(_cursorIndexOfOriginAlias))) {
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfOriginName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfOriginName);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfOriginId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfOriginId);
              }
              final Position _tmpPosition;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOriginPosition)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOriginPosition);
              }
              // The converter receives the raw text, which may be null when the position column is
              // NULL.
              _tmpPosition = FavouriteJourneyTypeConverters.getPosition(_tmp);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfOriginType);
              final String _tmpExtId;
              if (_cursor.isNull(_cursorIndexOfOriginExtId)) {
                _tmpExtId = null;
              } else {
                _tmpExtId = _cursor.getString(_cursorIndexOfOriginExtId);
              }
              final LocationType _tmpLocationType;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfOriginLocationType);
              // The stored int goes back through the converter. A NULL column arrives as 0 and is
              // converted as 0.
              _tmpLocationType = FavouriteJourneyTypeConverters.getLocationType(_tmp_1);
              final boolean _tmpFolder;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfOriginFolder);
              // Any non-zero value reads as true, matching the 1 or 0 written in bind.
              _tmpFolder = _tmp_2 != 0;
              final String _tmpAlias;
              if (_cursor.isNull(_cursorIndexOfOriginAlias)) {
                _tmpAlias = null;
              } else {
                _tmpAlias = _cursor.getString(_cursorIndexOfOriginAlias);
              }
              _tmpOrigin = new Location(_tmpName_1,_tmpId,_tmpPosition,_tmpType,_tmpExtId,_tmpLocationType,_tmpFolder,_tmpAlias);
            }  else  {
              _tmpOrigin = null;
            }
            final Location _tmpDestination;
            // The destination is rebuilt by the same all-NULL rule as the origin, using the
            // destination-prefixed column indexes.
            if (! (_cursor.isNull(_cursorIndexOfDestinationName) && _cursor.isNull(_cursorIndexOfDestinationId) && _cursor.isNull(_cursorIndexOfDestinationPosition) && _cursor.isNull(_cursorIndexOfDestinationType) && _cursor.isNull(_cursorIndexOfDestinationExtId) && _cursor.isNull(_cursorIndexOfDestinationLocationType) && _cursor.isNull(_cursorIndexOfDestinationFolder) && _cursor.isNull(_cursorIndexOfDestinationAlias))) {
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfDestinationName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfDestinationName);
              }
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfDestinationId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfDestinationId);
              }
              final Position _tmpPosition_1;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDestinationPosition)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDestinationPosition);
              }
              // Same handling as the origin position: the possibly null text is handed straight to
              // the converter.
              _tmpPosition_1 = FavouriteJourneyTypeConverters.getPosition(_tmp_3);
              final int _tmpType_1;
              _tmpType_1 = _cursor.getInt(_cursorIndexOfDestinationType);
              final String _tmpExtId_1;
              if (_cursor.isNull(_cursorIndexOfDestinationExtId)) {
                _tmpExtId_1 = null;
              } else {
                _tmpExtId_1 = _cursor.getString(_cursorIndexOfDestinationExtId);
              }
              final LocationType _tmpLocationType_1;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfDestinationLocationType);
              _tmpLocationType_1 = FavouriteJourneyTypeConverters.getLocationType(_tmp_4);
              final boolean _tmpFolder_1;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfDestinationFolder);
              // Same non-zero test as the origin's folder flag.
              _tmpFolder_1 = _tmp_5 != 0;
              final String _tmpAlias_1;
              if (_cursor.isNull(_cursorIndexOfDestinationAlias)) {
                _tmpAlias_1 = null;
              } else {
                _tmpAlias_1 = _cursor.getString(_cursorIndexOfDestinationAlias);
              }
              _tmpDestination = new Location(_tmpName_2,_tmpId_1,_tmpPosition_1,_tmpType_1,_tmpExtId_1,_tmpLocationType_1,_tmpFolder_1,_tmpAlias_1);
            }  else  {
              _tmpDestination = null;
            }
            final JourneyTravelTime _tmpSelectedTimeBase;
            // A time base is built unless all three of its columns are NULL. If only some are
            // NULL, timeInMillis reads as 0 and each NULL text column reaches its converter as
            // null.
            if (! (_cursor.isNull(_cursorIndexOfSelectedTravelTimeOption) && _cursor.isNull(_cursorIndexOfTimeInMillis) && _cursor.isNull(_cursorIndexOfSelectedTravelType))) {
              final TravelTimeOption _tmpSelectedTravelTimeOption;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSelectedTravelTimeOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfSelectedTravelTimeOption);
              }
              _tmpSelectedTravelTimeOption = FavouriteJourneyTypeConverters.getTravelTimeOption(_tmp_6);
              final long _tmpTimeInMillis;
              _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
              final SelectedTimeType _tmpSelectedTravelType;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSelectedTravelType)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSelectedTravelType);
              }
              _tmpSelectedTravelType = FavouriteJourneyTypeConverters.getSelectedTimeType(_tmp_7);
              _tmpSelectedTimeBase = new JourneyTravelTime(_tmpSelectedTravelTimeOption,_tmpTimeInMillis,_tmpSelectedTravelType);
            }  else  {
              _tmpSelectedTimeBase = null;
            }
            // The constructor takes arguments in a different order from the columns: name, origin,
            // destination, time base, hours, minutes, journeyId. Keep this order when changing
            // either side.
            _item = new FavouriteJourneyEntity(_tmpName,_tmpOrigin,_tmpDestination,_tmpSelectedTimeBase,_tmpSelectedHours,_tmpSelectedMinutes,_tmpJourneyId);
            _result.add(_item);
          }
          // Each emission is a newly built list, so observers do not share entity instances across
          // emissions.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Watches one favourite by journeyId. The id is bound once here, when getById is called, and the
   * same bound query is re-run after each table change.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  public Flowable getById(final String id) {
    final String _sql = "SELECT * FROM FavouriteJourneyEntity WHERE journeyId = ?";
    // One argument slot, filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `journeyId = NULL` matches no row, so every run takes the no-row
    // branch.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Observes the whole table, so writes to any favourite trigger a re-query for this id.
    return RxRoom.createFlowable(__db, false, new String[]{"FavouriteJourneyEntity"}, new Callable<FavouriteJourneyEntity>() {
      @Override
      protected void finalize() {
        // As in getAll, the pooled query is released only when the callable is finalized.
        _statement.release();
      }

      @Override
      public FavouriteJourneyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Index lookup mirrors getAll, so a schema change must be reflected in both readers.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSelectedHours = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedHours");
          final int _cursorIndexOfSelectedMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedMinutes");
          final int _cursorIndexOfJourneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyId");
          final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_name");
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
          final int _cursorIndexOfOriginPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_position");
          final int _cursorIndexOfOriginType = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_type");
          final int _cursorIndexOfOriginExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_extId");
          final int _cursorIndexOfOriginLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_locationType");
          final int _cursorIndexOfOriginFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_folder");
          final int _cursorIndexOfOriginAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_alias");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfDestinationPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_position");
          final int _cursorIndexOfDestinationType = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_type");
          final int _cursorIndexOfDestinationExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_extId");
          final int _cursorIndexOfDestinationLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_locationType");
          final int _cursorIndexOfDestinationFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_folder");
          final int _cursorIndexOfDestinationAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_alias");
          final int _cursorIndexOfSelectedTravelTimeOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTravelTimeOption");
          final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
          final int _cursorIndexOfSelectedTravelType = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTravelType");
          final FavouriteJourneyEntity _result;
          // Only the first matching row is mapped; any further rows the query returns are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSelectedHours;
            _tmpSelectedHours = _cursor.getInt(_cursorIndexOfSelectedHours);
            final int _tmpSelectedMinutes;
            _tmpSelectedMinutes = _cursor.getInt(_cursorIndexOfSelectedMinutes);
            final String _tmpJourneyId;
            if (_cursor.isNull(_cursorIndexOfJourneyId)) {
              _tmpJourneyId = null;
            } else {
              _tmpJourneyId = _cursor.getString(_cursorIndexOfJourneyId);
            }
            final Location _tmpOrigin;
            // The origin follows getAll's all-NULL rule, so a row saved with a null origin reads
            // back with a null origin here too.
            if (! (_cursor.isNull(_cursorIndexOfOriginName) && _cursor.isNull(_cursorIndexOfOriginId) && _cursor.isNull(_cursorIndexOfOriginPosition) && _cursor.isNull(_cursorIndexOfOriginType) && _cursor.isNull(_cursorIndexOfOriginExtId) && _cursor.isNull(_cursorIndexOfOriginLocationType) && _cursor.isNull(_cursorIndexOfOriginFolder) && _cursor.isNull(_cursorIndexOfOriginAlias))) {
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfOriginName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfOriginName);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfOriginId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfOriginId);
              }
              final Position _tmpPosition;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOriginPosition)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOriginPosition);
              }
              _tmpPosition = FavouriteJourneyTypeConverters.getPosition(_tmp);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfOriginType);
              final String _tmpExtId;
              if (_cursor.isNull(_cursorIndexOfOriginExtId)) {
                _tmpExtId = null;
              } else {
                _tmpExtId = _cursor.getString(_cursorIndexOfOriginExtId);
              }
              final LocationType _tmpLocationType;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfOriginLocationType);
              _tmpLocationType = FavouriteJourneyTypeConverters.getLocationType(_tmp_1);
              final boolean _tmpFolder;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfOriginFolder);
              _tmpFolder = _tmp_2 != 0;
              final String _tmpAlias;
              if (_cursor.isNull(_cursorIndexOfOriginAlias)) {
                _tmpAlias = null;
              } else {
                _tmpAlias = _cursor.getString(_cursorIndexOfOriginAlias);
              }
              _tmpOrigin = new Location(_tmpName_1,_tmpId,_tmpPosition,_tmpType,_tmpExtId,_tmpLocationType,_tmpFolder,_tmpAlias);
            }  else  {
              _tmpOrigin = null;
            }
            final Location _tmpDestination;
            // The destination is rebuilt under the same rule, from columns 13–20 as written by the
            // insertion adapter.
            if (! (_cursor.isNull(_cursorIndexOfDestinationName) && _cursor.isNull(_cursorIndexOfDestinationId) && _cursor.isNull(_cursorIndexOfDestinationPosition) && _cursor.isNull(_cursorIndexOfDestinationType) && _cursor.isNull(_cursorIndexOfDestinationExtId) && _cursor.isNull(_cursorIndexOfDestinationLocationType) && _cursor.isNull(_cursorIndexOfDestinationFolder) && _cursor.isNull(_cursorIndexOfDestinationAlias))) {
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfDestinationName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfDestinationName);
              }
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfDestinationId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfDestinationId);
              }
              final Position _tmpPosition_1;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDestinationPosition)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDestinationPosition);
              }
              _tmpPosition_1 = FavouriteJourneyTypeConverters.getPosition(_tmp_3);
              final int _tmpType_1;
              _tmpType_1 = _cursor.getInt(_cursorIndexOfDestinationType);
              final String _tmpExtId_1;
              if (_cursor.isNull(_cursorIndexOfDestinationExtId)) {
                _tmpExtId_1 = null;
              } else {
                _tmpExtId_1 = _cursor.getString(_cursorIndexOfDestinationExtId);
              }
              final LocationType _tmpLocationType_1;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfDestinationLocationType);
              _tmpLocationType_1 = FavouriteJourneyTypeConverters.getLocationType(_tmp_4);
              final boolean _tmpFolder_1;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfDestinationFolder);
              _tmpFolder_1 = _tmp_5 != 0;
              final String _tmpAlias_1;
              if (_cursor.isNull(_cursorIndexOfDestinationAlias)) {
                _tmpAlias_1 = null;
              } else {
                _tmpAlias_1 = _cursor.getString(_cursorIndexOfDestinationAlias);
              }
              _tmpDestination = new Location(_tmpName_2,_tmpId_1,_tmpPosition_1,_tmpType_1,_tmpExtId_1,_tmpLocationType_1,_tmpFolder_1,_tmpAlias_1);
            }  else  {
              _tmpDestination = null;
            }
            final JourneyTravelTime _tmpSelectedTimeBase;
            // The time base is built unless option, millis and travel type are all NULL, as in
            // getAll.
            if (! (_cursor.isNull(_cursorIndexOfSelectedTravelTimeOption) && _cursor.isNull(_cursorIndexOfTimeInMillis) && _cursor.isNull(_cursorIndexOfSelectedTravelType))) {
              final TravelTimeOption _tmpSelectedTravelTimeOption;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSelectedTravelTimeOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfSelectedTravelTimeOption);
              }
              _tmpSelectedTravelTimeOption = FavouriteJourneyTypeConverters.getTravelTimeOption(_tmp_6);
              final long _tmpTimeInMillis;
              _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
              final SelectedTimeType _tmpSelectedTravelType;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSelectedTravelType)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSelectedTravelType);
              }
              _tmpSelectedTravelType = FavouriteJourneyTypeConverters.getSelectedTimeType(_tmp_7);
              _tmpSelectedTimeBase = new JourneyTravelTime(_tmpSelectedTravelTimeOption,_tmpTimeInMillis,_tmpSelectedTravelType);
            }  else  {
              _tmpSelectedTimeBase = null;
            }
            // The same constructor argument order as in getAll applies.
            _result = new FavouriteJourneyEntity(_tmpName,_tmpOrigin,_tmpDestination,_tmpSelectedTimeBase,_tmpSelectedHours,_tmpSelectedMinutes,_tmpJourneyId);
          } else {
            // No matching row gives a null result from call.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
