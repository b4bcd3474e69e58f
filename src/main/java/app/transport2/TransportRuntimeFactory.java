package app.transport2;

import backends.BackendRegistry;

import storage.EventStore;
import work.WorkScheduler;
import sync.SyncGuard;

import inject.InstanceProvider;

import factory.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Every get() builds a new TransportRuntime and nothing is cached. Whether collaborators are
 * shared between runtimes depends on the providers.
 */
public final class TransportRuntimeFactory implements Factory {
    public final Provider executorProvider;
    public final Provider backendsProvider;
    public final InstanceProvider eventStoreProvider;
    public final Provider workSchedulerProvider;
    public final Provider schedulerProvider;

    public TransportRuntimeFactory(Provider executorProvider, Provider backendsProvider, InstanceProvider eventStoreProvider, Provider workSchedulerProvider, Provider schedulerProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        Executor executor = (Executor) this.executorProvider.get();
        BackendRegistry backends = (BackendRegistry) this.backendsProvider.get();
        EventStore eventStore = (EventStore) this.eventStoreProvider.get();
        WorkScheduler workScheduler = (WorkScheduler) this.workSchedulerProvider.get();
        SyncGuard scheduler = (SyncGuard) this.schedulerProvider.get();
        return new TransportRuntime(executor, backends, eventStore, workScheduler, scheduler);
    }
}
