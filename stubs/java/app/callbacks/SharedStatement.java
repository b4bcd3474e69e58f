// Stand-in for the Room SharedSQLiteStatement that WorkTagDao_Impl builds on its database.
package app.callbacks;

public final class SharedStatement {
    /**
     * Ignores both arguments; Room's statement compiles and runs SQL.
     */
    public SharedStatement(Object database, int kind) {}
}
