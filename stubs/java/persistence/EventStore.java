// Stand-in for datatransport's SQLiteEventStore: the members the merged ItemClickListener uses.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import readers.RowReader;
import runtime.QueryFunction;

public class EventStore {
    public interface Clock { long getTime(); }

    public static class Config { public long maxAgeMillis; }

    private final SQLiteDatabase database;
    public final Clock clock;
    public final Config config;

    public EventStore(SQLiteDatabase database, Clock clock, Config config) {
        this.database = database;
        this.clock = clock;
        this.config = config;
    }

    /**
     * This returns the given database, while SQLiteEventStore's getDb retries a locked one until a
     * timeout.
     */
    public SQLiteDatabase getDatabase() { return database; }

    /** Applies the reader to the cursor and closes it. */
    public static Object readRows(Cursor cursor, RowReader reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
        // These statements run outside a transaction, unlike SQLiteEventStore, which runs them
        // inside one.
        database.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[]{logSource, reason.getNumber()});
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.getNumber()});
    }

    public Object inTransaction(QueryFunction function) {
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
