// Stand-in for SQLiteEventStore's loadActiveContexts lambda: the transport contexts that have pending events.
package runtime;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import com.google.android.datatransport.runtime.TransportContext;
import java.util.ArrayList;
import java.util.List;

public final class QueryFunction {
    public QueryFunction(int kind) {}

    public Object apply(SQLiteDatabase db) {
        List<TransportContext> contexts = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0])) {
            while (c.moveToNext()) {
                TransportContext.Builder b = TransportContext.builder().setBackendName(c.getString(1))
                        .setPriority(com.google.android.datatransport.runtime.util.PriorityMapping.valueOf(c.getInt(2)));
                String extras = c.getString(3);
                contexts.add(b.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT)).build());
            }
        }
        return contexts;
    }
}
