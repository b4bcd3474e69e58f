// Stand-in for WorkManager's WorkGenerationalId (the id a finished work is reported under).
package app.callbacks;

public final class ResultHolder {
    public final String workSpecId;

    public ResultHolder(String workSpecId) { this.workSpecId = workSpecId; }
}
