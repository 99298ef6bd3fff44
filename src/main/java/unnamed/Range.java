/*
 * Immutable pair of long start and end values, built directly or through a mutable Builder whose
 * fields default to 0, so DEFAULT is the range 0 to 0. Builder setters return the builder for
 * chaining, and the getters carry FieldTag tags 1 and 2.
 */
package unnamed;

public final class Range {

    public static final Range DEFAULT = new Builder().build();

    public final long start;

    public final long end;

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static Builder builder() {
        return new Builder();
    }

    @FieldTag(tag = 1)
    public long getStart() {
        return start;
    }

    @FieldTag(tag = 2)
    public long getEnd() {
        return end;
    }

    public static final class Builder {
        public long start = 0;

        public long end = 0;

        public Range build() {
            return new Range(start, end);
        }

        
        public Builder setStart(long start) {
            this.start = start;
            return this;
        }

        
        public Builder setEnd(long end) {
            this.end = end;
            return this;
        }
    }
}
