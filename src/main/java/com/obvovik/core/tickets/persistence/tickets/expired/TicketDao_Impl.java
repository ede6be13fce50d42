/*
 * Stores TicketEntity objects as rows of the active_tickets table through Room and reads them
 * back. The nested Price, Validity and QrData values are spread over their own columns, and lists,
 * maps and the activation type are turned into strings by static converters. Writes use two
 * insertion adapters, one that skips conflicting rows and one that replaces them, plus two
 * reusable delete statements, each run inside a transaction. Every method except clearTable wraps
 * its SQL in an RxJava Completable or Maybe, so nothing runs until subscription and each
 * subscription runs the SQL again. Reads treat a nested value as absent only when all of its
 * columns are NULL.
 */
package com.obvovik.core.tickets.persistence.tickets.expired;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvovik.core.domain.model.Price;
import com.obvovik.core.domain.model.QrData;
import com.obvovik.core.domain.model.TicketActivationType;
import com.obvovik.core.domain.model.Validity;
import com.obvovik.core.tickets.persistence.tickets.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Room-backed TicketDao whose only state is the database handle and four statement helpers. The
 * helpers are built once in the constructor and shared by every call; each call borrows a compiled
 * statement from one of them and hands it back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDao_Impl extends TicketDao {
  // Database that every transaction and query here runs on; all four helpers below are bound to
  // this same instance.
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter, used only by insertTickets: a row that hits a uniqueness conflict is
  // dropped without error, and the stored row stays unchanged.
  private final EntityInsertionAdapter<TicketEntity> __insertionAdapterOfTicketEntity;

  // Same columns and binding as the adapter above but with INSERT OR REPLACE, used only by
  // insertTicket: a conflicting stored row is removed and the new one is written in its place.
  private final EntityInsertionAdapter<TicketEntity> __insertionAdapterOfTicketEntity_1;

  // Delete-all statement shared by clearAllTickets and clearTable, so both empty the table the
  // same way.
  private final SharedSQLiteStatement __preparedStmtOfClearAllTickets;

  // Delete statement with a single placeholder for the ticket id, used only by deleteById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only builds the four helpers against the given database; no SQL is executed here.
  public TicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketEntity = new EntityInsertionAdapter<TicketEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirty placeholders match the column list one for one, and bind fills them by those
        // positions, so a column added or moved here needs the same change in bind. The sixteenth,
        // row_id, is wrapped in nullif(?, 0): a bound 0 is stored as NULL, while any other value,
        // for example 7, is stored as is.
        return "INSERT OR IGNORE INTO `active_tickets` (`period`,`regionId`,`regionName`,`description`,`passengerTypeName`,`fulfilmentMethod`,`fareId`,`activationType`,`passengerType`,`name`,`id`,`zoneCode`,`zoneName`,`status`,`createdAt`,`row_id`,`value`,`currency`,`activateBefore`,`validFrom`,`validTo`,`activeTo`,`numberOfTrips`,`numberOfTripsUsed`,`daysValid`,`timeValid`,`isValidOnHolidays`,`fieldMap`,`delimiter`,`values`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
        if (value.getPeriod() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPeriod());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionId());
        }
        if (value.getRegionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegionName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getPassengerTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassengerTypeName());
        }
        if (value.getFulfilmentMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFulfilmentMethod());
        }
        if (value.getFareId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFareId());
        }
        final String _tmp;
        // The activation type is stored as the converter's string; a null result from the
        // converter becomes SQL NULL.
        _tmp = TicketActivationTypeConverter.activationTypeToString(value.getActivationType());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getPassengerType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassengerType());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getZoneCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getZoneCode());
        }
        if (value.getZoneName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getZoneName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreatedAt());
        }
        // The row id is always bound as a number; the nullif in the query turns 0 into NULL.
        stmt.bindLong(16, value.getRowId());
        // Price occupies columns 17 and 18.
        final Price _tmpPrice = value.getPrice();
        if (_tmpPrice != null) {
          // A present Price always writes a number to column 17, so on read the pair is never both
          // NULL and the Price comes back non-null even if its currency converts to null. For
          // example, value 2.5 with a null currency string is stored as 2.5 and NULL.
          stmt.bindDouble(17, _tmpPrice.getValue());
          final String _tmp_1;
          _tmp_1 = PriceCurrencyConverter.currencyToString(_tmpPrice.getCurrency());
          if (_tmp_1 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_1);
          }
        } else {
          // An absent Price writes NULL to both columns, and the readers map that pair back to a
          // null Price.
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Validity occupies columns 19 to 27.
        final Validity _tmpValidity = value.getValidity();
        if (_tmpValidity != null) {
          if (_tmpValidity.getActivateBefore() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpValidity.getActivateBefore());
          }
          if (_tmpValidity.getValidFrom() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpValidity.getValidFrom());
          }
          if (_tmpValidity.getValidTo() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpValidity.getValidTo());
          }
          if (_tmpValidity.getActiveTo() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpValidity.getActiveTo());
          }
          // The trip counts are bound as numbers whenever Validity is present, so a stored
          // Validity never has all nine columns NULL and always reads back non-null.
          stmt.bindLong(23, _tmpValidity.getNumberOfTrips());
          stmt.bindLong(24, _tmpValidity.getNumberOfTripsUsed());
          final String _tmp_2;
          // The days list is stored as JSON through ListConverter, and the readers decode it with
          // jsonToList.
          _tmp_2 = ListConverter.listToJson(_tmpValidity.getDaysValid());
          if (_tmp_2 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_2);
          }
          final String _tmp_3;
          // The time list uses the int-list string form, which the readers decode with
          // stringToIntList.
          _tmp_3 = ListConverter.intListToString(_tmpValidity.getTimeValid());
          if (_tmp_3 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_3);
          }
          final int _tmp_4;
          // The boolean is stored as 1 or 0, and the readers treat any non-zero value as true.
          _tmp_4 = _tmpValidity.isValidOnHolidays() ? 1 : 0;
          stmt.bindLong(27, _tmp_4);
        } else {
          // An absent Validity writes NULL to all nine columns, the only pattern the readers turn
          // back into a null Validity.
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // QrData occupies columns 28 to 30. The field map reuses the list JSON form, and the
        // values map uses the string-map form.
        final QrData _tmpQrData = value.getQrData();
        if (_tmpQrData != null) {
          final String _tmp_5;
          _tmp_5 = ListConverter.listToJson(_tmpQrData.getFieldMap());
          if (_tmp_5 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_5);
          }
          if (_tmpQrData.getDelimiter() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpQrData.getDelimiter());
          }
          final String _tmp_6;
          _tmp_6 = ListConverter.stringMapToString(_tmpQrData.getValues());
          if (_tmp_6 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_6);
          }
        } else {
          // An absent QrData writes NULL to all three of its columns.
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    this.__insertionAdapterOfTicketEntity_1 = new EntityInsertionAdapter<TicketEntity>(__db) {
      @Override
      public String createQuery() {
        // Same as the query above except for OR REPLACE: on a uniqueness conflict SQLite deletes
        // the stored row and inserts this one, so none of the old column values survive. row_id
        // gets the same nullif treatment.
        return "INSERT OR REPLACE INTO `active_tickets` (`period`,`regionId`,`regionName`,`description`,`passengerTypeName`,`fulfilmentMethod`,`fareId`,`activationType`,`passengerType`,`name`,`id`,`zoneCode`,`zoneName`,`status`,`createdAt`,`row_id`,`value`,`currency`,`activateBefore`,`validFrom`,`validTo`,`activeTo`,`numberOfTrips`,`numberOfTripsUsed`,`daysValid`,`timeValid`,`isValidOnHolidays`,`fieldMap`,`delimiter`,`values`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
        if (value.getPeriod() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPeriod());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionId());
        }
        if (value.getRegionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegionName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getPassengerTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassengerTypeName());
        }
        if (value.getFulfilmentMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFulfilmentMethod());
        }
        if (value.getFareId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFareId());
        }
        final String _tmp;
        // The activation type goes through the same converter as in the ignore adapter.
        _tmp = TicketActivationTypeConverter.activationTypeToString(value.getActivationType());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getPassengerType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassengerType());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getZoneCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getZoneCode());
        }
        if (value.getZoneName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getZoneName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreatedAt());
        }
        stmt.bindLong(16, value.getRowId());
        final Price _tmpPrice = value.getPrice();
        if (_tmpPrice != null) {
          // A present Price always writes a number here, as in the other adapter.
          stmt.bindDouble(17, _tmpPrice.getValue());
          final String _tmp_1;
          _tmp_1 = PriceCurrencyConverter.currencyToString(_tmpPrice.getCurrency());
          if (_tmp_1 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_1);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        final Validity _tmpValidity = value.getValidity();
        if (_tmpValidity != null) {
          if (_tmpValidity.getActivateBefore() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpValidity.getActivateBefore());
          }
          if (_tmpValidity.getValidFrom() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpValidity.getValidFrom());
          }
          if (_tmpValidity.getValidTo() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpValidity.getValidTo());
          }
          if (_tmpValidity.getActiveTo() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpValidity.getActiveTo());
          }
          // The trip counts are always numbers when Validity is present, so the row reads back
          // with a non-null Validity.
          stmt.bindLong(23, _tmpValidity.getNumberOfTrips());
          stmt.bindLong(24, _tmpValidity.getNumberOfTripsUsed());
          final String _tmp_2;
          _tmp_2 = ListConverter.listToJson(_tmpValidity.getDaysValid());
          if (_tmp_2 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_2);
          }
          final String _tmp_3;
          _tmp_3 = ListConverter.intListToString(_tmpValidity.getTimeValid());
          if (_tmp_3 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_3);
          }
          final int _tmp_4;
          _tmp_4 = _tmpValidity.isValidOnHolidays() ? 1 : 0;
          stmt.bindLong(27, _tmp_4);
        } else {
          // An absent Validity gives nine NULLs, the pattern the readers map to null.
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        final QrData _tmpQrData = value.getQrData();
        if (_tmpQrData != null) {
          final String _tmp_5;
          _tmp_5 = ListConverter.listToJson(_tmpQrData.getFieldMap());
          if (_tmp_5 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_5);
          }
          if (_tmpQrData.getDelimiter() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpQrData.getDelimiter());
          }
          final String _tmp_6;
          _tmp_6 = ListConverter.stringMapToString(_tmpQrData.getValues());
          if (_tmp_6 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_6);
          }
        } else {
          // An absent QrData gives three NULLs.
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    // Takes no arguments, so the borrowed statement needs no binding before it runs.
    this.__preparedStmtOfClearAllTickets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_tickets";
        return _query;
      }
    };
    // The id placeholder is bound by deleteById on each run before execution.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM active_tickets WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertTicket(final TicketEntity ticket) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the replace adapter, so a ticket that conflicts with a stored one overwrites it.
          __insertionAdapterOfTicketEntity_1.insert(ticket);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction sits in finally so the transaction is always closed: it commits after
          // setTransactionSuccessful and rolls back otherwise.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertTickets(final List<TicketEntity> tickets) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the list and reuses one bound statement for each element.
          __insertionAdapterOfTicketEntity.insert(tickets);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable clearAllTickets() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTickets.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is ignored, so an already empty table completes the same
          // way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released only after the transaction has ended, when nothing uses it
          // any more.
          __preparedStmtOfClearAllTickets.release(_stmt);
        }
      }
    });
  }

  @Override
  public void clearTable() {
    // Room's guard: it throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTickets.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllTickets.release(_stmt);
    }
  }

  @Override
  public Completable deleteById(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Binding happens after acquire and before the transaction starts. The shared statement
        // holds this binding until the next acquire binds again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // Removes every row with this id, not just the first one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Returned to the helper in finally, so a failed delete does not leave the statement
          // borrowed.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe getExpiredTickets(final String id) {
    final String _sql = "SELECT * FROM active_tickets WHERE id = ?";
    // Borrows a query object sized for one argument from Room's pool; the finalize below gives it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<TicketEntity>() {
      @Override
      public TicketEntity call() throws Exception {
        // Runs the query anew on each subscription, so the result reflects the table at
        // subscription time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before any row is read. A name missing
          // from the result of SELECT * throws at this point, so these names must match the
          // table's columns.
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
          final int _cursorIndexOfFulfilmentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfilmentMethod");
          final int _cursorIndexOfFareId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareId");
          final int _cursorIndexOfActivationType = CursorUtil.getColumnIndexOrThrow(_cursor, "activationType");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneCode");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfActivateBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "activateBefore");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTo");
          final int _cursorIndexOfNumberOfTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTrips");
          final int _cursorIndexOfNumberOfTripsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTripsUsed");
          final int _cursorIndexOfDaysValid = CursorUtil.getColumnIndexOrThrow(_cursor, "daysValid");
          final int _cursorIndexOfTimeValid = CursorUtil.getColumnIndexOrThrow(_cursor, "timeValid");
          final int _cursorIndexOfIsValidOnHolidays = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidOnHolidays");
          final int _cursorIndexOfFieldMap = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldMap");
          final int _cursorIndexOfDelimiter = CursorUtil.getColumnIndexOrThrow(_cursor, "delimiter");
          final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          final TicketEntity _result;
          // On an empty result moveToFirst returns false, giving null and an empty Maybe. Any
          // further matching rows are never read.
          if(_cursor.moveToFirst()) {
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpRegionName;
            if (_cursor.isNull(_cursorIndexOfRegionName)) {
              _tmpRegionName = null;
            } else {
              _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpPassengerTypeName;
            if (_cursor.isNull(_cursorIndexOfPassengerTypeName)) {
              _tmpPassengerTypeName = null;
            } else {
              _tmpPassengerTypeName = _cursor.getString(_cursorIndexOfPassengerTypeName);
            }
            final String _tmpFulfilmentMethod;
            if (_cursor.isNull(_cursorIndexOfFulfilmentMethod)) {
              _tmpFulfilmentMethod = null;
            } else {
              _tmpFulfilmentMethod = _cursor.getString(_cursorIndexOfFulfilmentMethod);
            }
            final String _tmpFareId;
            if (_cursor.isNull(_cursorIndexOfFareId)) {
              _tmpFareId = null;
            } else {
              _tmpFareId = _cursor.getString(_cursorIndexOfFareId);
            }
            final TicketActivationType _tmpActivationType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfActivationType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfActivationType);
            }
            // A NULL column passes null to the converter, and whatever the converter returns for
            // null becomes the entity's activation type.
            _tmpActivationType = TicketActivationTypeConverter.stringToActivationType(_tmp);
            final String _tmpPassengerType;
            if (_cursor.isNull(_cursorIndexOfPassengerType)) {
              _tmpPassengerType = null;
            } else {
              _tmpPassengerType = _cursor.getString(_cursorIndexOfPassengerType);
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
            final String _tmpZoneCode;
            if (_cursor.isNull(_cursorIndexOfZoneCode)) {
              _tmpZoneCode = null;
            } else {
              _tmpZoneCode = _cursor.getString(_cursorIndexOfZoneCode);
            }
            final String _tmpZoneName;
            if (_cursor.isNull(_cursorIndexOfZoneName)) {
              _tmpZoneName = null;
            } else {
              _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final Price _tmpPrice;
            // The Price is rebuilt unless both of its columns are NULL. For example, 3.0 with a
            // NULL currency gives Price(3.0, stringToCurrency(null)), while NULL and NULL gives
            // null, matching what bind writes for an absent Price.
            if (! (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfCurrency))) {
              final double _tmpValue;
              _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
              final Price.PriceCurrency _tmpCurrency;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpCurrency = PriceCurrencyConverter.stringToCurrency(_tmp_1);
              _tmpPrice = new Price(_tmpValue,_tmpCurrency);
            }  else  {
              _tmpPrice = null;
            }
            final Validity _tmpValidity;
            // Validity is null only when all nine of its columns are NULL, the pattern bind writes
            // for an absent Validity. If any one column holds a value, all nine are read into a
            // new Validity.
            if (! (_cursor.isNull(_cursorIndexOfActivateBefore) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfActiveTo) && _cursor.isNull(_cursorIndexOfNumberOfTrips) && _cursor.isNull(_cursorIndexOfNumberOfTripsUsed) && _cursor.isNull(_cursorIndexOfDaysValid) && _cursor.isNull(_cursorIndexOfTimeValid) && _cursor.isNull(_cursorIndexOfIsValidOnHolidays))) {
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
              final int _tmpNumberOfTrips;
              _tmpNumberOfTrips = _cursor.getInt(_cursorIndexOfNumberOfTrips);
              final int _tmpNumberOfTripsUsed;
              _tmpNumberOfTripsUsed = _cursor.getInt(_cursorIndexOfNumberOfTripsUsed);
              final List<String> _tmpDaysValid;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDaysValid)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDaysValid);
              }
              _tmpDaysValid = ListConverter.jsonToList(_tmp_2);
              final List<Integer> _tmpTimeValid;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeValid)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeValid);
              }
              _tmpTimeValid = ListConverter.stringToIntList(_tmp_3);
              final boolean _tmpIsValidOnHolidays;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsValidOnHolidays);
              // Any non-zero int counts as true: 1 gives true, 0 gives false.
              _tmpIsValidOnHolidays = _tmp_4 != 0;
              _tmpValidity = new Validity(_tmpActivateBefore,_tmpValidFrom,_tmpValidTo,_tmpActiveTo,_tmpNumberOfTrips,_tmpNumberOfTripsUsed,_tmpDaysValid,_tmpTimeValid,_tmpIsValidOnHolidays);
            }  else  {
              _tmpValidity = null;
            }
            final QrData _tmpQrData;
            // QrData is null only when the field map, delimiter and values columns are all NULL.
            if (! (_cursor.isNull(_cursorIndexOfFieldMap) && _cursor.isNull(_cursorIndexOfDelimiter) && _cursor.isNull(_cursorIndexOfValues))) {
              final List<String> _tmpFieldMap;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfFieldMap)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfFieldMap);
              }
              _tmpFieldMap = ListConverter.jsonToList(_tmp_5);
              final String _tmpDelimiter;
              if (_cursor.isNull(_cursorIndexOfDelimiter)) {
                _tmpDelimiter = null;
              } else {
                _tmpDelimiter = _cursor.getString(_cursorIndexOfDelimiter);
              }
              final Map<String, String> _tmpValues;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfValues)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfValues);
              }
              _tmpValues = ListConverter.stringToStringMap(_tmp_6);
              _tmpQrData = new QrData(_tmpFieldMap,_tmpDelimiter,_tmpValues);
            }  else  {
              _tmpQrData = null;
            }
            // The constructor's argument order differs from the column order: price, validity and
            // qrData are interleaved, and rowId comes last. Reordering TicketEntity's constructor
            // requires this call, and the one in the list reader, to change to match.
            _result = new TicketEntity(_tmpPeriod,_tmpRegionId,_tmpRegionName,_tmpDescription,_tmpPassengerTypeName,_tmpFulfilmentMethod,_tmpFareId,_tmpActivationType,_tmpPassengerType,_tmpPrice,_tmpName,_tmpId,_tmpZoneCode,_tmpZoneName,_tmpValidity,_tmpStatus,_tmpQrData,_tmpCreatedAt,_tmpRowId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even when mapping a row throws.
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
  public Maybe getExpiredTickets() {
    final String _sql = "SELECT * FROM active_tickets";
    // The query has no placeholders, so the pooled object is requested with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once, before the loop, and reused for every row.
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
          final int _cursorIndexOfFulfilmentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfilmentMethod");
          final int _cursorIndexOfFareId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareId");
          final int _cursorIndexOfActivationType = CursorUtil.getColumnIndexOrThrow(_cursor, "activationType");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneCode");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfActivateBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "activateBefore");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTo");
          final int _cursorIndexOfNumberOfTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTrips");
          final int _cursorIndexOfNumberOfTripsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTripsUsed");
          final int _cursorIndexOfDaysValid = CursorUtil.getColumnIndexOrThrow(_cursor, "daysValid");
          final int _cursorIndexOfTimeValid = CursorUtil.getColumnIndexOrThrow(_cursor, "timeValid");
          final int _cursorIndexOfIsValidOnHolidays = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidOnHolidays");
          final int _cursorIndexOfFieldMap = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldMap");
          final int _cursorIndexOfDelimiter = CursorUtil.getColumnIndexOrThrow(_cursor, "delimiter");
          final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          // Sized to the cursor's row count so that adding every row needs no resizing.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          // Starting from before the first row, moveToNext visits each row exactly once. Each row
          // is mapped by the same rules as the single-ticket reader above.
          while (_cursor.moveToNext()) {
            final TicketEntity _item;
            final String _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            }
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpRegionName;
            if (_cursor.isNull(_cursorIndexOfRegionName)) {
              _tmpRegionName = null;
            } else {
              _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpPassengerTypeName;
            if (_cursor.isNull(_cursorIndexOfPassengerTypeName)) {
              _tmpPassengerTypeName = null;
            } else {
              _tmpPassengerTypeName = _cursor.getString(_cursorIndexOfPassengerTypeName);
            }
            final String _tmpFulfilmentMethod;
            if (_cursor.isNull(_cursorIndexOfFulfilmentMethod)) {
              _tmpFulfilmentMethod = null;
            } else {
              _tmpFulfilmentMethod = _cursor.getString(_cursorIndexOfFulfilmentMethod);
            }
            final String _tmpFareId;
            if (_cursor.isNull(_cursorIndexOfFareId)) {
              _tmpFareId = null;
            } else {
              _tmpFareId = _cursor.getString(_cursorIndexOfFareId);
            }
            final TicketActivationType _tmpActivationType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfActivationType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfActivationType);
            }
            _tmpActivationType = TicketActivationTypeConverter.stringToActivationType(_tmp);
            final String _tmpPassengerType;
            if (_cursor.isNull(_cursorIndexOfPassengerType)) {
              _tmpPassengerType = null;
            } else {
              _tmpPassengerType = _cursor.getString(_cursorIndexOfPassengerType);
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
            final String _tmpZoneCode;
            if (_cursor.isNull(_cursorIndexOfZoneCode)) {
              _tmpZoneCode = null;
            } else {
              _tmpZoneCode = _cursor.getString(_cursorIndexOfZoneCode);
            }
            final String _tmpZoneName;
            if (_cursor.isNull(_cursorIndexOfZoneName)) {
              _tmpZoneName = null;
            } else {
              _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final Price _tmpPrice;
            // Same Price rule as above: the Price is null only when both value and currency are
            // NULL.
            if (! (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfCurrency))) {
              final double _tmpValue;
              _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
              final Price.PriceCurrency _tmpCurrency;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpCurrency = PriceCurrencyConverter.stringToCurrency(_tmp_1);
              _tmpPrice = new Price(_tmpValue,_tmpCurrency);
            }  else  {
              _tmpPrice = null;
            }
            final Validity _tmpValidity;
            // Same all-nine-NULL rule as above decides whether Validity is null.
            if (! (_cursor.isNull(_cursorIndexOfActivateBefore) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfActiveTo) && _cursor.isNull(_cursorIndexOfNumberOfTrips) && _cursor.isNull(_cursorIndexOfNumberOfTripsUsed) && _cursor.isNull(_cursorIndexOfDaysValid) && _cursor.isNull(_cursorIndexOfTimeValid) && _cursor.isNull(_cursorIndexOfIsValidOnHolidays))) {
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
              final int _tmpNumberOfTrips;
              _tmpNumberOfTrips = _cursor.getInt(_cursorIndexOfNumberOfTrips);
              final int _tmpNumberOfTripsUsed;
              _tmpNumberOfTripsUsed = _cursor.getInt(_cursorIndexOfNumberOfTripsUsed);
              final List<String> _tmpDaysValid;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDaysValid)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDaysValid);
              }
              _tmpDaysValid = ListConverter.jsonToList(_tmp_2);
              final List<Integer> _tmpTimeValid;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeValid)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeValid);
              }
              _tmpTimeValid = ListConverter.stringToIntList(_tmp_3);
              final boolean _tmpIsValidOnHolidays;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsValidOnHolidays);
              // Non-zero means true, as in the single-ticket reader.
              _tmpIsValidOnHolidays = _tmp_4 != 0;
              _tmpValidity = new Validity(_tmpActivateBefore,_tmpValidFrom,_tmpValidTo,_tmpActiveTo,_tmpNumberOfTrips,_tmpNumberOfTripsUsed,_tmpDaysValid,_tmpTimeValid,_tmpIsValidOnHolidays);
            }  else  {
              _tmpValidity = null;
            }
            final QrData _tmpQrData;
            // Same three-column NULL rule as above decides whether QrData is null.
            if (! (_cursor.isNull(_cursorIndexOfFieldMap) && _cursor.isNull(_cursorIndexOfDelimiter) && _cursor.isNull(_cursorIndexOfValues))) {
              final List<String> _tmpFieldMap;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfFieldMap)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfFieldMap);
              }
              _tmpFieldMap = ListConverter.jsonToList(_tmp_5);
              final String _tmpDelimiter;
              if (_cursor.isNull(_cursorIndexOfDelimiter)) {
                _tmpDelimiter = null;
              } else {
                _tmpDelimiter = _cursor.getString(_cursorIndexOfDelimiter);
              }
              final Map<String, String> _tmpValues;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfValues)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfValues);
              }
              _tmpValues = ListConverter.stringToStringMap(_tmp_6);
              _tmpQrData = new QrData(_tmpFieldMap,_tmpDelimiter,_tmpValues);
            }  else  {
              _tmpQrData = null;
            }
            // Same constructor argument order as in the single-ticket reader.
            _item = new TicketEntity(_tmpPeriod,_tmpRegionId,_tmpRegionName,_tmpDescription,_tmpPassengerTypeName,_tmpFulfilmentMethod,_tmpFareId,_tmpActivationType,_tmpPassengerType,_tmpPrice,_tmpName,_tmpId,_tmpZoneCode,_tmpZoneName,_tmpValidity,_tmpStatus,_tmpQrData,_tmpCreatedAt,_tmpRowId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws partway through the loop.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no converter instances have to be supplied: every converter above is called
  // through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
