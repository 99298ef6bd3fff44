package unnamed;

import com.bumptech.glide.util.Preconditions;

import java.util.Iterator;

/**
 * Implementation of an {@link Iterator} that transforms the type of an underlying iterator on the
 * fly.
 */
public abstract class TransformedIterator<F, T>
    implements Iterator<T> {
  public final Iterator<? extends F> delegate;

  public TransformedIterator(Iterator<? extends F> backingIterator) {
    this.delegate = Preconditions.checkNotNull(backingIterator);
  }

  /**
   * Maps an element of the underlying iterator to the value returned by {@link #next()}.
   */
  public abstract T transform(F from);

  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final T next() {
    return transform(delegate.next());
  }

  @Override
  public final void remove() {
    delegate.remove();
  }
}
