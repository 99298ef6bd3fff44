/*
 * Callback base where only onResult must be implemented; onStart is an optional no-op hook.
 */
package unnamed;

public abstract class ResultCallback3<S> {
    public void onStart() {}
    public abstract void onResult(S response);
}
