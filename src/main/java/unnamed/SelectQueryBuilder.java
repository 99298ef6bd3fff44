/*
 * Writes the head of a SELECT statement into the context's SqlBuilder: SELECT, DISTINCT when the
 * query asks for it, the columns or an asterisk, then FROM, and finally calls context.finish().
 */
package unnamed;

import java.util.Set;

public class SelectQueryBuilder implements QueryEncoder<SelectQuery>
{
    @Override
    public void encode(QueryContext context, SelectQuery query)
    {
        SqlBuilder builder = context.builder();
        builder.keyword(SqlKeyword.SELECT);
        if (query.isDistinct())
            builder.keyword(SqlKeyword.DISTINCT);

        Set<Attribute<?>> columns = query.getColumns();
        // A null or empty column set selects every column with *.
        if (columns == null || columns.isEmpty())
        {
            builder.appendRaw("*");
        }
        else
        {
            builder.appendItems(columns, new SqlBuilder.ItemVisitor<Attribute<?>>()
            {
                @Override
                public void visit(SqlBuilder builder, Attribute<?> item)
                {
                    context.appendColumn(item);
                }
            });
        }

        builder.keyword(SqlKeyword.FROM);
        context.finish();
    }
}
