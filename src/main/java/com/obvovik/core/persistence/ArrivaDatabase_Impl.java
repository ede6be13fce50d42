/*
 * Defines the SQLite schema of nine tables for a Room database and hands out one lazily created
 * DAO for each group of entities. Room's RoomOpenHelper drives the delegate built in
 * createOpenHelper. On a new file it creates the tables and indices. When the stored schema
 * version differs, it runs migrations, or drops and recreates the tables, and then checks the
 * result against the expected table shapes. On every open it enables foreign keys and starts
 * invalidation tracking. The invalidation tracker watches the same nine table names,
 * clearAllTables empties them in one transaction, and each DAO getter passes this database object
 * to its DAO's constructor.
 */
package com.obvovik.core.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obvovik.core.alerts.persistance.AlertDao;
import com.obvovik.core.alerts.persistance.AlertDao_Impl;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao_Impl;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao_Impl;
import com.obvovik.core.favourites.persistence.user.UserDao;
import com.obvovik.core.favourites.persistence.user.UserDao_Impl;
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao;
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao_Impl;
import com.obvovik.core.service.presistance.ServiceDao;
import com.obvovik.core.service.presistance.ServiceDao_Impl;
import com.obvovik.core.tickets.persistence.tickets.FareDao;
import com.obvovik.core.tickets.persistence.tickets.FareDao_Impl;
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao;
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete ArrivaDatabase that the Room base class opens through createOpenHelper. Each DAO field
 * below starts null and is set at most once, by its getter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArrivaDatabase_Impl extends ArrivaDatabase {
  // Cached DAO instances. They are volatile so that a DAO built inside its getter's synchronized
  // block is seen fully constructed by threads that read it on the unlocked fast path. Each stays
  // null until its getter is first called.
  private volatile FavouriteLocationDao _favouriteLocationDao;

  private volatile FavouriteJourneyDao _favouriteJourneyDao;

  private volatile UserDao _userDao;

  private volatile FareDao _fareDao;

  private volatile AlertDao _alertDao;

  private volatile TicketDao _ticketDao;

  private volatile PurchaseDao _purchaseDao;

  private volatile ServiceDao _serviceDao;

  // The base class calls this while setting up the database. It wraps the delegate in a
  // RoomOpenHelper callback and asks the configured factory for the SupportSQLiteOpenHelper that
  // actually opens the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(19) gives the schema version this code expects. When the file's stored version
    // differs, RoomOpenHelper runs the configured migrations, or, if destructive fallback is
    // allowed, calls dropAllTables and then createAllTables. The two strings passed after the
    // delegate are the identity values that RoomOpenHelper compares with the row in
    // room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Called for a file that has no schema yet, and after dropAllTables during destructive
      // migration. Every statement uses IF NOT EXISTS, so running it over existing tables adds
      // nothing and raises no error. The column lists here must match the expectations in
      // onValidateSchema exactly, or validation after a migration reports the table as mismatched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by the text journeyId, so a second row with the same journeyId breaks the primary
        // key unless the insert replaces the row. origin_alias and destination_alias are the only
        // columns here that accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteJourneyEntity` (`name` TEXT NOT NULL, `selectedHours` INTEGER NOT NULL, `selectedMinutes` INTEGER NOT NULL, `journeyId` TEXT NOT NULL, `origin_name` TEXT NOT NULL, `origin_id` TEXT NOT NULL, `origin_position` TEXT NOT NULL, `origin_type` INTEGER NOT NULL, `origin_extId` TEXT NOT NULL, `origin_locationType` INTEGER NOT NULL, `origin_folder` INTEGER NOT NULL, `origin_alias` TEXT, `destination_name` TEXT NOT NULL, `destination_id` TEXT NOT NULL, `destination_position` TEXT NOT NULL, `destination_type` INTEGER NOT NULL, `destination_extId` TEXT NOT NULL, `destination_locationType` INTEGER NOT NULL, `destination_folder` INTEGER NOT NULL, `destination_alias` TEXT, `selectedTravelTimeOption` TEXT NOT NULL, `timeInMillis` INTEGER NOT NULL, `selectedTravelType` TEXT NOT NULL, PRIMARY KEY(`journeyId`))");
        // row_id is AUTOINCREMENT, so SQLite never reuses a row_id, even after the row with the
        // highest id is deleted. No constraint covers id or userEmail, so the same location can be
        // stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteLocationEntity` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alias` TEXT NOT NULL, `name` TEXT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `ext_id` TEXT NOT NULL, `location_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `userEmail` TEXT NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL)");
        // email is the primary key, so this table holds at most one row per email address.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `logged_in_user` (`email` TEXT NOT NULL, `name` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `phone` TEXT NOT NULL, `passengerType` TEXT NOT NULL, `isSocialLogin` INTEGER NOT NULL, `emailVerified` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        // The only key is the row_id surrogate, so the same fareId may sit in the basket many
        // times. pricePerDay, pricePerTrip, currency, value and all the validity columns accept
        // NULL here, while the same-named columns in active_tickets are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fares_in_basket` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` TEXT NOT NULL, `fareId` TEXT NOT NULL, `productId` TEXT NOT NULL, `name` TEXT NOT NULL, `pricePerDay` REAL, `pricePerTrip` REAL, `passenger_type` TEXT NOT NULL, `passenger_type_name` TEXT NOT NULL, `type` TEXT NOT NULL, `description` TEXT NOT NULL, `period` TEXT NOT NULL, `fulfilment_method` TEXT NOT NULL, `zone_name` TEXT NOT NULL, `region_name` TEXT NOT NULL, `is_guest_allowed` INTEGER NOT NULL, `isInSale` INTEGER NOT NULL, `currency` TEXT, `value` REAL, `activateBefore` TEXT, `validFrom` TEXT, `validTo` TEXT, `activeTo` TEXT, `numberOfTrips` INTEGER, `numberOfTripsUsed` INTEGER, `daysValid` TEXT, `timeValid` TEXT, `isValidOnHolidays` INTEGER)");
        // Keyed by the text id, so storing an alert whose id already exists breaks the primary key
        // unless the insert replaces the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `global_alerts` (`severity` TEXT NOT NULL, `isBanner` INTEGER NOT NULL, `regionId` TEXT NOT NULL, `channel` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `dismissed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // row_id is the key, and the text id column has no uniqueness constraint. All thirty
        // columns are NOT NULL, so every value must be present when a row is written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_tickets` (`period` TEXT NOT NULL, `regionId` TEXT NOT NULL, `regionName` TEXT NOT NULL, `description` TEXT NOT NULL, `passengerTypeName` TEXT NOT NULL, `fulfilmentMethod` TEXT NOT NULL, `fareId` TEXT NOT NULL, `activationType` TEXT NOT NULL, `passengerType` TEXT NOT NULL, `name` TEXT NOT NULL, `id` TEXT NOT NULL, `zoneCode` TEXT NOT NULL, `zoneName` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` REAL NOT NULL, `currency` TEXT NOT NULL, `activateBefore` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, `activeTo` TEXT NOT NULL, `numberOfTrips` INTEGER NOT NULL, `numberOfTripsUsed` INTEGER NOT NULL, `daysValid` TEXT NOT NULL, `timeValid` TEXT NOT NULL, `isValidOnHolidays` INTEGER NOT NULL, `fieldMap` TEXT NOT NULL, `delimiter` TEXT NOT NULL, `values` TEXT NOT NULL)");
        // date is the only column in purchase that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_id` TEXT NOT NULL, `date` INTEGER, `value` REAL NOT NULL, `currency` TEXT NOT NULL)");
        // Makes booking_id unique across purchases. A second insert with an existing booking_id
        // fails with a constraint error unless the statement carries a conflict clause.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchase_booking_id` ON `purchase` (`booking_id`)");
        // Deleting a purchase deletes its purchase_ticket rows, but only while foreign key
        // enforcement is on, which onOpen sets. A NULL purchase_id is allowed and is not checked
        // against purchase.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_ticket` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `passenger_type` TEXT NOT NULL, `name` TEXT NOT NULL, `amount` INTEGER NOT NULL, `purchase_id` INTEGER, FOREIGN KEY(`purchase_id`) REFERENCES `purchase`(`row_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets the cascade and any lookup by purchase_id find the child rows without scanning the
        // whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchase_ticket_purchase_id` ON `purchase_ticket` (`purchase_id`)");
        // Keyed by id, so each service id appears once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `lineName` TEXT NOT NULL, `origin` TEXT NOT NULL, `destination` TEXT NOT NULL, `fromHistory` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table read by RoomOpenHelper rather than by any DAO.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row, overwriting any earlier
        // identity string. RoomOpenHelper compares this stored value with the expected one on open
        // to confirm that the file belongs to this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4be8b16dc40ca9eb97d3b69b5fdd56ed')");
      }

      // Used for destructive migration. It removes every entity table but leaves room_master_table
      // in place, so createAllTables can overwrite its row, and then tells each registered
      // callback. mCallbacks is null when no callbacks were registered, which is why this method,
      // onCreate and onOpen check for null first.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FavouriteJourneyEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FavouriteLocationEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `logged_in_user`");
        _db.execSQL("DROP TABLE IF EXISTS `fares_in_basket`");
        _db.execSQL("DROP TABLE IF EXISTS `global_alerts`");
        _db.execSQL("DROP TABLE IF EXISTS `active_tickets`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_ticket`");
        _db.execSQL("DROP TABLE IF EXISTS `service`");
        if (mCallbacks != null) {
          // The size is read once before the loop, so any callback added while the loop runs is
          // not visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only after createAllTables on a brand-new file, not on later opens, so callbacks that
      // seed data see empty tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create, migration and validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so the base class already holds it when the tracker and
        // the callbacks below run.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables named in createInvalidationTracker before any
        // registered callback runs.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS sync triggers before migrations run. None of the tables declared here is
      // an FTS virtual table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing extra runs after migrations; the schema is checked in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after migrations to confirm the file matches what the DAOs
      // expect. For each table it builds the expected TableInfo, reads the actual one with
      // TableInfo.read, and returns a failed result for the first table that differs, with both
      // descriptions in the message; later tables are not checked. The TableInfo.Column arguments
      // are name, type affinity, NOT NULL flag, position in the primary key (0 when not part of
      // it), default value and origin.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of FavouriteJourneyEntity. The initial capacity of 23 matches its column
        // count but does not limit the map. journeyId has primary key position 1 as the only key
        // column, and the two alias columns carry the NOT NULL flag false, as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsFavouriteJourneyEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsFavouriteJourneyEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("selectedHours", new TableInfo.Column("selectedHours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("selectedMinutes", new TableInfo.Column("selectedMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("journeyId", new TableInfo.Column("journeyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("origin_name", new TableInfo.Column("origin_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("origin_id", new TableInfo.Column("origin_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("origin_position", new TableInfo.Column("origin_position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("origin_type", new TableInfo.Column("origin_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("origin_extId", new TableInfo.Column("origin_extId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("origin_locationType", new TableInfo.Column("origin_locationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("origin_folder", new TableInfo.Column("origin_folder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("origin_alias", new TableInfo.Column("origin_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("destination_name", new TableInfo.Column("destination_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("destination_id", new TableInfo.Column("destination_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("destination_position", new TableInfo.Column("destination_position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("destination_type", new TableInfo.Column("destination_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("destination_extId", new TableInfo.Column("destination_extId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("destination_locationType", new TableInfo.Column("destination_locationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("destination_folder", new TableInfo.Column("destination_folder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("destination_alias", new TableInfo.Column("destination_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("selectedTravelTimeOption", new TableInfo.Column("selectedTravelTimeOption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("timeInMillis", new TableInfo.Column("timeInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteJourneyEntity.put("selectedTravelType", new TableInfo.Column("selectedTravelType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the table must have none. An index added to the
        // file but not added here makes the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteJourneyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteJourneyEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteJourneyEntity = new TableInfo("FavouriteJourneyEntity", _columnsFavouriteJourneyEntity, _foreignKeysFavouriteJourneyEntity, _indicesFavouriteJourneyEntity);
        final TableInfo _existingFavouriteJourneyEntity = TableInfo.read(_db, "FavouriteJourneyEntity");
        // equals compares the name, columns, foreign keys and indices. Because the map is keyed by
        // column name, the order of the put calls does not matter, only each column's attributes.
        if (!_infoFavouriteJourneyEntity.equals(_existingFavouriteJourneyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavouriteJourneyEntity(com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyEntity).\n"
                  + " Expected:\n" + _infoFavouriteJourneyEntity + "\n"
                  + " Found:\n" + _existingFavouriteJourneyEntity);
        }
        // FavouriteLocationEntity expects eleven columns, all NOT NULL, including lon and lat.
        // row_id alone has primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsFavouriteLocationEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsFavouriteLocationEntity.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("ext_id", new TableInfo.Column("ext_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("location_type", new TableInfo.Column("location_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteLocationEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteLocationEntity = new TableInfo("FavouriteLocationEntity", _columnsFavouriteLocationEntity, _foreignKeysFavouriteLocationEntity, _indicesFavouriteLocationEntity);
        final TableInfo _existingFavouriteLocationEntity = TableInfo.read(_db, "FavouriteLocationEntity");
        if (!_infoFavouriteLocationEntity.equals(_existingFavouriteLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavouriteLocationEntity(com.obvovik.core.favourites.persistence.favourite.FavouriteLocationEntity).\n"
                  + " Expected:\n" + _infoFavouriteLocationEntity + "\n"
                  + " Found:\n" + _existingFavouriteLocationEntity);
        }
        // logged_in_user expects eight NOT NULL columns, with email as the single key column.
        final HashMap<String, TableInfo.Column> _columnsLoggedInUser = new HashMap<String, TableInfo.Column>(8);
        _columnsLoggedInUser.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("passengerType", new TableInfo.Column("passengerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("isSocialLogin", new TableInfo.Column("isSocialLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoggedInUser.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoggedInUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoggedInUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoggedInUser = new TableInfo("logged_in_user", _columnsLoggedInUser, _foreignKeysLoggedInUser, _indicesLoggedInUser);
        final TableInfo _existingLoggedInUser = TableInfo.read(_db, "logged_in_user");
        if (!_infoLoggedInUser.equals(_existingLoggedInUser)) {
          return new RoomOpenHelper.ValidationResult(false, "logged_in_user(com.obvovik.core.favourites.persistence.user.UserEntity).\n"
                  + " Expected:\n" + _infoLoggedInUser + "\n"
                  + " Found:\n" + _existingLoggedInUser);
        }
        // fares_in_basket expects 28 columns. Thirteen of them, from pricePerDay through
        // isValidOnHolidays excluding the text and flag columns between, carry the NOT NULL flag
        // false. A migration that makes any of them NOT NULL will therefore fail here.
        final HashMap<String, TableInfo.Column> _columnsFaresInBasket = new HashMap<String, TableInfo.Column>(28);
        _columnsFaresInBasket.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("zone_id", new TableInfo.Column("zone_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("fareId", new TableInfo.Column("fareId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("pricePerDay", new TableInfo.Column("pricePerDay", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("pricePerTrip", new TableInfo.Column("pricePerTrip", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("passenger_type", new TableInfo.Column("passenger_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("passenger_type_name", new TableInfo.Column("passenger_type_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("fulfilment_method", new TableInfo.Column("fulfilment_method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("zone_name", new TableInfo.Column("zone_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("region_name", new TableInfo.Column("region_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("is_guest_allowed", new TableInfo.Column("is_guest_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("isInSale", new TableInfo.Column("isInSale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("value", new TableInfo.Column("value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("activateBefore", new TableInfo.Column("activateBefore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("activeTo", new TableInfo.Column("activeTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("numberOfTrips", new TableInfo.Column("numberOfTrips", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("numberOfTripsUsed", new TableInfo.Column("numberOfTripsUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("daysValid", new TableInfo.Column("daysValid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("timeValid", new TableInfo.Column("timeValid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaresInBasket.put("isValidOnHolidays", new TableInfo.Column("isValidOnHolidays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaresInBasket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaresInBasket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaresInBasket = new TableInfo("fares_in_basket", _columnsFaresInBasket, _foreignKeysFaresInBasket, _indicesFaresInBasket);
        final TableInfo _existingFaresInBasket = TableInfo.read(_db, "fares_in_basket");
        if (!_infoFaresInBasket.equals(_existingFaresInBasket)) {
          return new RoomOpenHelper.ValidationResult(false, "fares_in_basket(com.obvovik.core.tickets.persistence.tickets.FareEntity).\n"
                  + " Expected:\n" + _infoFaresInBasket + "\n"
                  + " Found:\n" + _existingFaresInBasket);
        }
        // global_alerts expects nine NOT NULL columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsGlobalAlerts = new HashMap<String, TableInfo.Column>(9);
        _columnsGlobalAlerts.put("severity", new TableInfo.Column("severity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalAlerts.put("isBanner", new TableInfo.Column("isBanner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalAlerts.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalAlerts.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalAlerts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalAlerts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalAlerts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalAlerts.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalAlerts.put("dismissed", new TableInfo.Column("dismissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalAlerts = new TableInfo("global_alerts", _columnsGlobalAlerts, _foreignKeysGlobalAlerts, _indicesGlobalAlerts);
        final TableInfo _existingGlobalAlerts = TableInfo.read(_db, "global_alerts");
        if (!_infoGlobalAlerts.equals(_existingGlobalAlerts)) {
          return new RoomOpenHelper.ValidationResult(false, "global_alerts(com.obvovik.core.alerts.persistance.data.AlertEntity).\n"
                  + " Expected:\n" + _infoGlobalAlerts + "\n"
                  + " Found:\n" + _existingGlobalAlerts);
        }
        // active_tickets expects thirty NOT NULL columns. row_id is the key even though it is
        // declared sixteenth in the CREATE statement, which is fine because only names and
        // attributes are compared.
        final HashMap<String, TableInfo.Column> _columnsActiveTickets = new HashMap<String, TableInfo.Column>(30);
        _columnsActiveTickets.put("period", new TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("regionName", new TableInfo.Column("regionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("passengerTypeName", new TableInfo.Column("passengerTypeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("fulfilmentMethod", new TableInfo.Column("fulfilmentMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("fareId", new TableInfo.Column("fareId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("activationType", new TableInfo.Column("activationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("passengerType", new TableInfo.Column("passengerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("zoneCode", new TableInfo.Column("zoneCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("zoneName", new TableInfo.Column("zoneName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("activateBefore", new TableInfo.Column("activateBefore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("validFrom", new TableInfo.Column("validFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("validTo", new TableInfo.Column("validTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("activeTo", new TableInfo.Column("activeTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("numberOfTrips", new TableInfo.Column("numberOfTrips", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("numberOfTripsUsed", new TableInfo.Column("numberOfTripsUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("daysValid", new TableInfo.Column("daysValid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("timeValid", new TableInfo.Column("timeValid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("isValidOnHolidays", new TableInfo.Column("isValidOnHolidays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("fieldMap", new TableInfo.Column("fieldMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("delimiter", new TableInfo.Column("delimiter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveTickets.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveTickets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveTickets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveTickets = new TableInfo("active_tickets", _columnsActiveTickets, _foreignKeysActiveTickets, _indicesActiveTickets);
        final TableInfo _existingActiveTickets = TableInfo.read(_db, "active_tickets");
        if (!_infoActiveTickets.equals(_existingActiveTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "active_tickets(com.obvovik.core.tickets.persistence.tickets.expired.TicketEntity).\n"
                  + " Expected:\n" + _infoActiveTickets + "\n"
                  + " Found:\n" + _existingActiveTickets);
        }
        // purchase expects date to be the only nullable column, and exactly one index.
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(5);
        _columnsPurchase.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("booking_id", new TableInfo.Column("booking_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(1);
        // The Index arguments are name, unique flag and column list. A file whose booking_id index
        // is not unique, or is named differently, fails validation.
        _indicesPurchase.add(new TableInfo.Index("index_purchase_booking_id", true, Arrays.asList("booking_id")));
        final TableInfo _infoPurchase = new TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(_db, "purchase");
        if (!_infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase(com.obvovik.core.purchase.persistance.purchase.PurchaseEntity).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        // purchase_ticket expects purchase_id to be nullable, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPurchaseTicket = new HashMap<String, TableInfo.Column>(5);
        _columnsPurchaseTicket.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTicket.put("passenger_type", new TableInfo.Column("passenger_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTicket.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTicket.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTicket.put("purchase_id", new TableInfo.Column("purchase_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTicket = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. This describes purchase_id pointing at purchase.row_id
        // with cascade on delete.
        _foreignKeysPurchaseTicket.add(new TableInfo.ForeignKey("purchase", "CASCADE", "NO ACTION", Arrays.asList("purchase_id"), Arrays.asList("row_id")));
        final HashSet<TableInfo.Index> _indicesPurchaseTicket = new HashSet<TableInfo.Index>(1);
        // A non-unique index, because one purchase can own many ticket rows.
        _indicesPurchaseTicket.add(new TableInfo.Index("index_purchase_ticket_purchase_id", false, Arrays.asList("purchase_id")));
        final TableInfo _infoPurchaseTicket = new TableInfo("purchase_ticket", _columnsPurchaseTicket, _foreignKeysPurchaseTicket, _indicesPurchaseTicket);
        final TableInfo _existingPurchaseTicket = TableInfo.read(_db, "purchase_ticket");
        if (!_infoPurchaseTicket.equals(_existingPurchaseTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_ticket(com.obvovik.core.purchase.persistance.purchase.PurchaseTicketEntity).\n"
                  + " Expected:\n" + _infoPurchaseTicket + "\n"
                  + " Found:\n" + _existingPurchaseTicket);
        }
        final HashMap<String, TableInfo.Column> _columnsService = new HashMap<String, TableInfo.Column>(6);
        _columnsService.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("lineName", new TableInfo.Column("lineName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("fromHistory", new TableInfo.Column("fromHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoService = new TableInfo("service", _columnsService, _foreignKeysService, _indicesService);
        final TableInfo _existingService = TableInfo.read(_db, "service");
        if (!_infoService.equals(_existingService)) {
          return new RoomOpenHelper.ValidationResult(false, "service(com.obvovik.core.service.model.ServiceEntity).\n"
                  + " Expected:\n" + _infoService + "\n"
                  + " Found:\n" + _existingService);
        }
        // Reached only when all nine tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4be8b16dc40ca9eb97d3b69b5fdd56ed", "bec25047945bd9b4ddcc89fa4dd3b4d5");
    // configuration.name is the database file name; a null name gives an in-memory database. The
    // callback is how RoomOpenHelper receives create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the builder chooses the SQLite implementation that opens the
    // file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observed queries are refreshed when one of the listed tables changes, and a table left off
  // this list never triggers observers. The names must match the SQL table names exactly, for
  // example logged_in_user rather than an entity class name.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table declared here is an FTS table with shadow content and
    // no views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavouriteJourneyEntity","FavouriteLocationEntity","logged_in_user","fares_in_basket","global_alerts","active_tickets","purchase","purchase_ticket","service");
  }

  // Deletes every row from all nine tables but keeps the schema and room_master_table.
  // assertNotMainThread throws when called on the main thread unless the configuration allows
  // main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks are deferred to commit, so the deletes may run in any order. Here
      // purchase is emptied before purchase_ticket, and the cascade plus the later delete leave no
      // child row pointing at a missing parent when the check runs.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `FavouriteJourneyEntity`");
      _db.execSQL("DELETE FROM `FavouriteLocationEntity`");
      _db.execSQL("DELETE FROM `logged_in_user`");
      _db.execSQL("DELETE FROM `fares_in_basket`");
      _db.execSQL("DELETE FROM `global_alerts`");
      _db.execSQL("DELETE FROM `active_tickets`");
      _db.execSQL("DELETE FROM `purchase`");
      _db.execSQL("DELETE FROM `purchase_ticket`");
      _db.execSQL("DELETE FROM `service`");
      // This only marks success. If any delete throws, this line is skipped and endTransaction
      // rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete failed, so the transaction opened above is always closed.
      super.endTransaction();
      // A FULL WAL checkpoint writes logged pages back into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction opened
      // by the caller is still active. Otherwise it rebuilds the file to release the space freed
      // by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so the
  // base class can match them against converter instances supplied through the configuration. A
  // DAO added to this database needs its own entry here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavouriteLocationDao.class, FavouriteLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouriteJourneyDao.class, FavouriteJourneyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FareDao.class, FareDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TicketDao.class, TicketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlertDao.class, AlertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PurchaseDao.class, PurchaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceDao.class, ServiceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO once it is set, and the
  // second null check inside the lock stops two threads that both saw null from building two
  // instances. The lock is this database object, shared by every getter, so first calls to
  // different getters briefly wait on each other.
  @Override
  public FavouriteLocationDao favouriteLocationDao() {
    if (_favouriteLocationDao != null) {
      return _favouriteLocationDao;
    } else {
      synchronized(this) {
        if(_favouriteLocationDao == null) {
          // The DAO receives this database and runs its statements through it.
          _favouriteLocationDao = new FavouriteLocationDao_Impl(this);
        }
        return _favouriteLocationDao;
      }
    }
  }

  // Same pattern as favouriteLocationDao. The instance is kept for the life of this object.
  @Override
  public FavouriteJourneyDao favouriteJourneyDao() {
    if (_favouriteJourneyDao != null) {
      return _favouriteJourneyDao;
    } else {
      synchronized(this) {
        if(_favouriteJourneyDao == null) {
          _favouriteJourneyDao = new FavouriteJourneyDao_Impl(this);
        }
        return _favouriteJourneyDao;
      }
    }
  }

  // Same locking pattern. clearAllTables removes only rows, so it leaves this cached DAO in place.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same pattern. Repeated calls return the identical FareDao_Impl.
  @Override
  public FareDao fareDao() {
    if (_fareDao != null) {
      return _fareDao;
    } else {
      synchronized(this) {
        if(_fareDao == null) {
          _fareDao = new FareDao_Impl(this);
        }
        return _fareDao;
      }
    }
  }

  // Same pattern, guarded by the same monitor as the other getters.
  @Override
  public AlertDao alertDao() {
    if (_alertDao != null) {
      return _alertDao;
    } else {
      synchronized(this) {
        if(_alertDao == null) {
          _alertDao = new AlertDao_Impl(this);
        }
        return _alertDao;
      }
    }
  }

  // Same pattern. The field is written only inside the synchronized block.
  @Override
  public TicketDao ticketDao() {
    if (_ticketDao != null) {
      return _ticketDao;
    } else {
      synchronized(this) {
        if(_ticketDao == null) {
          _ticketDao = new TicketDao_Impl(this);
        }
        return _ticketDao;
      }
    }
  }

  // Same pattern. The cached DAO is never reset to null after creation.
  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  // Same pattern as the other getters, and the last DAO listed in getRequiredTypeConverters.
  @Override
  public ServiceDao serviceDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }
}
