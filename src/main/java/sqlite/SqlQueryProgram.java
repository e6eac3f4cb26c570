package sqlite;

/**
 * A query's SQL and the binding of its arguments to a compiled program.
 */
public interface SqlQueryProgram {

    String sql();

    void bind(SqliteProgram statement);
}
