/*
 * Holder of a single final OptionsData, built through OptionsBuilder. DEFAULT is built with no
 * data, so its getData returns null, and toByteArray hands the instance to MessageEncoder with
 * getData tagged as field 1.
 */
package unnamed;

public final class Options {
    public static final Options DEFAULT = new OptionsBuilder().build();

    public final OptionsData data;

    public Options(OptionsData optionsData) {
        this.data = optionsData;
    }

    public static OptionsBuilder builder() {
        return new OptionsBuilder();
    }

    @FieldTag(tag = 1)
    public OptionsData getData() {
        return this.data;
    }

    public byte[] toByteArray() {
        return MessageEncoder.encode(this);
    }

    public static final class OptionsBuilder {
        public OptionsData data = null;

        /**
         * Each build returns a new Options that shares the builder's current data.
         */
        public Options build() {
            return new Options(this.data);
        }

        public OptionsBuilder setData(OptionsData optionsData) {
            this.data = optionsData;
            return this;
        }
    }
}
