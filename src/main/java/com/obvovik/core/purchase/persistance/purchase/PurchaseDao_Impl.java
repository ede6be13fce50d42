/*
 * Stores purchases in a purchase table and their tickets in a purchase_ticket table, where
 * purchase_ticket.purchase_id holds the owning purchase's row_id. Writes use prebuilt insertion
 * adapters and a shared DELETE statement, each run inside a database transaction. Reading joins
 * the two tables in code. getPurchases first collects every purchase row_id into a map of empty
 * ticket lists. fetchPurchaseTickets then fills those lists with one IN query per batch, and a
 * second pass over the same cursor pairs each purchase with its list. The Rx-returning methods do
 * no database work until they are subscribed.
 */
package com.obvovik.core.purchase.persistance.purchase;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvovik.core.domain.model.Price;
import com.obvovik.core.tickets.persistence.tickets.expired.PriceCurrencyConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl extends PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  private final EntityInsertionAdapter<PurchaseTicketEntity> __insertionAdapterOfPurchaseTicketEntity;

  // One DELETE statement is reused by both clearAllPurchases and clearTable; each caller acquires
  // it and must release it afterwards, even on failure, so later callers can get it.
  private final SharedSQLiteStatement __preparedStmtOfClearAllPurchases;

  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseEntity = new EntityInsertionAdapter<PurchaseEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL so SQLite assigns a new row_id; a non-zero id
        // that already exists makes OR REPLACE overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `purchase` (`row_id`,`booking_id`,`date`,`value`,`currency`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getBookingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookingId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDate());
        }
        // Price is stored flattened into the value and currency columns. A null Price writes NULL
        // to both, and a currency the converter maps to null writes NULL only to currency.
        final Price tmpPrice = value.getTotalAmount();
        if (tmpPrice != null) {
          stmt.bindDouble(4, tmpPrice.getValue());
          final String _tmp = PriceCurrencyConverter.currencyToString(tmpPrice.getCurrency());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__insertionAdapterOfPurchaseTicketEntity = new EntityInsertionAdapter<PurchaseTicketEntity>(__db) {
      @Override
      public String createQuery() {
        // Unlike purchases, a ticket that conflicts with an existing row aborts the statement and
        // throws instead of replacing it; a row id of 0 again lets SQLite assign the id.
        return "INSERT OR ABORT INTO `purchase_ticket` (`row_id`,`passenger_type`,`name`,`amount`,`purchase_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseTicketEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getPassengerType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassengerType());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getAmount());
        if (value.getPurchaseId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPurchaseId());
        }
      }
    };
    this.__preparedStmtOfClearAllPurchases = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows only from purchase; this statement itself removes nothing from
        // purchase_ticket.
        final String _query = "DELETE FROM purchase";
        return _query;
      }
    };
  }

  // No Room type converters are declared; currency mapping is done by direct static calls to
  // PriceCurrencyConverter in the bind and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable clearAllPurchases() {
    // Each subscription repeats the delete. If the delete throws, setTransactionSuccessful is
    // skipped, so endTransaction rolls back, and the finally block still releases the statement.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllPurchases.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAllPurchases.release(_stmt);
        }
      }
    });
  }

  @Override
  public void clearTable() {
    // This is the blocking counterpart of clearAllPurchases, running on the caller's thread; the
    // assert makes Room reject a call made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllPurchases.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllPurchases.release(_stmt);
    }
  }

  @Override
  public Maybe getPurchases() {
    final String _sql = "SELECT * FROM purchase";
    // The query is built once per getPurchases call and reused by every subscription; it is
    // returned to Room's pool only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PurchaseWithTickets>>() {
      @Override
      public List<PurchaseWithTickets> call() throws Exception {
        // The purchase query and the ticket query run in one transaction, so tickets are read
        // against the same purchase rows.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
            final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTotalAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfTotalAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            // Maps each purchase row_id to the list its tickets will be added to; a row_id seen
            // twice shares one list.
            final LongSparseArray<ArrayList<PurchaseTicketEntity>> _collectionTickets = new LongSparseArray<ArrayList<PurchaseTicketEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRowId);
              ArrayList<PurchaseTicketEntity> _tmpTicketsEntityCollection = _collectionTickets.get(_tmpKey);
              if (_tmpTicketsEntityCollection == null) {
                _tmpTicketsEntityCollection = new ArrayList<PurchaseTicketEntity>();
                _collectionTickets.put(_tmpKey, _tmpTicketsEntityCollection);
              }
            }
            // Rewinds to before the first row so the second loop reads from the start again;
            // without it that loop would see no rows.
            _cursor.moveToPosition(-1);
            // Fills the lists in place, so the second pass only has to look them up by key.
            fetchPurchaseTickets(_collectionTickets);
            final List<PurchaseWithTickets> _result = new ArrayList<PurchaseWithTickets>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PurchaseWithTickets _item;
              final PurchaseEntity _tmpPurchaseEntity;
              // A row becomes a null PurchaseEntity only when all five columns are NULL; any
              // single non-null column yields an entity.
              if (!(_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfBookingId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTotalAmountValue) && _cursor.isNull(_cursorIndexOfTotalAmountCurrency))) {
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                final String _tmpBookingId;
                if (_cursor.isNull(_cursorIndexOfBookingId)) {
                  _tmpBookingId = null;
                } else {
                  _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
                }
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final Price _tmpTotalAmount;
                // Price is null only when both value and currency are NULL. For example, value
                // 12.5 with a NULL currency still builds Price(12.5, stringToCurrency(null)).
                if (!(_cursor.isNull(_cursorIndexOfTotalAmountValue) && _cursor.isNull(_cursorIndexOfTotalAmountCurrency))) {
                  final double _tmpValue;
                  _tmpValue = _cursor.getDouble(_cursorIndexOfTotalAmountValue);
                  final Price.PriceCurrency _tmpCurrency;
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfTotalAmountCurrency)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getString(_cursorIndexOfTotalAmountCurrency);
                  }
                  _tmpCurrency = PriceCurrencyConverter.stringToCurrency(_tmp);
                  _tmpTotalAmount = new Price(_tmpValue,_tmpCurrency);
                } else  {
                  _tmpTotalAmount = null;
                }
                _tmpPurchaseEntity = new PurchaseEntity(_tmpRowId,_tmpBookingId,_tmpTotalAmount,_tmpDate);
              }  else  {
                _tmpPurchaseEntity = null;
              }
              // Looks the list up again by row_id; the fallback empty list covers a key that is
              // absent from the map.
              ArrayList<PurchaseTicketEntity> tmpTicketsCollection = _collectionTickets.get(_cursor.getLong(_cursorIndexOfRowId));
              if (tmpTicketsCollection == null) {
                tmpTicketsCollection = new ArrayList<PurchaseTicketEntity>();
              }
              _item = new PurchaseWithTickets(_tmpPurchaseEntity,tmpTicketsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected long insertPurchase(PurchaseEntity purchaseEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row_id of the inserted or replaced row, so a caller that passed row id 0
      // learns the id SQLite assigned.
      long _result = __insertionAdapterOfPurchaseEntity.insertAndReturnId(purchaseEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertTicket(PurchaseTicketEntity purchaseTicketEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT conflict throws here; the transaction then ends without
      // setTransactionSuccessful and is rolled back.
      __insertionAdapterOfPurchaseTicketEntity.insert(purchaseTicketEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPurchase(final PurchaseEntity purchaseEntity,
      final List<PurchaseTicketEntity> tickets) {
    // Runs the superclass's insertPurchase body inside one transaction, so its writes are
    // committed together, or none are kept if it throws.
    __db.beginTransaction();
    try {
      super.insertPurchase(purchaseEntity, tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private void fetchPurchaseTickets(final LongSparseArray<ArrayList<PurchaseTicketEntity>> _collectionTickets) {
    // An empty map means there is nothing to look up, and returning here also avoids building an
    // IN () clause with no placeholders.
    if (_collectionTickets.isEmpty()) {
      return;
    }
    // split into batches when there are too many keys to bind at once
    if(_collectionTickets.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT ) {
      // Each batch map holds the same ArrayList objects as the full map, so the recursive calls
      // fill the caller's lists directly. With 2,100 keys and a limit of 999, the batches are 999,
      // 999 and 102 keys.
      LongSparseArray<ArrayList<PurchaseTicketEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PurchaseTicketEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
       int _mapIndex = 0;
       final int _limit = _collectionTickets.size();
       while (_mapIndex < _limit) {
         _tmpInnerMap.put(_collectionTickets.keyAt(_mapIndex), _collectionTickets.valueAt(_mapIndex));
         _mapIndex++;
         _tmpIndex++;
         if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
           fetchPurchaseTickets(_tmpInnerMap);
           _tmpInnerMap = new LongSparseArray<ArrayList<PurchaseTicketEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
           _tmpIndex = 0;
         }
       }
       // Sends the last partial batch; when the key count is an exact multiple of the limit, that
       // batch was already sent and _tmpIndex is 0.
       if (_tmpIndex > 0) {
         fetchPurchaseTickets(_tmpInnerMap);
       }  
       return;
    }
    // Builds one ? per key, so three keys give IN (?,?,?). The keys are bound from index 1 in the
    // map's ascending key order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `row_id`,`passenger_type`,`name`,`amount`,`purchase_id` FROM `purchase_ticket` WHERE `purchase_id` IN (");
    final int _inputSize = _collectionTickets.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _collectionTickets.size(); i++) {
        long _item = _collectionTickets.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "purchase_id");
      // If the result has no purchase_id column, no ticket can be matched and every list stays
      // empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The IN clause should make every row match a requested key, and the null check skips any
        // that do not. Tickets are appended in cursor order, so each purchase's ticket list
        // follows the query's row order.
        final ArrayList<PurchaseTicketEntity> _tmpRelation = _collectionTickets.get(_tmpKey);
        if (_tmpRelation != null) {
          final PurchaseTicketEntity _item_1;
          final long _tmpRowId;
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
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
          final int _tmpAmount;
          _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
          final Long _tmpPurchaseId;
          if (_cursor.isNull(_cursorIndexOfPurchaseId)) {
            _tmpPurchaseId = null;
          } else {
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
          }
          _item_1 = new PurchaseTicketEntity(_tmpRowId,_tmpPassengerType,_tmpName,_tmpAmount,_tmpPurchaseId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
