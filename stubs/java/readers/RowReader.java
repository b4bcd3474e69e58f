// Stand-in for SQLiteEventStore's loadClientMetrics cursor lambda: sums dropped events per log source.
package readers;

import android.database.Cursor;
import health.ClientHealth;
import java.util.HashMap;
import metrics.MetricsBuilder;
import persistence.EventStore;

public final class RowReader {
    private final HashMap<String, Long> counts;
    private final MetricsBuilder builder;

    @SuppressWarnings("unchecked")
    public RowReader(EventStore store, HashMap counts, MetricsBuilder builder, int kind) {
        this.counts = counts;
        this.builder = builder;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            Long sum = counts.get(source);
            // The reason is ignored here, while SQLiteEventStore keeps a count per source and
            // reason.
            counts.put(source, (sum == null ? 0 : sum) + cursor.getLong(2));
        }
        return new ClientHealth(counts, builder.namespace);
    }
}
