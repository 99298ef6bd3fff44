/*
 * Named, typed setting whose identity is only its key: equals and hashCode use the key and ignore
 * the value. Its Updater adds the key bytes and a value to a MessageDigest through
 * updateDiskCacheKey; keyOnly and withValue use the shared EMPTY updater, which adds nothing. Key
 * bytes are encoded with Key.CHARSET on first use and then cached.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {

    public final T value;

    public final Updater<T> updater;

    public final String key;

    public volatile byte[] cachedKeyBytes;

    public Option(String key, T value, Updater<T> updater) {
        // The key must be non-empty and the updater non-null; the value may be null.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    
    public static <T> Option<T> of(String key, T value, Updater<T> updater) {
        return new Option<>(key, value, updater);
    }

    public static <T> Updater<T> emptyUpdater() {
        // Unchecked cast of the one EMPTY instance to any type; this holds because EMPTY ignores
        // every argument.
        return (Updater<T>) EMPTY;
    }

    
    public static <T> Option<T> keyOnly(String key) {
        
        return new Option<>(key, null, emptyUpdater());
    }

    
    public static <T> Option<T> withValue(String key, T value) {
        return new Option<>(key, value, emptyUpdater());
    }

    public T getValue() {
        return value;
    }

    
    public void updateDiskCacheKey(T value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    /**
     * Computed lazily into a volatile field; threads racing here each compute equal arrays, and
     * any of them may be the one kept.
     */
    public final byte[] getKeyBytes() {
        if (cachedKeyBytes == null) {
            cachedKeyBytes = this.key.getBytes(Key.CHARSET);
        }
        return cachedKeyBytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            Option<?> other = (Option<?>) obj;
            return this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    
    public interface Updater<T> {
        
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }


    public static final Updater<Object> EMPTY =
            new Updater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
}
