package unnamed;

/**
 * Callback receiving a result together with an accompanying value.
 */
public interface ResultCallback2 {
    /**
     * The second argument is untyped; its meaning is set by the caller.
     */
    void onResult(ResultHolder result, Object o);
}
