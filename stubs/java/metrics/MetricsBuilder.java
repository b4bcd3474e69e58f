// Stand-in for datatransport's ClientMetrics.Builder.
package metrics;

import java.util.ArrayList;

public class MetricsBuilder {
    public Object window;
    /**
     * This starts null, while ClientMetrics.Builder starts with an empty list.
     */
    public ArrayList<Object> sources;
    public Object globals;
    public String namespace;
}
