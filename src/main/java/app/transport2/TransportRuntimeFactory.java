/*
 * Builds a TransportRuntime by asking each of its five holders for one collaborator and passing
 * them to the constructor in the order executor, backend registry, event store, work scheduler,
 * synchronization guard.
 */
package app.transport2;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class TransportRuntimeFactory implements Factory {
    public final Provider executorProvider;
    public final Provider backendsProvider;
    /**
     * The event store comes from an InstanceFactory, a holder of one fixed instance, rather than
     * from a plain Provider like the other four collaborators.
     */
    public final InstanceFactory eventStoreProvider;
    public final Provider workSchedulerProvider;
    public final Provider schedulerProvider;

    public TransportRuntimeFactory(Provider executorProvider, Provider backendsProvider, InstanceFactory eventStoreProvider, Provider workSchedulerProvider, Provider schedulerProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Each call builds a new TransportRuntime; nothing is cached, so two calls give two runtimes
     * even when the providers hand back the same collaborators.
     */
    @Override
    public final Object get() {
        // The providers are untyped, so a provider that yields the wrong type fails here with a
        // ClassCastException before any runtime is built.
        Executor executor = (Executor) this.executorProvider.get();
        BackendRegistry backends = (BackendRegistry) this.backendsProvider.get();
        EventStore eventStore = (EventStore) this.eventStoreProvider.get();
        WorkScheduler workScheduler = (WorkScheduler) this.workSchedulerProvider.get();
        SynchronizationGuard scheduler = (SynchronizationGuard) this.schedulerProvider.get();
        return new TransportRuntime(executor, backends, eventStore, workScheduler, scheduler);
    }
}
