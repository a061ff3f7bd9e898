package core;

public final class CoreUtils {

    // Two decimal places, for the HSL and HSV labels
    public static double roundValue(float value) {
        // Example: 0.456f times 100 is about 45.6, which rounds to 46 and gives 0.46.
        return Math.round(value * 100.0) / 100.0;
    }
}
