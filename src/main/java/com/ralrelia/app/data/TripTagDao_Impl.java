/*
 * Stores and reads the links between trips and tags in the trip_tag_cross_ref table through Room.
 * Each write is a suspending call run by CoroutinesRoom.execute and wrapped in its own
 * transaction. getTagIdsForTrip instead returns a Flow that re-runs its query whenever that table
 * changes. The insert adapter and the delete statement are built once in the constructor and
 * reused by every call.
 */
package com.ralrelia.app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripTagDao_Impl implements TripTagDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<TripTagCrossRef> insertionAdapterOfTripTagCrossRef;

  private final SharedSQLiteStatement preparedStmtOfDeleteTagsForTrip;

  public TripTagDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfTripTagCrossRef = new EntityInsertionAdapter<TripTagCrossRef>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a constraint conflict the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `trip_tag_cross_ref` (`tripId`,`tagId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TripTagCrossRef entity) {
        // Bind indexes are 1-based and follow the column order in the query: tripId goes to slot 1
        // and tagId to slot 2.
        statement.bindLong(1, entity.getTripId());
        statement.bindLong(2, entity.getTagId());
      }
    };
    this.preparedStmtOfDeleteTagsForTrip = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM trip_tag_cross_ref WHERE tripId = ?";
      }
    };
  }

  @Override
  public Object insertTripTagCrossRef(final TripTagCrossRef crossRef,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only if the insert does not throw. Otherwise
          // endTransaction in the finally block rolls the write back.
          insertionAdapterOfTripTagCrossRef.insert(crossRef);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertTripTagCrossRefs(final List<TripTagCrossRef> crossRefs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // All rows in the list share one transaction. If the third of five inserts throws, none
          // of the five are kept.
          insertionAdapterOfTripTagCrossRef.insert(crossRefs);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteTagsForTrip(final int tripId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is shared and reused, so it is released in the outer finally block even
        // when the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteTagsForTrip.acquire();
        _stmt.bindLong(1, tripId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfDeleteTagsForTrip.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Integer>> getTagIdsForTrip(final int tripId) {
    final String _sql = "SELECT tagId FROM trip_tag_cross_ref WHERE tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, tripId);
    // The false flag means the query runs outside a transaction. The table list names what the
    // Flow observes, so any write to trip_tag_cross_ref triggers a fresh query and a new emission.
    return CoroutinesRoom.createFlow(db, false, new String[] {"trip_tag_cross_ref"}, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is presized from the row count. A trip with no tags yields an empty list, not
          // null.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getInt(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The Flow may re-run the query many times, so the query object is released only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since both columns are plain integers.
    return Collections.emptyList();
  }
}
