package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads and binds a column as a primitive long.
 */
public interface LongColumnBinder extends SqlTypeDescriptor<Long> {
	/**
	 * Reads the long value of the given column from the result set.
	 */
	long readValue(ResultSet rs, int index);

	/**
	 * Binds the long value to the given parameter of the statement.
	 */
	void bindValue(PreparedStatement st, int index, long value) throws SQLException;
}
