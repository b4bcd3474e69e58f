// Stand-in for WorkManager's ConstraintController (current value, callback, updateCallback).
package app.observers;

public abstract class ObserverEntry {
    public Object state;
    public Object listener;

    public abstract void onStateChanged(Object listener, Object state);
}
