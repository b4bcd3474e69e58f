// Stand-in for datatransport's Uploader (its client-health metrics store).
package upload;

public class MetricsUploader {
    public final Object metricsStore;

    public MetricsUploader(Object metricsStore) { this.metricsStore = metricsStore; }
}
