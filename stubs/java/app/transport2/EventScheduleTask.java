// Stand-in for datatransport DefaultScheduler's critical-section lambda: persists the event and schedules an upload.
package app.transport2;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventScheduleTask implements SynchronizationGuard.CriticalSection<Object> {
    private final TransportRuntime runtime;
    private final TransportContext context;
    private final EventInternal event;

    /**
     * The kind argument is ignored.
     */
    public EventScheduleTask(TransportRuntime runtime, TransportContext context, EventInternal event, int kind) {
        this.runtime = runtime;
        this.context = context;
        this.event = event;
    }

    @Override public Object execute() {
        runtime.eventStore.persist(context, event);
        runtime.workScheduler.schedule(context, 1);
        return null;
    }
}
