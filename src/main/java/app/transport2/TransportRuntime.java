package app.transport2;

import runtime.TransportHub;

import backends.BackendRegistry;

import storage.EventStore;
import work.WorkScheduler;
import sync.SyncGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Holds the collaborators that a kind-0 VideoOpenTask uses, each set once in the constructor. The
 * logger is named after TransportHub, not this class.
 */
public final class TransportRuntime implements TransportRuntimeApi {
    public static final Logger logger = Logger.getLogger(TransportHub.class.getName());

    public final Executor executor;
    public final BackendRegistry backends;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final SyncGuard scheduler;

    public TransportRuntime(Executor executor, BackendRegistry backends, EventStore eventStore, WorkScheduler workScheduler, SyncGuard scheduler) {
        this.executor = executor;
        this.backends = backends;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.scheduler = scheduler;
    }
}
