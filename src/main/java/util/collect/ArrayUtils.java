/*
 * Null-checked wrappers around System.arraycopy for int and object arrays. Each one copies the
 * half-open range from startIndex up to endIndex into destination at the given offset.
 */
package util.collect;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils {
    public static void copyInts(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Copies endIndex - startIndex elements, so startIndex 2 and endIndex 5 copy indices 2, 3
        // and 4. Out-of-range indices or a negative count make arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjects(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // bit 4 of mask means startIndex was not given and defaults to 0
    public static void copyObjectsWithDefaults(Object[] source, Object[] destination, int startIndex, int endIndex, int mask) {
        // Always writes to the start of destination; with mask 4 and endIndex 3, elements 0 to 2
        // go to destination indices 0 to 2.
        copyObjects(source, destination, 0, (mask & 4) != 0 ? 0 : startIndex, endIndex);
    }
}
