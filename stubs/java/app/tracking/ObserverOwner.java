// Stand-in for WorkManager's ConstraintTracker (its current state).
package app.tracking;

public class ObserverOwner {
    public volatile Object currentState;
}
