package unnamed;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} which returns the result of a snapshot source.
 */
public final class SnapshotCallable implements Callable {

  public final SnapshotSource source;

  public SnapshotCallable(SnapshotSource source) {
    this.source = source;
  }

  @Override
  public final Object call() {
    return new SnapshotResult(source.value);
  }
}
