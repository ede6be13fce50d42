/*
 * Reads and writes the signed-in user rows of the logged_in_user table through Room, and exposes
 * most operations as RxJava Completable and Maybe sources. The constructor prepares an insert
 * adapter and one shared DELETE statement. clearTable runs that delete at once on the calling
 * thread. deleteLoggedInUser, insertLoggedInUser and getLoggedInUser do no database work until the
 * returned source is subscribed, and they repeat it on each subscription. Each write runs inside
 * its own transaction, so a write that throws is rolled back.
 */
package com.obvovik.core.favourites.persistence.user;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // Database handle shared by every statement below; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Binds a UserEntity to eight placeholders; INSERT OR REPLACE overwrites a row whose unique or
  // primary key collides instead of failing with a constraint error.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // One reusable DELETE statement shared by clearTable and deleteLoggedInUser; each use acquires
  // it and must release it afterwards so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLoggedInUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder indexes used in bind, from email at 1 to
        // emailVerified at 8.
        return "INSERT OR REPLACE INTO `logged_in_user` (`email`,`name`,`firstName`,`lastName`,`phone`,`passengerType`,`isSocialLogin`,`emailVerified`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Each nullable text field binds SQL NULL explicitly, so a null getter result is never
        // passed to bindString.
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getPassengerType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassengerType());
        }
        // SQLite stores these flags as integers, so true is written as 1 and false as 0.
        final int _tmp = value.isSocialLogin() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.getVerified() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteLoggedInUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM logged_in_user";
        return _query;
      }
    };
  }

  // Returns an empty list because every column is text or an integer-backed flag, so no type
  // converters are used.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearTable() {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoggedInUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, otherwise the delete is
      // rolled back; the statement is released even when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteLoggedInUser.release(_stmt);
    }
  }

  @Override
  public Completable deleteLoggedInUser() {
    // The delete runs on whichever thread subscribes, and it runs again on each subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoggedInUser.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Completable ignores the callable's value, so null only signals completion.
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLoggedInUser.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe getLoggedInUser() {
    // LIMIT 1 reads at most one row even if several exist.
    final String _sql = "SELECT * FROM logged_in_user LIMIT 1";
    // The query has no arguments, so it needs zero bind slots; it is acquired once here and reused
    // by every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        // Runs the query on the subscribing thread each time the Maybe is subscribed; null passes
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws here instead of reading the
          // wrong field.
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerType");
          final int _cursorIndexOfIsSocialLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isSocialLogin");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
          final UserEntity _result;
          // With an empty table _result stays null, and Maybe.fromCallable turns a null result
          // into an empty completion, not an error.
          if(_cursor.moveToFirst()) {
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpPassengerType;
            if (_cursor.isNull(_cursorIndexOfPassengerType)) {
              _tmpPassengerType = null;
            } else {
              _tmpPassengerType = _cursor.getString(_cursorIndexOfPassengerType);
            }
            final boolean _tmpIsSocialLogin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSocialLogin);
            // Any nonzero stored value reads back as true; for example, 1 gives true and 0 gives
            // false.
            _tmpIsSocialLogin = _tmp != 0;
            final boolean _tmpEmailVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp_1 != 0;
            _result = new UserEntity(_tmpEmail,_tmpName,_tmpFirstName,_tmpLastName,_tmpPhone,_tmpPassengerType,_tmpIsSocialLogin,_tmpEmailVerified);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or read throws.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this callable is garbage-collected, not
      // after each subscription, which lets repeated subscriptions reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertLoggedInUser(final UserEntity loggedInUser) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, endTransaction rolls back,
        // and the Completable emits the error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEntity.insert(loggedInUser);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
