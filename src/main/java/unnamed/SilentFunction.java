/*
 * Function registered under the name "silent" whose call returns the function object itself,
 * whatever context and arguments it gets.
 */
package unnamed;

import java.util.List;

public final class SilentFunction extends BaseFunction {
    public SilentFunction(SnapshotResult unused, String unused2) {
        super("silent");
    }

    @Override
    public final CompletionValue call(EvaluationContext context, List unusedList) {
        return this;
    }
}
