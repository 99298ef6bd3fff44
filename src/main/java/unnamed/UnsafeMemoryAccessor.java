/*
 * MemoryAccessor over sun.misc.Unsafe. It reads and writes floats and doubles as their raw int and
 * long bit patterns, and routes byte and boolean access to byte-order-specific UnsafeUtil helpers.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        // The helper is chosen by UnsafeUtil.IS_BIG_ENDIAN on every call, and the boolean methods
        // below branch the same way.
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(obj, j, b);
        } else {
            UnsafeUtil.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putBooleanBigEndian(obj, j, z);
        } else {
            UnsafeUtil.putBooleanLittleEndian(obj, j, z);
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        // floatToIntBits gives getFloat an exact round trip (1.0f is stored as 0x3F800000), though
        // any NaN comes back as the canonical NaN.
        unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            return UnsafeUtil.getBooleanBigEndian(obj, j);
        }
        return UnsafeUtil.getBooleanLittleEndian(obj, j);
    }

    @Override
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(unsafe.getInt(obj, j));
    }

    @Override
    public final double getDouble(Object obj, long j) {
        return Double.longBitsToDouble(unsafe.getLong(obj, j));
    }
}
