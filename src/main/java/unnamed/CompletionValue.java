/*
 * Common contract for script values as an interpreter sees them. Each value can resolve itself,
 * convert to a number, string or boolean, be iterated, or take a named call within an execution
 * scope. The constants are shared singletons for normal completion, undefined, the three
 * control-flow signals, the two booleans and the empty string.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public interface CompletionValue {
    CompletionValue NORMAL = new NormalValue();
    CompletionValue UNDEFINED = new UndefinedValue();
    CompletionValue CONTINUE = new ControlFlowValue("continue");
    CompletionValue BREAK = new ControlFlowValue("break");
    CompletionValue RETURN = new ControlFlowValue("return");
    CompletionValue TRUE_VALUE = new BooleanValue(Boolean.TRUE);
    CompletionValue FALSE_VALUE = new BooleanValue(Boolean.FALSE);
    CompletionValue EMPTY_STRING = new StringValue("");

    CompletionValue resolve();
    Double toNumber();
    String asString();
    Boolean asBoolean();
    Iterator getIterator();
    CompletionValue call(String name, ExecutionScope scope, List args);
}
