// Stand-in for datatransport's Scheduler interface, which the DefaultScheduler-like TransportRuntime implements.
package app.transport2;

/**
 * Declares no schedule method, unlike datatransport's Scheduler.
 */
public interface TransportRuntimeApi {
}
