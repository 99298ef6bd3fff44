/*
 * Callbacks that receive a JDBC Statement for a single run, a sized batch, or a row insert or
 * update.
 */
package unnamed;

import java.sql.Statement;

public interface StatementHandler {
    void handleStatement(Statement statement);

    void handleBatch(Statement statement, int size);

    void handleInsert(Statement statement, String table, RowData row);

    void handleUpdate(Statement statement, String table, RowData row);
}
