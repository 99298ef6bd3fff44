/*
 * Splits a character sequence into string tokens at separators found by a bs matcher. A Splitter
 * holds the settings and a Strategy that builds a SplittingIterator for each input. The iterator
 * walks an offset through the text, trims each token with the trimmer, optionally drops empty
 * tokens, and makes the last allowed token swallow the rest of the input. splitToList drains that
 * iterator into an unmodifiable list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Splitter {
  public final Strategy strategy;
  public final boolean trimResults;

  /**
   * Characters for which this matcher's e method is true are cut from both ends of every token.
   */
  public final bs trimmer;

  /**
   * This is the most tokens to return. The final one contains everything left, and
   * Integer.MAX_VALUE means no cap.
   */
  public final int limit;

  /**
   * Defaults are: empty tokens kept, trimmer from bs.f() and no token limit.
   */
  public Splitter(Strategy strategy) {
    this(strategy, false, bs.f(), Integer.MAX_VALUE);
  }

  public Splitter(Strategy strategy, boolean trimResults, bs trimmer, int limit) {
    this.strategy = strategy;
    this.trimResults = trimResults;
    this.trimmer = trimmer;
    this.limit = limit;
  }

  public static Splitter onChar(char separator) {
    return onMatcher(bs.d(separator));
  }

  /**
   * The matcher's c method finds the next separator index at or after start, and -1 means none
   * remain. Every separator is one character long, so the next token starts at the match index
   * plus one.
   */
  public static Splitter onMatcher(bs separatorMatcher) {
    pb2.j(separatorMatcher);

    return new Splitter(
        new Strategy() {
          @Override
          public SplittingIterator split(final Splitter splitter, final CharSequence toSplit) {
            return new SplittingIterator(splitter, toSplit) {
              @Override
              public int separatorStart(int start) {
                return separatorMatcher.c(toSplit, start);
              }

              @Override
              public int separatorEnd(int separatorPosition) {
                return separatorPosition + 1;
              }
            };
          }
        });
  }

  /**
   * The iterator is consumed fully, and the returned list cannot be modified.
   */
  public List<String> splitToList(CharSequence sequence) {
    pb2.j(sequence);

    Iterator<String> iterator = splitIterator(sequence);
    List<String> result = new ArrayList<String>();

    while (iterator.hasNext()) {
      result.add(iterator.next());
    }

    return Collections.unmodifiableList(result);
  }

  public final Iterator<String> splitIterator(CharSequence sequence) {
    return strategy.split(this, sequence);
  }

  public interface Strategy {
    Iterator<String> split(Splitter splitter, CharSequence toSplit);
  }

  public abstract static class SplittingIterator extends s<String> {
    public final boolean trimResults;

    public final bs trimmer;

    public final CharSequence toSplit;

    public int limit;

    public int offset = 0;

    /**
     * The limit is copied into a mutable field, so counting down here never changes the Splitter's
     * setting.
     */
    public SplittingIterator(Splitter splitter, CharSequence toSplit) {
      trimmer = getTrimmer(splitter);
      trimResults = isTrimResults(splitter);
      limit = getLimit(splitter);
      this.toSplit = toSplit;
    }

    /**
     * For example, splitting "a,b" on ',' works like this. The first call finds the separator at
     * 1, moves offset to 2 and returns "a". The second call finds no separator, takes the end as
     * 3, sets offset to -1 and returns "b". The third call skips the loop and signals the end
     * through c(). With trimResults off, "a,,b" yields "a", "" and "b".
     */
    @Override
    public String b() {
      int end;
      int start = offset;
      while (offset != -1) {
        end = separatorStart(offset);

        if (end == -1) {
          end = toSplit.length();
          offset = -1;
        } else {
          offset = separatorEnd(end);
        }
        if (offset == start) {
          // An empty separator match makes no progress: step one character forward.
          offset = offset + 1;
          if (offset > toSplit.length()) {
            offset = -1;
          }
          continue;
        }

        // Narrow the token bounds with the trimmer.
        while (start < end && trimmer.e(toSplit.charAt(start))) {
          start++;
        }
        while (end > start && trimmer.e(toSplit.charAt(end - 1))) {
          end--;
        }

        // trimResults only decides whether an empty token is dropped. The trimming above runs
        // either way.
        if (trimResults && start == end) {
          // Skip the empty token and go on from the next offset.
          start = offset;
          continue;
        }

        // For example, with limit 2 on "a,b,c", the first token "a" lowers limit to 1. The next
        // token then starts at 2 but extends to the end, so it returns "b,c".
        if (limit == 1) {
          // Last allowed token: take the rest of the input.
          end = toSplit.length();
          offset = -1;

          // Trim the end of the remainder.
          while (end > start && trimmer.e(toSplit.charAt(end - 1))) {
            end--;
          }
        } else {
          --limit;
        }
        return toSplit.subSequence(start, end).toString();
      }
      // No token left.
      return c();
    }

    /**
     * This returns the index just past a separator that starts at the given position, which
     * becomes the next token's start.
     */
    public abstract int separatorEnd(int separatorPosition);

    /**
     * This returns the index of the next separator at or after start, or -1 when the input has no
     * more separators.
     */
    public abstract int separatorStart(int start);
  }

  /**
   * These static accessors let the iterator constructor copy the Splitter's settings.
   */
  public static bs getTrimmer(Splitter splitter) {
    return splitter.trimmer;
  }

  public static boolean isTrimResults(Splitter splitter) {
    return splitter.trimResults;
  }

  public static int getLimit(Splitter splitter) {
    return splitter.limit;
  }
}
