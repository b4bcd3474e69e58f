// Stand-in for datatransport's ClientMetrics as the event store builds it (counts of dropped events per log source).
package health;

import java.util.Map;

public final class ClientHealth {
    public static int defaultCode;

    public final Map<String, Long> droppedBySource;
    public final String namespace;

    public ClientHealth(Map<String, Long> droppedBySource, String namespace) {
        this.droppedBySource = droppedBySource;
        this.namespace = namespace;
    }
}
