/*
 * Gives Java callers static entry points to Kotlin array functions. Each method forwards its
 * arguments unchanged to ArraysKt___ArraysKt or ArraysKt___ArraysJvmKt and returns that result.
 * The class also extends ArraysKt___ArraysKt, so that class's public static members can be reached
 * through ArraysKt as well.
 */
package kotlin.collections;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class ArraysKt extends ArraysKt___ArraysKt {
    /**
     * The returned list wraps the given array, so writes to the array show through the list.
     */
    public static List asList(Object[] array) {
        return ArraysKt___ArraysJvmKt.asList(array);
    }

    /**
     * The sequence is lazy and reads the array only when iterated; an empty array gives an empty
     * sequence.
     */
    public static Sequence asSequence(Object[] array) {
        return ArraysKt___ArraysKt.asSequence(array);
    }

    public static boolean contains(char[] array, char element) {
        return ArraysKt___ArraysKt.contains(array, element);
    }

    public static boolean contains(int[] array, int element) {
        return ArraysKt___ArraysKt.contains(array, element);
    }

    /**
     * Compares with equals, and a null element matches a null entry.
     */
    public static boolean contains(Object[] array, Object element) {
        return ArraysKt___ArraysKt.contains(array, element);
    }

    /**
     * Copies source[startIndex, endIndex) into destination starting at destinationOffset and
     * returns destination; startIndex 2 and endIndex 5 copy three bytes. Ranges out of bounds
     * throw.
     */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex,
            int endIndex) {
        return ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Bits set in mask make the matching trailing arguments take their defaults: offset 0, start
     * 0, end the source size. marker is passed on unchanged.
     */
    public static byte[] copyInto$default(byte[] source, byte[] destination, int destinationOffset, int startIndex,
            int endIndex, int mask, Object marker) {
        return ArraysKt___ArraysJvmKt.copyInto$default(source, destination, destinationOffset, startIndex, endIndex,
                mask, marker);
    }

    public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset,
            int startIndex, int endIndex, int mask, Object marker) {
        return ArraysKt___ArraysJvmKt.copyInto$default(source, destination, destinationOffset, startIndex, endIndex,
                mask, marker);
    }

    /**
     * toIndex is exclusive and the result is a new array; toIndex past the size throws
     * IndexOutOfBoundsException.
     */
    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt___ArraysJvmKt.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * A negative count throws IllegalArgumentException, and a count at or above the size gives an
     * empty list.
     */
    public static List drop(Object[] array, int count) {
        return ArraysKt___ArraysKt.drop(array, count);
    }

    /**
     * Fills [fromIndex, toIndex) in place; toIndex is exclusive.
     */
    public static void fill(byte[] array, byte element, int fromIndex, int toIndex) {
        ArraysKt___ArraysJvmKt.fill(array, element, fromIndex, toIndex);
    }

    public static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
        ArraysKt___ArraysJvmKt.fill(array, element, fromIndex, toIndex);
    }

    public static void fill$default(Object[] array, Object element, int fromIndex, int toIndex, int mask,
            Object marker) {
        ArraysKt___ArraysJvmKt.fill$default(array, element, fromIndex, toIndex, mask, marker);
    }

    public static List filterNotNull(Object[] array) {
        return ArraysKt___ArraysKt.filterNotNull(array);
    }

    /**
     * Throws NoSuchElementException for an empty array.
     */
    public static Object first(Object[] array) {
        return ArraysKt___ArraysKt.first(array);
    }

    /**
     * This is size minus one, so an empty array gives -1.
     */
    public static int getLastIndex(Object[] array) {
        return ArraysKt___ArraysKt.getLastIndex(array);
    }

    /**
     * Returns null for any index outside 0 until size, negative ones included.
     */
    public static Object getOrNull(Object[] array, int index) {
        return ArraysKt___ArraysKt.getOrNull(array, index);
    }

    /**
     * Omitted arguments default to separator ", ", empty prefix and postfix, no limit (-1), and
     * truncated "...".
     */
    public static String joinToString$default(byte[] array, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker)
            throws IOException {
        return ArraysKt___ArraysKt.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform,
                mask, marker);
    }

    public static String joinToString$default(Object[] array, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArraysKt___ArraysKt.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform,
                mask, marker);
    }

    /**
     * Throws NoSuchElementException when empty and IllegalArgumentException when there is more
     * than one element.
     */
    public static char single(char[] array) {
        return ArraysKt___ArraysKt.single(array);
    }

    /**
     * Returns null unless the array has exactly one element.
     */
    public static Object singleOrNull(Object[] array) {
        return ArraysKt___ArraysKt.singleOrNull(array);
    }

    public static List toList(Object[] array) {
        return ArraysKt___ArraysKt.toList(array);
    }

    /**
     * Always returns a new mutable list, while toList above may return a shared empty or
     * single-element list.
     */
    public static List toMutableList(Object[] array) {
        return ArraysKt___ArraysKt.toMutableList(array);
    }
}
