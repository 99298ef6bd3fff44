/*
 * Base for read-only random-access lists. Subclasses supply size and get, and iteration, search,
 * copying, hashing and sublists are built on those two. Every mutator throws
 * UnsupportedOperationException. The static factories and the Builder funnel into
 * construct(Object[], int), which returns the shared empty list for size zero or a
 * RegularImmutableList over the array. Sublists are views that shift indexes by an offset into the
 * parent rather than copying.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class ImmutableList<E> extends ImmutableCollection<E>
    implements List<E>, RandomAccess {

  @Override
  public UnmodifiableIterator<E> iterator() {
    return listIterator();
  }

  @Override
  public UnmodifiableListIterator<E> listIterator() {
    return listIterator(0);
  }

  @Override
  public UnmodifiableListIterator<E> listIterator(final int index) {
    // Allows index equal to size, which starts the iterator past the last element. An empty list
    // reuses the shared EMPTY_ITR instead of allocating.
    Checks.checkPositionIndex(index, size());
    if (isEmpty()) {
      return (UnmodifiableListIterator<E>) EMPTY_ITR;
    }
    return new ListItr<E>(this, index);
  }

  /**
   * Walks by index, fetching each element through the owning list's get.
   */
  public static class ListItr<E> extends IndexedIterator<E> {
    public final ImmutableList<E> list;

    public ListItr(ImmutableList<E> list, int index) {
      super(list.size(), index);
      this.list = list;
    }

    @Override
    public E get(int index) {
      return list.get(index);
    }
  }

  @Override
  public int indexOf(Object object) {
    // Null is never searched for and yields -1, so contains(null) is false.
    return (object == null) ? -1 : ListUtils.indexOfImpl(this, object);
  }

  @Override
  public int lastIndexOf(Object object) {
    return (object == null) ? -1 : ListUtils.lastIndexOfImpl(this, object);
  }

  @Override
  public boolean contains(Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[offset + i] = get(i);
    }
    return offset + size;
  }

  @Override
  @Deprecated
  public final ImmutableList<E> asList() {
    return this;
  }

  /**
   * The mutators are final, so no subclass can make the list writable.
   */
  @Override
  @Deprecated
  public final void add(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean addAll(int index, Collection<? extends E> elements) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final E remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final E set(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ImmutableList<E> subList(int fromIndex, int toIndex) {
    // A span covering the whole list returns this, and an empty span returns the shared empty
    // list. For a list of 5, subList(1, 3) gives a view with offset 1 and length 2.
    Checks.checkPositionIndexes(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    if (length == size()) {
      return this;
    }
    if (length == 0) {
      return ImmutableList.of();
    }
    return createSubList(fromIndex, toIndex);
  }

  public ImmutableList<E> createSubList(int fromIndex, int toIndex) {
    return new SubList(fromIndex, toIndex - fromIndex);
  }

  /**
   * Shared by every empty list. The cast in listIterator holds because it never yields an element.
   */
  public static final UnmodifiableListIterator<Object> EMPTY_ITR =
      new ListItr<>(RegularImmutableList.EMPTY, 0);

  @Override
  public boolean equals(Object obj) {
    return ListUtils.equalsImpl(this, obj);
  }

  @Override
  public int hashCode() {
    // For elements a and b the result is 31 * (31 + a.hashCode()) + b.hashCode(); each element's
    // hashCode is called directly.
    int hashCode = 1;
    int n = size();
    for (int i = 0; i < n; i++) {
      hashCode = 31 * hashCode + get(i).hashCode();

      hashCode = ~~hashCode;
    }
    return hashCode;
  }

  public static <E> ImmutableList<E> asImmutableList(Object[] elements) {
    return construct(elements, elements.length);
  }

  /** Returns a new immutable list containing the specified elements. */
  public static <E> ImmutableList<E> construct(Object... elements) {
    // Passes the varargs through ObjectArrays.b before wrapping.
    return asImmutableList(ObjectArrays.b(elements));
  }

  /** Returns an immutable list containing the given elements, in order. */
  public static <E> ImmutableList<E> copyOf(Collection<? extends E> elements) {
    // An immutable source is reused as is, unless asList reports a partial view such as a SubList.
    // That is copied to an array so the result is not bound to a larger backing array.
    if (elements instanceof ImmutableCollection) {
      ImmutableList<E> list = ((ImmutableCollection<E>) elements).asList();
      return list.isPartialView() ? asImmutableList(list.toArray()) : list;
    }
    return construct(elements.toArray());
  }

  /** Returns an immutable list containing the given elements, in order. */
  public static <E> ImmutableList<E> copyOfArray(final E[] elements) {
    return (elements.length == 0)
        ? ImmutableList.of()
        : construct((Object[]) elements.clone());
  }

  /** Views the array as an immutable list; does not copy. */
  public static <E> ImmutableList<E> construct(Object[] elements, int size) {
    if (size == 0) {
      return ImmutableList.of();
    }
    return new RegularImmutableList<>(elements, size);
  }

  public static <E> ImmutableList<E> of() {
    return (ImmutableList<E>) RegularImmutableList.EMPTY;
  }

  public static <E> ImmutableList<E> of(E element) {
    return construct(element);
  }

  public static <E> ImmutableList<E> of(E e1, E e2) {
    return construct(e1, e2);
  }

  public static <E> ImmutableList<E> of(E e1, E e2, E e3, E e4, E e5) {
    return construct(e1, e2, e3, e4, e5);
  }

  /**
   * Returns a builder that creates immutable lists whose {@code iterator()} traverses the lists in
   * the same order as the {@code Builder}.
   */
  public static <E> Builder<E> builder() {
    return new Builder<>();
  }

  /** A builder for creating immutable list instances. */
  public static final class Builder<E> extends ImmutableCollection.ArrayBasedBuilder<E> {
    /**
     * Starts with room for four elements.
     */
    public Builder() {
      this(4);
    }

    /**
     * Returns a newly-created {@code ImmutableList} based on the contents of the {@code Builder}.
     */
    public ImmutableList<E> build() {
      // Sets the inherited forceCopy flag before contents is handed to construct, which wraps that
      // array without copying it.
      forceCopy = true;
      return ImmutableList.construct(contents, size);
    }

    public Builder(int initialCapacity) {
      super(initialCapacity);
    }

    @Override
    public Builder<E> add(E element) {
      super.d(element);
      return this;
    }

    public Builder<E> addAll(
        Iterable<? extends E> elements) {
      super.b(elements);
      return this;
    }

  }

  /**
   * A view of a range of the enclosing list: index i maps to parent index i + offset, and get
   * first checks i against length.
   */
  public class SubList extends ImmutableList<E> {
    public final transient int offset;
    public final transient int length;

    public SubList(int offset, int length) {
      this.offset = offset;
      this.length = length;
    }

    @Override
    public int size() {
      return length;
    }

    @Override
    public E get(int index) {
      Checks.checkElementIndex(index, length);
      return ImmutableList.this.get(index + offset);
    }

    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
      Checks.checkPositionIndexes(fromIndex, toIndex, length);
      // Nested ranges are converted to parent indexes, so a sublist of a sublist is again a single
      // view on the outer list.
      return ImmutableList.this.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public boolean isPartialView() {
      return true;
    }

    @Override
    public int internalArrayStart() {
      return ImmutableList.this.internalArrayStart() + offset;
    }

    @Override
    public int internalArrayEnd() {
      // With parent start 0, offset 1 and length 2, the view covers array slots 1 and 2 and the
      // end is 3.
      return ImmutableList.this.internalArrayStart() + offset + length;
    }

    @Override
    public Object[] internalArray() {
      return ImmutableList.this.internalArray();
    }
  }

}
