/*
 * Stores fare rows in the SQLite table fares_in_basket and reads them back, with each operation
 * wrapped in an RxJava type so the database work runs only when the result is subscribed to.
 * Writes go through one insertion adapter and three shared delete statements. The adapter flattens
 * a FareEntity, including its nested ApiPrice and ApiValidity, into 28 bound columns. Each delete
 * statement is acquired, run inside a transaction and released. Reads run SELECT * and map each
 * cursor row back into a FareEntity wrapped in TicketEntityWithZoneAndRegion; the nested objects
 * are rebuilt only when at least one of their columns is non-null. List-valued fields travel as
 * strings through ListConverter in both directions, and the Flowable read re-runs whenever the
 * table changes.
 */
package com.obvovik.core.tickets.persistence.tickets;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvovik.core.data.model.ApiPrice;
import com.obvovik.core.data.model.ApiValidity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Concrete FareDao backed by a RoomDatabase. All fields are final and set once in the constructor,
 * and they are shared by every call on this instance. The read methods return raw Flowable and
 * Maybe types that carry List<TicketEntityWithZoneAndRegion> underneath, so callers get unchecked
 * lists; the class-wide unchecked suppression covers this.
 */
@SuppressWarnings("unchecked")
public final class FareDao_Impl extends FareDao {
  /**
   * Database every statement and query runs against. Transactions are begun and ended on it, and
   * the Flowable read listens to it for changes to fares_in_basket.
   */
  private final RoomDatabase __db;

  /**
   * Writes one FareEntity per insert call. It reuses a single compiled INSERT OR REPLACE statement
   * and binds the entity's fields into it through bind().
   */
  private final EntityInsertionAdapter<FareEntity> __insertionAdapterOfFareEntity;

  /**
   * Shared statement that deletes at most one row matching a fare id and a zone id. It is bound
   * fresh on every deleteFare call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFare;

  /**
   * Shared statement that deletes the row with a given row_id, used by deleteFareWithId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFareWithId;

  /**
   * Shared statement that empties the whole table. It is reused by both clearAllFares and
   * clearTable, so acquire and release must stay paired in both methods.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllFares;

  /**
   * Only builds the statement holders here. The SQL text each one returns from createQuery is what
   * the statement is compiled from when it is first acquired, so no query runs during
   * construction.
   */
  public FareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's two parts must agree: createQuery lists 28 columns in a fixed order, and
    // bind() must fill parameter indexes 1 to 28 in exactly that order. Adding or moving a column
    // means changing both together.
    this.__insertionAdapterOfFareEntity = new EntityInsertionAdapter<FareEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a key instead of failing. nullif(?, 0) turns
        // a rowId of 0 into NULL, so an entity that was never saved gets a new row_id from the
        // database. Any other rowId, for example 7, is written as given and replaces the row that
        // already holds 7.
        return "INSERT OR REPLACE INTO `fares_in_basket` (`row_id`,`zone_id`,`fareId`,`productId`,`name`,`pricePerDay`,`pricePerTrip`,`passenger_type`,`passenger_type_name`,`type`,`description`,`period`,`fulfilment_method`,`zone_name`,`region_name`,`is_guest_allowed`,`isInSale`,`currency`,`value`,`activateBefore`,`validFrom`,`validTo`,`activeTo`,`numberOfTrips`,`numberOfTripsUsed`,`daysValid`,`timeValid`,`isValidOnHolidays`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FareEntity value) {
        // Bound as a long with no null check. The nullif in the SQL, not this line, decides
        // whether 0 becomes a fresh row id.
        stmt.bindLong(1, value.getRowId());
        // Each nullable string is bound as SQL NULL when absent, because
        // SupportSQLiteStatement.bindString does not accept a null value. The same pattern repeats
        // for every nullable text column below.
        if (value.getZoneId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZoneId());
        }
        if (value.getFareId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFareId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // Prices are stored as REAL. A null Double becomes NULL rather than 0.0, so the read side
        // can tell a missing price from a zero one.
        if (value.getPricePerDay() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getPricePerDay());
        }
        if (value.getPricePerTrip() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPricePerTrip());
        }
        if (value.getPassengerType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPassengerType());
        }
        if (value.getPassengerTypeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassengerTypeName());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPeriod());
        }
        // The fulfilment-method list is stored as one string produced by ListConverter.listToJson.
        // If the converter returns null, the column is NULL and the read side passes null to
        // jsonToList.
        final String _tmp = ListConverter.listToJson(value.getFulfilmentMethod());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        if (value.getZoneName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getZoneName());
        }
        if (value.getRegionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegionName());
        }
        // Guest flag and sale flag are primitives, so they are always written as 1 or 0 and never
        // as NULL.
        final int _tmp_1 = value.isGuestAllowed() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2 = value.isInSale() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // The nested price is flattened into columns 18 and 19. When the whole ApiPrice is null,
        // both columns are set to NULL, which the readers turn back into a null price.
        final ApiPrice _tmpPrice = value.getPrice();
        if (_tmpPrice != null) {
          if (_tmpPrice.currency == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPrice.currency);
          }
          if (_tmpPrice.value == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindDouble(19, _tmpPrice.value);
          }
        } else {
          // Both price columns must be bound even without a price. Otherwise a reused statement
          // could keep values from the previous insert.
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // The nested validity fills columns 20 to 28. Each of its fields keeps its own
        // nullability, and a null ApiValidity nulls all nine columns in the else branch.
        final ApiValidity _tmpValidity = value.getValidity();
        if (_tmpValidity != null) {
          if (_tmpValidity.getActivateBefore() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpValidity.getActivateBefore());
          }
          if (_tmpValidity.getValidFrom() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpValidity.getValidFrom());
          }
          if (_tmpValidity.getValidTo() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpValidity.getValidTo());
          }
          if (_tmpValidity.getActiveTo() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpValidity.getActiveTo());
          }
          // Trip counts are boxed Integers. They are widened to long for binding and are NULL when
          // unknown.
          if (_tmpValidity.getNumberOfTrips() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpValidity.getNumberOfTrips());
          }
          if (_tmpValidity.getNumberOfTripsUsed() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpValidity.getNumberOfTripsUsed());
          }
          // Days and times use different converters: daysValid goes through listToJson, and
          // timeValid goes through intListToString. The read side must use the matching pair,
          // jsonToList and stringToIntList, or values will not round-trip.
          final String _tmp_3 = ListConverter.listToJson(_tmpValidity.getDaysValid());
          if (_tmp_3 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_3);
          }
          final String _tmp_4 = ListConverter.intListToString(_tmpValidity.getTimeValid());
          if (_tmp_4 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_4);
          }
          // Keeps three states for the holiday flag. Null is stored as NULL, true as 1 and false
          // as 0, so an unknown value stays distinct from false after a read.
          final Integer _tmp_5;
          if (_tmpValidity.isValidOnHolidays() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpValidity.isValidOnHolidays() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmp_5);
          }
        } else {
          // All nine validity columns are nulled so that a read rebuilds a null ApiValidity for
          // this row.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // Acquired and released by deleteFare. Its two parameters are the fare id and the zone id, in
    // that order.
    this.__preparedStmtOfDeleteFare = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks a single row_id, so only one matching row is removed per call, even
        // when the same fare and zone appear several times. For example, three identical rows need
        // three calls. No ORDER BY is given, so which duplicate goes is up to SQLite. When nothing
        // matches, the subquery yields NULL and no row is deleted. A null fareId or zoneId makes
        // the = comparison never true, which also deletes nothing.
        final String _query = "DELETE FROM fares_in_basket WHERE row_id IS (SELECT row_id FROM fares_in_basket WHERE fareId = ? AND zone_id = ? LIMIT 1)";
        return _query;
      }
    };
    // Acquired and released by deleteFareWithId, with one long parameter.
    this.__preparedStmtOfDeleteFareWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the key that insertFare writes into row_id. An id with no row simply affects
        // zero rows.
        final String _query = "DELETE FROM fares_in_basket WHERE row_id = ?";
        return _query;
      }
    };
    // Shared by clearAllFares and clearTable.
    this.__preparedStmtOfClearAllFares = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the basket table is removed.
        final String _query = "DELETE FROM fares_in_basket";
        return _query;
      }
    };
  }

  /**
   * Returns a deferred Completable. Nothing is written until it is subscribed, and the insert then
   * runs on whatever scheduler the subscriber uses. Each subscription inserts again.
   */
  @Override
  public Completable insertFare(final FareEntity ticket) {
    // Any exception from the insert reaches the subscriber through onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs inside its own transaction. If insert throws, setTransactionSuccessful
        // is skipped, and endTransaction in the finally block rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFareEntity.insert(ticket);
          // Must come after the insert and before endTransaction. Without it, the finally block
          // would roll back even a successful write.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Always runs, on success or failure, so the database is never left with an open
          // transaction.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the number of rows removed. Because the SQL limits the delete to one row_id, the value
   * is 0 or 1; for example, a fare id not in the basket yields 0 rather than an error.
   */
  @Override
  public Single<Integer> deleteFare(final String fareId, final String zoneId) {
    // Deferred like the other writes. The statement is bound and run only when the Single is
    // subscribed, and again on each resubscription.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Borrows the shared compiled statement. The release in the finally block hands it back,
        // so later calls can reuse it instead of compiling a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFare.acquire();
        int _argIndex = 1;
        // Index 1 is the fareId placeholder and index 2 is the zone_id placeholder. A null
        // argument is bound as SQL NULL, which matches no row under =.
        if (fareId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fareId);
        }
        _argIndex = 2;
        if (zoneId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, zoneId);
        }
        // Binding happens before the transaction starts. Only the execute call is inside it, so an
        // error rolls back the delete.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of rows changed, and that count is boxed into
          // the Single's value.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, including on failure, so the shared statement is
          // not left marked as in use.
          __preparedStmtOfDeleteFare.release(_stmt);
        }
      }
    });
  }

  /**
   * Completes normally whether or not a row with this id existed, so callers cannot tell a missing
   * row from a deleted one.
   */
  @Override
  public Completable deleteFareWithId(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFareWithId.acquire();
        int _argIndex = 1;
        // The int id is widened to long for binding and compared with row_id.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The row count is discarded because the result type is Completable.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFareWithId.release(_stmt);
        }
      }
    });
  }

  /**
   * Deferred removal of every basket row. It runs at subscription on the subscriber's scheduler
   * and shares its statement with clearTable.
   */
  @Override
  public Completable clearAllFares() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Takes the same shared statement that clearTable uses. Acquire hands out a separate
        // statement if that one is busy, so the two can overlap.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFares.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllFares.release(_stmt);
        }
      }
    });
  }

  /**
   * Synchronous counterpart of clearAllFares. It blocks the calling thread until the delete
   * commits and returns nothing.
   */
  @Override
  public void clearTable() {
    // Room check that throws if this blocking call is made from inside a suspending Room
    // transaction, before any statement is acquired.
    __db.assertNotSuspendingTransaction();
    // Released in the finally block even if the delete throws, keeping the shared statement usable
    // by clearAllFares.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFares.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllFares.release(_stmt);
    }
  }

  /**
   * Emits the whole basket on subscription and again each time fares_in_basket is changed through
   * this database, including by this DAO's inserts and deletes. The element type is
   * List<TicketEntityWithZoneAndRegion> under a raw Flowable.
   */
  @Override
  public Flowable getFaresWithZoneAndRegionInBasketUpdates() {
    final String _sql = "SELECT * FROM fares_in_basket";
    // A pooled query with zero arguments. It is acquired once when the method is called and reused
    // for every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists the tables whose changes trigger a new emission. Adding a join to
    // another table would require naming it here too, or updates to it would not re-emit. The
    // false flag means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"fares_in_basket"}, new Callable<List<TicketEntityWithZoneAndRegion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TicketEntityWithZoneAndRegion> call() throws Exception {
        // Runs the SELECT. The false flag asks for no in-memory copy of the cursor, and the null
        // means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not per row.
          // getColumnIndexOrThrow throws when a name is missing, so renaming a column without
          // updating these strings fails at read time.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfFareId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPricePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerDay");
          final int _cursorIndexOfPricePerTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerTrip");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_type");
          final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_type_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfFulfilmentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfilment_method");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
          final int _cursorIndexOfGuestAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_guest_allowed");
          final int _cursorIndexOfIsInSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSale");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfActivateBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "activateBefore");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTo");
          final int _cursorIndexOfNumberOfTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTrips");
          final int _cursorIndexOfNumberOfTripsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTripsUsed");
          final int _cursorIndexOfDaysValid = CursorUtil.getColumnIndexOrThrow(_cursor, "daysValid");
          final int _cursorIndexOfTimeValid = CursorUtil.getColumnIndexOrThrow(_cursor, "timeValid");
          final int _cursorIndexOfIsValidOnHolidays = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidOnHolidays");
          // Pre-sized to the row count so the list does not grow while rows are added. An empty
          // table gives an empty list, not null.
          final List<TicketEntityWithZoneAndRegion> _result = new ArrayList<TicketEntityWithZoneAndRegion>(_cursor.getCount());
          // Each pass maps exactly one row, so the list keeps the cursor's row order.
          while(_cursor.moveToNext()) {
            final TicketEntityWithZoneAndRegion _item;
            final FareEntity _tmpTicket;
            // A null FareEntity is produced only when all 28 columns are NULL. Rows written by
            // insertFare never meet this test, because columns 16 and 17 are always bound as 1 or
            // 0.
            if (_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfFareId) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPricePerDay) && _cursor.isNull(_cursorIndexOfPricePerTrip) && _cursor.isNull(_cursorIndexOfPassengerType) && _cursor.isNull(_cursorIndexOfPassengerTypeName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPeriod) && _cursor.isNull(_cursorIndexOfFulfilmentMethod) && _cursor.isNull(_cursorIndexOfZoneName) && _cursor.isNull(_cursorIndexOfRegionName) && _cursor.isNull(_cursorIndexOfGuestAllowed) && _cursor.isNull(_cursorIndexOfIsInSale) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfActivateBefore) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfActiveTo) && _cursor.isNull(_cursorIndexOfNumberOfTrips) && _cursor.isNull(_cursorIndexOfNumberOfTripsUsed) && _cursor.isNull(_cursorIndexOfDaysValid) && _cursor.isNull(_cursorIndexOfTimeValid) && _cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
              _tmpTicket = null;
            } else {
              final int _tmpRowId;
              // Read with getInt and no null check, matching the primitive int the entity takes.
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
              final String _tmpZoneId;
              // Each nullable text column is read only after an isNull check, so NULL comes back
              // as Java null instead of whatever getString would return.
              if (_cursor.isNull(_cursorIndexOfZoneId)) {
                _tmpZoneId = null;
              } else {
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
              }
              final String _tmpFareId;
              if (_cursor.isNull(_cursorIndexOfFareId)) {
                _tmpFareId = null;
              } else {
                _tmpFareId = _cursor.getString(_cursorIndexOfFareId);
              }
              final String _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              // Double is used instead of double so that a NULL price per day reaches the entity
              // as null rather than 0.0.
              final Double _tmpPricePerDay;
              if (_cursor.isNull(_cursorIndexOfPricePerDay)) {
                _tmpPricePerDay = null;
              } else {
                _tmpPricePerDay = _cursor.getDouble(_cursorIndexOfPricePerDay);
              }
              final Double _tmpPricePerTrip;
              if (_cursor.isNull(_cursorIndexOfPricePerTrip)) {
                _tmpPricePerTrip = null;
              } else {
                _tmpPricePerTrip = _cursor.getDouble(_cursorIndexOfPricePerTrip);
              }
              final String _tmpPassengerType;
              if (_cursor.isNull(_cursorIndexOfPassengerType)) {
                _tmpPassengerType = null;
              } else {
                _tmpPassengerType = _cursor.getString(_cursorIndexOfPassengerType);
              }
              final String _tmpPassengerTypeName;
              if (_cursor.isNull(_cursorIndexOfPassengerTypeName)) {
                _tmpPassengerTypeName = null;
              } else {
                _tmpPassengerTypeName = _cursor.getString(_cursorIndexOfPassengerTypeName);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpPeriod;
              if (_cursor.isNull(_cursorIndexOfPeriod)) {
                _tmpPeriod = null;
              } else {
                _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
              }
              // The JSON text, or null, is read first, then handed to the same converter family
              // used when writing.
              final List<String> _tmpFulfilmentMethod;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfFulfilmentMethod)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfFulfilmentMethod);
              }
              // ListConverter.jsonToList decodes the string stored by listToJson. What a null
              // input produces is up to that converter.
              _tmpFulfilmentMethod = ListConverter.jsonToList(_tmp);
              final String _tmpZoneName;
              if (_cursor.isNull(_cursorIndexOfZoneName)) {
                _tmpZoneName = null;
              } else {
                _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
              }
              final String _tmpRegionName;
              if (_cursor.isNull(_cursorIndexOfRegionName)) {
                _tmpRegionName = null;
              } else {
                _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
              }
              // Stored 1 or 0 becomes a boolean here: any non-zero value, for example 1, reads as
              // true, and 0 reads as false.
              final boolean _tmpGuestAllowed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfGuestAllowed);
              _tmpGuestAllowed = _tmp_1 != 0;
              final boolean _tmpIsInSale;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSale);
              _tmpIsInSale = _tmp_2 != 0;
              // An ApiPrice is built by assigning its public fields directly after the no-argument
              // constructor, unlike ApiValidity, which is built through its constructor.
              final ApiPrice _tmpPrice;
              // The price is null only when currency and value are both NULL. For example,
              // currency NULL and value 2.5 give an ApiPrice with a null currency and value 2.5.
              // An inserted ApiPrice whose two fields were both null also reads back as a null
              // price.
              if (_cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfValue)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = new ApiPrice();
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpPrice.currency = null;
                } else {
                  _tmpPrice.currency = _cursor.getString(_cursorIndexOfCurrency);
                }
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpPrice.value = null;
                } else {
                  _tmpPrice.value = _cursor.getDouble(_cursorIndexOfValue);
                }
              }
              final ApiValidity _tmpValidity;
              // Same rule as for price: one non-null column among these nine, for example only
              // numberOfTrips = 10, is enough to build an ApiValidity whose other fields are null.
              if (_cursor.isNull(_cursorIndexOfActivateBefore) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfActiveTo) && _cursor.isNull(_cursorIndexOfNumberOfTrips) && _cursor.isNull(_cursorIndexOfNumberOfTripsUsed) && _cursor.isNull(_cursorIndexOfDaysValid) && _cursor.isNull(_cursorIndexOfTimeValid) && _cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
                _tmpValidity = null;
              } else {
                final String _tmpActivateBefore;
                if (_cursor.isNull(_cursorIndexOfActivateBefore)) {
                  _tmpActivateBefore = null;
                } else {
                  _tmpActivateBefore = _cursor.getString(_cursorIndexOfActivateBefore);
                }
                final String _tmpValidFrom;
                if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                  _tmpValidFrom = null;
                } else {
                  _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                }
                final String _tmpValidTo;
                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                  _tmpValidTo = null;
                } else {
                  _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
                }
                final String _tmpActiveTo;
                if (_cursor.isNull(_cursorIndexOfActiveTo)) {
                  _tmpActiveTo = null;
                } else {
                  _tmpActiveTo = _cursor.getString(_cursorIndexOfActiveTo);
                }
                // Trip counts stay boxed, so a NULL column gives null instead of 0.
                final Integer _tmpNumberOfTrips;
                if (_cursor.isNull(_cursorIndexOfNumberOfTrips)) {
                  _tmpNumberOfTrips = null;
                } else {
                  _tmpNumberOfTrips = _cursor.getInt(_cursorIndexOfNumberOfTrips);
                }
                final Integer _tmpNumberOfTripsUsed;
                if (_cursor.isNull(_cursorIndexOfNumberOfTripsUsed)) {
                  _tmpNumberOfTripsUsed = null;
                } else {
                  _tmpNumberOfTripsUsed = _cursor.getInt(_cursorIndexOfNumberOfTripsUsed);
                }
                final List<String> _tmpDaysValid;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDaysValid)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfDaysValid);
                }
                // Decodes the days-valid string written by listToJson.
                _tmpDaysValid = ListConverter.jsonToList(_tmp_3);
                final List<Integer> _tmpTimeValid;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTimeValid)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfTimeValid);
                }
                // Uses stringToIntList, the reverse of the intListToString used on insert, not the
                // JSON converter.
                _tmpTimeValid = ListConverter.stringToIntList(_tmp_4);
                // Rebuilds the three-state holiday flag. NULL gives null, 0 gives false, and any
                // other integer gives true.
                final Boolean _tmpIsValidOnHolidays;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsValidOnHolidays);
                }
                if (_tmp_5 == null) {
                  _tmpIsValidOnHolidays = null;
                } else {
                  _tmpIsValidOnHolidays = _tmp_5 != 0;
                }
                // Arguments are positional. Because several of them are Strings or Integers,
                // swapping two would compile and silently exchange field values.
                _tmpValidity = new ApiValidity(_tmpActivateBefore,_tmpValidFrom,_tmpValidTo,_tmpActiveTo,_tmpNumberOfTrips,_tmpNumberOfTripsUsed,_tmpDaysValid,_tmpTimeValid,_tmpIsValidOnHolidays);
              }
              // Constructor order differs from column order: price comes right after name, and
              // validity comes before isInSale at the end. Any new field must be placed to match
              // the FareEntity constructor, not the SELECT order.
              _tmpTicket = new FareEntity(_tmpRowId,_tmpZoneId,_tmpFareId,_tmpProductId,_tmpName,_tmpPrice,_tmpPricePerDay,_tmpPricePerTrip,_tmpPassengerType,_tmpPassengerTypeName,_tmpType,_tmpDescription,_tmpPeriod,_tmpFulfilmentMethod,_tmpZoneName,_tmpRegionName,_tmpGuestAllowed,_tmpValidity,_tmpIsInSale);
            }
            // Every row becomes one wrapper, even when the ticket is null, so the list size always
            // equals the row count.
            _item = new TicketEntityWithZoneAndRegion(_tmpTicket);
            _result.add(_item);
          }
          // Each emission is a new list built from a fresh query.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or converter throws
          // mid-row.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reads the basket once per subscription. Because the callable always returns a list, possibly
   * empty, the Maybe always succeeds with a value and never completes empty.
   */
  @Override
  public Maybe getFaresWithZoneAndRegionInBasket() {
    final String _sql = "SELECT * FROM fares_in_basket";
    // Acquired when the method is called, not when subscribed. Each resubscription reuses this
    // query until the callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the Flowable version, nothing here watches the table, so later changes are not
    // delivered.
    return Maybe.fromCallable(new Callable<List<TicketEntityWithZoneAndRegion>>() {
      @Override
      protected void finalize() {
        // Released only at garbage collection, matching the reuse of _statement across
        // resubscriptions.
        _statement.release();
      }

      @Override
      public List<TicketEntityWithZoneAndRegion> call() throws Exception {
        // Runs on the subscriber's thread with no transaction and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfFareId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPricePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerDay");
          final int _cursorIndexOfPricePerTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerTrip");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_type");
          final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_type_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfFulfilmentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfilment_method");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
          final int _cursorIndexOfGuestAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_guest_allowed");
          final int _cursorIndexOfIsInSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSale");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfActivateBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "activateBefore");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTo");
          final int _cursorIndexOfNumberOfTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTrips");
          final int _cursorIndexOfNumberOfTripsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTripsUsed");
          final int _cursorIndexOfDaysValid = CursorUtil.getColumnIndexOrThrow(_cursor, "daysValid");
          final int _cursorIndexOfTimeValid = CursorUtil.getColumnIndexOrThrow(_cursor, "timeValid");
          final int _cursorIndexOfIsValidOnHolidays = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidOnHolidays");
          // Sized from the cursor's row count; zero rows yield an empty list, which the Maybe
          // still emits.
          final List<TicketEntityWithZoneAndRegion> _result = new ArrayList<TicketEntityWithZoneAndRegion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntityWithZoneAndRegion _item;
            final FareEntity _tmpTicket;
            // Same all-columns-NULL rule as the Flowable read: only a row whose 28 columns are all
            // NULL yields a null ticket.
            if (_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfFareId) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPricePerDay) && _cursor.isNull(_cursorIndexOfPricePerTrip) && _cursor.isNull(_cursorIndexOfPassengerType) && _cursor.isNull(_cursorIndexOfPassengerTypeName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPeriod) && _cursor.isNull(_cursorIndexOfFulfilmentMethod) && _cursor.isNull(_cursorIndexOfZoneName) && _cursor.isNull(_cursorIndexOfRegionName) && _cursor.isNull(_cursorIndexOfGuestAllowed) && _cursor.isNull(_cursorIndexOfIsInSale) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfActivateBefore) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfActiveTo) && _cursor.isNull(_cursorIndexOfNumberOfTrips) && _cursor.isNull(_cursorIndexOfNumberOfTripsUsed) && _cursor.isNull(_cursorIndexOfDaysValid) && _cursor.isNull(_cursorIndexOfTimeValid) && _cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
              _tmpTicket = null;
            } else {
              final int _tmpRowId;
              // row_id is read directly as an int, with no null check.
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
              final String _tmpZoneId;
              if (_cursor.isNull(_cursorIndexOfZoneId)) {
                _tmpZoneId = null;
              } else {
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
              }
              final String _tmpFareId;
              if (_cursor.isNull(_cursorIndexOfFareId)) {
                _tmpFareId = null;
              } else {
                _tmpFareId = _cursor.getString(_cursorIndexOfFareId);
              }
              final String _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final Double _tmpPricePerDay;
              if (_cursor.isNull(_cursorIndexOfPricePerDay)) {
                _tmpPricePerDay = null;
              } else {
                _tmpPricePerDay = _cursor.getDouble(_cursorIndexOfPricePerDay);
              }
              final Double _tmpPricePerTrip;
              if (_cursor.isNull(_cursorIndexOfPricePerTrip)) {
                _tmpPricePerTrip = null;
              } else {
                _tmpPricePerTrip = _cursor.getDouble(_cursorIndexOfPricePerTrip);
              }
              final String _tmpPassengerType;
              if (_cursor.isNull(_cursorIndexOfPassengerType)) {
                _tmpPassengerType = null;
              } else {
                _tmpPassengerType = _cursor.getString(_cursorIndexOfPassengerType);
              }
              final String _tmpPassengerTypeName;
              if (_cursor.isNull(_cursorIndexOfPassengerTypeName)) {
                _tmpPassengerTypeName = null;
              } else {
                _tmpPassengerTypeName = _cursor.getString(_cursorIndexOfPassengerTypeName);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpPeriod;
              if (_cursor.isNull(_cursorIndexOfPeriod)) {
                _tmpPeriod = null;
              } else {
                _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
              }
              final List<String> _tmpFulfilmentMethod;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfFulfilmentMethod)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfFulfilmentMethod);
              }
              // Null or stored text goes to jsonToList, the reverse of the listToJson used when
              // inserting.
              _tmpFulfilmentMethod = ListConverter.jsonToList(_tmp);
              final String _tmpZoneName;
              if (_cursor.isNull(_cursorIndexOfZoneName)) {
                _tmpZoneName = null;
              } else {
                _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
              }
              final String _tmpRegionName;
              if (_cursor.isNull(_cursorIndexOfRegionName)) {
                _tmpRegionName = null;
              } else {
                _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
              }
              final boolean _tmpGuestAllowed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfGuestAllowed);
              // A stored 1 reads as true and a stored 0 as false.
              _tmpGuestAllowed = _tmp_1 != 0;
              final boolean _tmpIsInSale;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSale);
              _tmpIsInSale = _tmp_2 != 0;
              final ApiPrice _tmpPrice;
              // No price object is built when both price columns are NULL.
              if (_cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfValue)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = new ApiPrice();
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpPrice.currency = null;
                } else {
                  _tmpPrice.currency = _cursor.getString(_cursorIndexOfCurrency);
                }
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpPrice.value = null;
                } else {
                  _tmpPrice.value = _cursor.getDouble(_cursorIndexOfValue);
                }
              }
              final ApiValidity _tmpValidity;
              // No validity object is built when all nine validity columns are NULL.
              if (_cursor.isNull(_cursorIndexOfActivateBefore) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfActiveTo) && _cursor.isNull(_cursorIndexOfNumberOfTrips) && _cursor.isNull(_cursorIndexOfNumberOfTripsUsed) && _cursor.isNull(_cursorIndexOfDaysValid) && _cursor.isNull(_cursorIndexOfTimeValid) && _cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
                _tmpValidity = null;
              } else {
                final String _tmpActivateBefore;
                if (_cursor.isNull(_cursorIndexOfActivateBefore)) {
                  _tmpActivateBefore = null;
                } else {
                  _tmpActivateBefore = _cursor.getString(_cursorIndexOfActivateBefore);
                }
                final String _tmpValidFrom;
                if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                  _tmpValidFrom = null;
                } else {
                  _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                }
                final String _tmpValidTo;
                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                  _tmpValidTo = null;
                } else {
                  _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
                }
                final String _tmpActiveTo;
                if (_cursor.isNull(_cursorIndexOfActiveTo)) {
                  _tmpActiveTo = null;
                } else {
                  _tmpActiveTo = _cursor.getString(_cursorIndexOfActiveTo);
                }
                final Integer _tmpNumberOfTrips;
                if (_cursor.isNull(_cursorIndexOfNumberOfTrips)) {
                  _tmpNumberOfTrips = null;
                } else {
                  _tmpNumberOfTrips = _cursor.getInt(_cursorIndexOfNumberOfTrips);
                }
                final Integer _tmpNumberOfTripsUsed;
                if (_cursor.isNull(_cursorIndexOfNumberOfTripsUsed)) {
                  _tmpNumberOfTripsUsed = null;
                } else {
                  _tmpNumberOfTripsUsed = _cursor.getInt(_cursorIndexOfNumberOfTripsUsed);
                }
                final List<String> _tmpDaysValid;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDaysValid)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfDaysValid);
                }
                _tmpDaysValid = ListConverter.jsonToList(_tmp_3);
                final List<Integer> _tmpTimeValid;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTimeValid)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfTimeValid);
                }
                // Time values are decoded with stringToIntList, paired with intListToString on
                // write.
                _tmpTimeValid = ListConverter.stringToIntList(_tmp_4);
                final Boolean _tmpIsValidOnHolidays;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsValidOnHolidays);
                }
                if (_tmp_5 == null) {
                  _tmpIsValidOnHolidays = null;
                } else {
                  _tmpIsValidOnHolidays = _tmp_5 != 0;
                }
                // Positional arguments must keep the ApiValidity constructor's order.
                _tmpValidity = new ApiValidity(_tmpActivateBefore,_tmpValidFrom,_tmpValidTo,_tmpActiveTo,_tmpNumberOfTrips,_tmpNumberOfTripsUsed,_tmpDaysValid,_tmpTimeValid,_tmpIsValidOnHolidays);
              }
              // Argument order follows the FareEntity constructor, with price sixth and validity
              // second to last.
              _tmpTicket = new FareEntity(_tmpRowId,_tmpZoneId,_tmpFareId,_tmpProductId,_tmpName,_tmpPrice,_tmpPricePerDay,_tmpPricePerTrip,_tmpPassengerType,_tmpPassengerTypeName,_tmpType,_tmpDescription,_tmpPeriod,_tmpFulfilmentMethod,_tmpZoneName,_tmpRegionName,_tmpGuestAllowed,_tmpValidity,_tmpIsInSale);
            }
            // Null tickets are still wrapped, so every row adds an element.
            _item = new TicketEntityWithZoneAndRegion(_tmpTicket);
            _result.add(_item);
          }
          // The list is never null, so the Maybe signals success.
          return _result;
        } finally {
          // The cursor is closed on every exit path.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns only the basket rows for one zone. The argument is bound when this method is called,
   * so the filter is fixed before subscription. Like the other Maybe read, it always succeeds with
   * a list, which is empty when no row has that zone.
   */
  @Override
  public Maybe getFaresWithZoneAndRegionInBasket(final String zoneId) {
    // Uses = on zone_id, so rows whose zone_id is NULL are never returned.
    final String _sql = "SELECT * FROM fares_in_basket WHERE zone_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null zoneId is bound as NULL. Under zone_id=NULL no row matches, so the result is an empty
    // list.
    if (zoneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zoneId);
    }
    // Runs the bound query once per subscription. Table changes made later are not observed.
    return Maybe.fromCallable(new Callable<List<TicketEntityWithZoneAndRegion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TicketEntityWithZoneAndRegion> call() throws Exception {
        // Every resubscription reuses the same bound zone filter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfFareId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPricePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerDay");
          final int _cursorIndexOfPricePerTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerTrip");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_type");
          final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_type_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfFulfilmentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfilment_method");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_name");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
          final int _cursorIndexOfGuestAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_guest_allowed");
          final int _cursorIndexOfIsInSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSale");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfActivateBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "activateBefore");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTo");
          final int _cursorIndexOfNumberOfTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTrips");
          final int _cursorIndexOfNumberOfTripsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTripsUsed");
          final int _cursorIndexOfDaysValid = CursorUtil.getColumnIndexOrThrow(_cursor, "daysValid");
          final int _cursorIndexOfTimeValid = CursorUtil.getColumnIndexOrThrow(_cursor, "timeValid");
          final int _cursorIndexOfIsValidOnHolidays = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidOnHolidays");
          // Pre-sized to the number of matching rows only.
          final List<TicketEntityWithZoneAndRegion> _result = new ArrayList<TicketEntityWithZoneAndRegion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntityWithZoneAndRegion _item;
            final FareEntity _tmpTicket;
            // A null ticket appears only when every column of the row is NULL.
            if (_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfZoneId) && _cursor.isNull(_cursorIndexOfFareId) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPricePerDay) && _cursor.isNull(_cursorIndexOfPricePerTrip) && _cursor.isNull(_cursorIndexOfPassengerType) && _cursor.isNull(_cursorIndexOfPassengerTypeName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPeriod) && _cursor.isNull(_cursorIndexOfFulfilmentMethod) && _cursor.isNull(_cursorIndexOfZoneName) && _cursor.isNull(_cursorIndexOfRegionName) && _cursor.isNull(_cursorIndexOfGuestAllowed) && _cursor.isNull(_cursorIndexOfIsInSale) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfActivateBefore) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfActiveTo) && _cursor.isNull(_cursorIndexOfNumberOfTrips) && _cursor.isNull(_cursorIndexOfNumberOfTripsUsed) && _cursor.isNull(_cursorIndexOfDaysValid) && _cursor.isNull(_cursorIndexOfTimeValid) && _cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
              _tmpTicket = null;
            } else {
              final int _tmpRowId;
              _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
              final String _tmpZoneId;
              if (_cursor.isNull(_cursorIndexOfZoneId)) {
                _tmpZoneId = null;
              } else {
                _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
              }
              final String _tmpFareId;
              if (_cursor.isNull(_cursorIndexOfFareId)) {
                _tmpFareId = null;
              } else {
                _tmpFareId = _cursor.getString(_cursorIndexOfFareId);
              }
              final String _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final Double _tmpPricePerDay;
              if (_cursor.isNull(_cursorIndexOfPricePerDay)) {
                _tmpPricePerDay = null;
              } else {
                _tmpPricePerDay = _cursor.getDouble(_cursorIndexOfPricePerDay);
              }
              final Double _tmpPricePerTrip;
              if (_cursor.isNull(_cursorIndexOfPricePerTrip)) {
                _tmpPricePerTrip = null;
              } else {
                _tmpPricePerTrip = _cursor.getDouble(_cursorIndexOfPricePerTrip);
              }
              final String _tmpPassengerType;
              if (_cursor.isNull(_cursorIndexOfPassengerType)) {
                _tmpPassengerType = null;
              } else {
                _tmpPassengerType = _cursor.getString(_cursorIndexOfPassengerType);
              }
              final String _tmpPassengerTypeName;
              if (_cursor.isNull(_cursorIndexOfPassengerTypeName)) {
                _tmpPassengerTypeName = null;
              } else {
                _tmpPassengerTypeName = _cursor.getString(_cursorIndexOfPassengerTypeName);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpPeriod;
              if (_cursor.isNull(_cursorIndexOfPeriod)) {
                _tmpPeriod = null;
              } else {
                _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
              }
              final List<String> _tmpFulfilmentMethod;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfFulfilmentMethod)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfFulfilmentMethod);
              }
              // The fulfilment-method text is decoded the same way as in the unfiltered reads.
              _tmpFulfilmentMethod = ListConverter.jsonToList(_tmp);
              final String _tmpZoneName;
              if (_cursor.isNull(_cursorIndexOfZoneName)) {
                _tmpZoneName = null;
              } else {
                _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
              }
              final String _tmpRegionName;
              if (_cursor.isNull(_cursorIndexOfRegionName)) {
                _tmpRegionName = null;
              } else {
                _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
              }
              final boolean _tmpGuestAllowed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfGuestAllowed);
              _tmpGuestAllowed = _tmp_1 != 0;
              final boolean _tmpIsInSale;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSale);
              _tmpIsInSale = _tmp_2 != 0;
              final ApiPrice _tmpPrice;
              // The price is rebuilt if either currency or value is present.
              if (_cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfValue)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = new ApiPrice();
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpPrice.currency = null;
                } else {
                  _tmpPrice.currency = _cursor.getString(_cursorIndexOfCurrency);
                }
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpPrice.value = null;
                } else {
                  _tmpPrice.value = _cursor.getDouble(_cursorIndexOfValue);
                }
              }
              final ApiValidity _tmpValidity;
              // The validity is rebuilt if any one of its nine columns is present.
              if (_cursor.isNull(_cursorIndexOfActivateBefore) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfActiveTo) && _cursor.isNull(_cursorIndexOfNumberOfTrips) && _cursor.isNull(_cursorIndexOfNumberOfTripsUsed) && _cursor.isNull(_cursorIndexOfDaysValid) && _cursor.isNull(_cursorIndexOfTimeValid) && _cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
                _tmpValidity = null;
              } else {
                final String _tmpActivateBefore;
                if (_cursor.isNull(_cursorIndexOfActivateBefore)) {
                  _tmpActivateBefore = null;
                } else {
                  _tmpActivateBefore = _cursor.getString(_cursorIndexOfActivateBefore);
                }
                final String _tmpValidFrom;
                if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                  _tmpValidFrom = null;
                } else {
                  _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                }
                final String _tmpValidTo;
                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                  _tmpValidTo = null;
                } else {
                  _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
                }
                final String _tmpActiveTo;
                if (_cursor.isNull(_cursorIndexOfActiveTo)) {
                  _tmpActiveTo = null;
                } else {
                  _tmpActiveTo = _cursor.getString(_cursorIndexOfActiveTo);
                }
                final Integer _tmpNumberOfTrips;
                if (_cursor.isNull(_cursorIndexOfNumberOfTrips)) {
                  _tmpNumberOfTrips = null;
                } else {
                  _tmpNumberOfTrips = _cursor.getInt(_cursorIndexOfNumberOfTrips);
                }
                final Integer _tmpNumberOfTripsUsed;
                if (_cursor.isNull(_cursorIndexOfNumberOfTripsUsed)) {
                  _tmpNumberOfTripsUsed = null;
                } else {
                  _tmpNumberOfTripsUsed = _cursor.getInt(_cursorIndexOfNumberOfTripsUsed);
                }
                final List<String> _tmpDaysValid;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDaysValid)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfDaysValid);
                }
                _tmpDaysValid = ListConverter.jsonToList(_tmp_3);
                final List<Integer> _tmpTimeValid;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTimeValid)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfTimeValid);
                }
                // timeValid uses the integer-list converter, unlike daysValid.
                _tmpTimeValid = ListConverter.stringToIntList(_tmp_4);
                final Boolean _tmpIsValidOnHolidays;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsValidOnHolidays)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsValidOnHolidays);
                }
                if (_tmp_5 == null) {
                  _tmpIsValidOnHolidays = null;
                } else {
                  _tmpIsValidOnHolidays = _tmp_5 != 0;
                }
                _tmpValidity = new ApiValidity(_tmpActivateBefore,_tmpValidFrom,_tmpValidTo,_tmpActiveTo,_tmpNumberOfTrips,_tmpNumberOfTripsUsed,_tmpDaysValid,_tmpTimeValid,_tmpIsValidOnHolidays);
              }
              // Argument order follows the FareEntity constructor, not the column order.
              _tmpTicket = new FareEntity(_tmpRowId,_tmpZoneId,_tmpFareId,_tmpProductId,_tmpName,_tmpPrice,_tmpPricePerDay,_tmpPricePerTrip,_tmpPassengerType,_tmpPassengerTypeName,_tmpType,_tmpDescription,_tmpPeriod,_tmpFulfilmentMethod,_tmpZoneName,_tmpRegionName,_tmpGuestAllowed,_tmpValidity,_tmpIsInSale);
            }
            // Each row gives one wrapper, including rows whose ticket is null.
            _item = new TicketEntityWithZoneAndRegion(_tmpTicket);
            _result.add(_item);
          }
          // The result holds only rows whose zone_id equals the bound argument.
          return _result;
        } finally {
          // The cursor is closed even when mapping fails.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an empty list, so Room is told this DAO needs no converter instances from the
   * database. The code here calls ListConverter's static methods directly instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
