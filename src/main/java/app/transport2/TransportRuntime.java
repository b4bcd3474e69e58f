package app.transport2;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Holds the collaborators that a kind-0 VideoOpenTask uses, each set once in the constructor. The
 * logger is named after the library's TransportRuntime, not this class.
 */
public final class TransportRuntime implements TransportRuntimeApi {
    public static final Logger logger = Logger.getLogger(com.google.android.datatransport.runtime.TransportRuntime.class.getName());

    public final Executor executor;
    public final BackendRegistry backends;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final SynchronizationGuard scheduler;

    public TransportRuntime(Executor executor, BackendRegistry backends, EventStore eventStore, WorkScheduler workScheduler, SynchronizationGuard scheduler) {
        this.executor = executor;
        this.backends = backends;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.scheduler = scheduler;
    }
}
