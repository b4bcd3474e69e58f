// Stand-in for AbstractFuture.Cancellation (the value of a cancelled future).
package app.futures;

public final class StopException {
    public final boolean wasInterrupted;

    public StopException(boolean wasInterrupted) { this.wasInterrupted = wasInterrupted; }
}
