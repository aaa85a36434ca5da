/*
 * Static facade that forwards each call unchanged to the same-named static method of MathBase.
 * Callers can use IntMathUtil without referring to MathBase directly.
 */
package unnamed;

public final class IntMathUtil extends MathBase {

    public static IntRange newRange(int a, int b) {
        return MathBase.newRange(a, b);
    }


    public static int maxInt(int a, int b) {
        return MathBase.maxInt(a, b);
    }


    public static IntPair newPair(int a, int b) {
        return MathBase.newPair(a, b);
    }


    public static int minInt(int a, int b) {
        return MathBase.minInt(a, b);
    }


    public static int clampInt(int value, int a, int b) {
        return MathBase.clampInt(value, a, b);
    }

}
