package guard;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the missing protector runtime, known in the first commit as guard, runtime and
 * loader ClassLoader/Keys, protection.Keys and a.s, a.c, a.b: one class for all those names.
 * The method bodies it would have loaded are written in Java, so onInitialize registers nothing.
 * get(int) only chooses a branch at each call site: every index is used once in the whole tree,
 * and its value picks the view id that matches the bound field (1 positive, 0 zero, -1 negative).
 * get(String) would return hidden text; it returns the key as given.
 */
public final class Keys {

    private static final int[][] SELECTORS = {
            {13, 1}, {14, 1}, {15, 1}, {16, 0}, {17, -1}, {18, 1}, {19, 0}, {20, 0}, {21, 0},
            {22, -1}, {23, 0}, {24, -1}, {25, 0}, {26, 0}, {27, 1}, {28, -1}, {29, 0}, {30, -1},
            {31, -1}, {32, 0}, {33, 1}, {34, 1}, {35, 0}, {36, 1}, {37, 1}, {38, 0}, {39, -1},
            {40, -1}, {41, 0}, {42, -1}, {43, 1}, {44, -1}, {45, -1}, {46, -1}, {47, 0}, {48, 0},
            {49, -1}, {50, 0}, {51, -1}, {52, -1}, {53, -1}, {54, 0}, {55, 1}, {56, 0}, {57, 1},
            {58, -1}, {59, -1}, {60, -1}, {61, 1}, {62, 1}, {76, -1}, {190, 0}, {191, -1},
            {192, 1}, {193, 0}, {194, 0}, {195, 1}, {196, 0}, {197, -1}, {198, 1}, {199, 0},
            {200, 1}, {201, -1}, {202, 0}, {203, 1}, {204, 1}, {205, -1}, {206, -1}, {207, 0},
            {208, 1}, {209, 1}, {210, 1}, {211, 1}, {212, 1}, {213, 0}, {214, 1}, {215, -1},
            {216, -1}, {217, 1}, {218, 1}, {219, -1}, {220, 0}, {221, -1}, {222, 1}, {223, 1},
            {251, 1}
    };

    private static final Map<Integer, Integer> VALUES = new HashMap<>();

    static {
        for (int[] row : SELECTORS) {
            VALUES.put(row[0], row[1]);
        }
    }

    private Keys() {
    }

    public static void onInitialize(Class<?> owner) {
    }

    public static int get(int index) {
        Integer value = VALUES.get(index);
        if (value == null) {
            throw new IllegalArgumentException("No selector " + index);
        }
        return value;
    }

    public static String get(String key) {
        return key;
    }
}
