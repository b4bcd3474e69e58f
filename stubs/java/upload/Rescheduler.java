// Stand-in for datatransport's WorkInitializer (its event store and work scheduler).
package upload;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public class Rescheduler {
    public final Object store;
    public final WorkScheduler scheduler;

    public Rescheduler(Object store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
