/*
 * Keeps a window of weighted float samples whose total weight is capped, and answers weighted
 * percentile queries over it. The samples live in one list that is sorted lazily, by insertion
 * order for trimming or by value for queries, and sortState records which order is current.
 * Removed samples are recycled through a small pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WeightedPercentileTracker {
    public static final Comparator<Sample> BY_SEQUENCE = new Comparator<Sample>() {
        @Override
        public int compare(final Sample a, final Sample b) {
            return a.sequence - b.sequence;
        }
    };
    public static final Comparator<Sample> BY_VALUE = new Comparator<Sample>() {
        @Override
        public int compare(final Sample a, final Sample b) {
            return Float.compare(a.value, b.value);
        }
    };
    public final Sample[] samplePool;
    public final ArrayList<Sample> samples;
    public final int maxWeight;
    public int totalWeight;
    public int sequenceCounter;
    public int poolSize;
    /**
     * -1 means unsorted, 0 sorted by value and 1 sorted by sequence; a sort runs only when the
     * wanted order differs.
     */
    public int sortState;

    public WeightedPercentileTracker(final int maxWeight) {
        this.maxWeight = maxWeight;
        // The pool holds at most five recycled samples; any others are simply dropped.
        this.samplePool = new Sample[5];
        this.samples = new ArrayList<Sample>();
        this.sortState = -1;
    }

    public void add(final int weight, final float value) {
        // Trimming removes from index 0, so the list must be in insertion order first.
        this.sortBySequence();
        Sample newSample;
        if (this.poolSize > 0) {
            newSample = this.samplePool[--this.poolSize];
        }
        else {
            newSample = new Sample();
        }
        newSample.sequence = this.sequenceCounter++;
        newSample.weight = weight;
        newSample.value = value;
        this.samples.add(newSample);
        this.totalWeight += weight;
        // Trim the oldest samples until the total weight fits the limit.
        while (this.totalWeight > this.maxWeight) {
            final int excessWeight = this.totalWeight - this.maxWeight;
            final Sample firstSample = this.samples.get(0);
            final int firstWeight = firstSample.weight;

          // A sample that fits wholly within the excess is removed; otherwise its weight is cut by
          // the excess. For example, with a maximum of 10 and weights 4 and 5, adding 3 gives a
          // total of 12 and an excess of 2. Since 4 > 2, the first sample shrinks to 2 and the
          // total becomes 10.
          if( firstWeight <= excessWeight ) {
            this.totalWeight -= firstWeight;
            this.samples.remove(0);
            if( this.poolSize < 5 ) {
              this.samplePool[this.poolSize++] = firstSample;
            }
          } else {
            firstSample.weight -= excessWeight;
            this.totalWeight -= excessWeight;
          }
        }
    }

    public final void sortBySequence() {
        if (this.sortState != 1) {
            Collections.sort(this.samples, WeightedPercentileTracker.BY_SEQUENCE);
            this.sortState = 1;
        }
    }

    public final void sortByValue() {
        if (this.sortState != 0) {
            Collections.sort(this.samples, WeightedPercentileTracker.BY_VALUE);
            this.sortState = 0;
        }
    }

    public float percentile(final float percentile) {
        this.sortByValue();
        // Returns the first value, in ascending order, whose running weight reaches the target.
        // For example, weights 2, 3 and 5 with values 1, 4 and 9 at percentile 0.5 give a target
        // of 5; the running weight goes 2, then 5, which meets it, so the result is 4.
        final float desiredWeight = percentile * this.totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < this.samples.size(); ++i) {
            final Sample currentSample = this.samples.get(i);
            accumulatedWeight += currentSample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }
        // Reached only when no sample meets the target: an empty list gives NaN, and a percentile
        // above 1 gives the largest value.
        if (this.samples.isEmpty()) {
            return Float.NaN;
        }
        return this.samples.get(this.samples.size() - 1).value;
    }

    /**
     * Cleared samples are not returned to the pool, and poolSize keeps its value.
     */
    public void reset() {
        this.samples.clear();
        this.sortState = -1;
        this.sequenceCounter = 0;
        this.totalWeight = 0;
    }

    public static class Sample {
        public int sequence;
        public int weight;
        public float value;
    }
}
