/*
 * Pairs a callback with a registry. The constructor sets both fields first, then wraps itself in a
 * ListenerAdapter and registers it, so construction alone subscribes.
 */
package unnamed;

public final class ConnectionHolder {

  public final ListenerAdapter adapter;
  public final Listeners.Callback listener;
  public final ListenerRegistry registry;

  public ConnectionHolder(ListenerRegistry registry, Listeners.Callback listener) {
    this.listener = listener;
    this.registry = registry;
    this.adapter = new ListenerAdapter(this);
    registry.addListener(adapter);
  }

  public static Listeners.Callback getListener(ConnectionHolder connectionHolder) {
    return connectionHolder.listener;
  }
}
