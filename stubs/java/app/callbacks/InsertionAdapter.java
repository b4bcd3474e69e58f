// Stand-in for the Room EntityInsertionAdapter that WorkTagDao_Impl builds on its database.
package app.callbacks;

public final class InsertionAdapter {
    /**
     * Ignores both arguments; Room's adapter binds and inserts rows.
     */
    public InsertionAdapter(Object database, int kind) {}
}
