/*
 * Maps one Java type to a JDBC SQL type code. Subclasses supply the name; this base reads values
 * from a ResultSet, binds them to a PreparedStatement and renders a type string. Equality and
 * hashing come from the descriptor getters, so descriptors that match on those getters are equal
 * even across classes.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class AbstractSqlType<T> implements SqlTypeDescriptor<T> {

  public final Class<T> javaType;
  public final int sqlType;

  public AbstractSqlType(final Class<T> javaType, final int sqlType) {
    this.javaType = javaType;
    this.sqlType = sqlType;
  }

  @Override
  public abstract Object getName();

  @Override
  public int getSqlType() {
    return sqlType;
  }

  @Override
  public String getSuffix() {
    return null;
  }

  @Override
  public boolean hasLength() {
    return false;
  }

  @Override
  public Integer getLength() {
    return null;
  }

  @Override
  public boolean equals(final Object o) {
    // Compares through the SqlTypeDescriptor getters, not fields. hashCode leaves out hasLength,
    // which stays consistent because equal objects still hash alike.
    return o instanceof SqlTypeDescriptor &&
        ObjectsUtil.equal(getName(), ((SqlTypeDescriptor) o).getName()) &&
        getSqlType() == ((SqlTypeDescriptor) o).getSqlType() &&
        hasLength() == ((SqlTypeDescriptor) o).hasLength() &&
        ObjectsUtil.equal(getSuffix(), ((SqlTypeDescriptor) o).getSuffix()) &&
        ObjectsUtil.equal(getLength(), ((SqlTypeDescriptor) o).getLength());
  }

  @Override
  public int hashCode() {
    return ObjectsUtil.hash(
            getName(),
            getSqlType(),
            getLength(),
            getSuffix());
  }

  @Override
  public T get(final ResultSet rs, final int position) throws SQLException {
    // A driver value of another class makes cast throw ClassCastException. wasNull must be checked
    // after getObject so that SQL NULL comes back as null.
    final T obj = javaType.cast(rs.getObject(position));
    return !rs.wasNull() ? obj : null;
  }

  @Override
  public void set(final PreparedStatement st, final int position, final T value) throws SQLException {
    if(value == null)
      st.setNull(position, sqlType);
    else
      st.setObject(position, value, sqlType);
  }

  @Override
  public String toString() {
    final StringBuilder type = new StringBuilder();
    type.append(getName());

    // With name VARCHAR, length 255 and suffix NOT NULL this yields VARCHAR(255) NOT NULL; the
    // inherited defaults give just the name.
    if(hasLength()) {
      type.append("(");
      type.append(getLength());
      type.append(")");
    }

    if(getSuffix() != null) {
      type.append(" ");
      type.append(getSuffix());
    }

    return type.toString();
  }
}
