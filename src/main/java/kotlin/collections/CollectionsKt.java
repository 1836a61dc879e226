/*
 * Gives Java callers static entry points to Kotlin collection functions. Each method forwards its
 * arguments unchanged to one of several CollectionsKt part classes, chosen by which one defines
 * the function, and returns that result. The class extends CollectionsKt___CollectionsKt, so that
 * class's public static members can be reached through CollectionsKt too. Functions ending in
 * $default take a mask whose set bits make the matching trailing parameters use their defaults.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    /**
     * Returns true only if the collection changed; adding only elements a set already holds gives
     * false.
     */
    public static boolean addAll(Collection collection, Iterable elements) {
        return CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
    }

    public static boolean addAll(Collection collection, Sequence elements) {
        return CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
    }

    public static boolean addAll(Collection collection, Object[] elements) {
        return CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
    }

    /**
     * Returns false for an empty iterable and true as soon as a first element exists.
     */
    public static boolean any(Iterable iterable) {
        return CollectionsKt___CollectionsKt.any(iterable);
    }

    public static ArrayList arrayListOf(Object... elements) {
        return CollectionsKt__CollectionsKt.arrayListOf(elements);
    }

    public static Sequence asSequence(Iterable iterable) {
        return CollectionsKt___CollectionsKt.asSequence(iterable);
    }

    /**
     * An empty iterable gives NaN, not zero.
     */
    public static double averageOfDouble(Iterable iterable) {
        return CollectionsKt___CollectionsKt.averageOfDouble(iterable);
    }

    /**
     * The list must already be sorted ascending. A miss returns -(insertion point) - 1, so
     * searching 4 in [1, 3, 5] gives -3. The defaults cover the whole list.
     */
    public static int binarySearch$default(List list, Comparable element, int fromIndex, int toIndex, int mask,
            Object marker) {
        return CollectionsKt__CollectionsKt.binarySearch$default(list, element, fromIndex, toIndex, mask, marker);
    }

    /**
     * Gives the real size for a Collection and defaultSize for any other iterable, whose length is
     * not known without iterating.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt___CollectionsKt.contains(iterable, element);
    }

    /**
     * Keeps the first occurrence of each element in its original order.
     */
    public static List distinct(Iterable iterable) {
        return CollectionsKt___CollectionsKt.distinct(iterable);
    }

    /**
     * A negative count throws, and a count at or above the size gives an empty list.
     */
    public static List dropLast(List list, int count) {
        return CollectionsKt___CollectionsKt.dropLast(list, count);
    }

    public static List emptyList() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    public static List filterNotNull(Iterable iterable) {
        return CollectionsKt___CollectionsKt.filterNotNull(iterable);
    }

    /**
     * Both first overloads throw NoSuchElementException when empty; the List one reads index 0
     * directly.
     */
    public static Object first(Iterable iterable) {
        return CollectionsKt___CollectionsKt.first(iterable);
    }

    public static Object first(List list) {
        return CollectionsKt___CollectionsKt.first(list);
    }

    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt___CollectionsKt.firstOrNull(iterable);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt___CollectionsKt.firstOrNull(list);
    }

    /**
     * Joins the inner iterables one after another in their order into one new list.
     */
    public static List flatten(Iterable iterable) {
        return CollectionsKt__IterablesKt.flatten(iterable);
    }

    /**
     * An empty collection gives 0..-1, which contains no indices.
     */
    public static IntRange getIndices(Collection collection) {
        return CollectionsKt__CollectionsKt.getIndices(collection);
    }

    public static int getLastIndex(List list) {
        return CollectionsKt__CollectionsKt.getLastIndex(list);
    }

    public static Object getOrNull(List list, int index) {
        return CollectionsKt___CollectionsKt.getOrNull(list, index);
    }

    /**
     * Appends to buffer and returns that same buffer. With limit 2, [1, 2, 3] writes "1, 2, ..."
     * using the default separator and truncated text.
     */
    public static Appendable joinTo$default(Iterable iterable, Appendable buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform,
            int mask, Object marker) {
        return CollectionsKt___CollectionsKt.joinTo$default(iterable, buffer, separator, prefix, postfix, limit,
                truncated, transform, mask, marker);
    }

    public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return CollectionsKt___CollectionsKt.joinToString$default(iterable, separator, prefix, postfix, limit,
                truncated, transform, mask, marker);
    }

    public static Object last(List list) {
        return CollectionsKt___CollectionsKt.last(list);
    }

    public static Object lastOrNull(List list) {
        return CollectionsKt___CollectionsKt.lastOrNull(list);
    }

    /**
     * Returns an immutable single-element list.
     */
    public static List listOf(Object element) {
        return CollectionsKt__CollectionsJVMKt.listOf(element);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt__CollectionsKt.listOf(elements);
    }

    /**
     * A null element gives an empty list, and otherwise a one-element list.
     */
    public static List listOfNotNull(Object element) {
        return CollectionsKt__CollectionsKt.listOfNotNull(element);
    }

    public static List listOfNotNull(Object... elements) {
        return CollectionsKt__CollectionsKt.listOfNotNull(elements);
    }

    /**
     * Returns null for an empty iterable.
     */
    public static Comparable minOrNull(Iterable iterable) {
        return CollectionsKt___CollectionsKt.minOrNull(iterable);
    }

    public static List mutableListOf(Object... elements) {
        return CollectionsKt__CollectionsKt.mutableListOf(elements);
    }

    /**
     * Size 0 becomes the shared empty list, size 1 a single-element list, and larger lists are
     * returned as they are.
     */
    public static List optimizeReadOnlyList(List list) {
        return CollectionsKt__CollectionsKt.optimizeReadOnlyList(list);
    }

    /**
     * Both plus overloads build a new list and leave their inputs unchanged.
     */
    public static List plus(Collection collection, Iterable elements) {
        return CollectionsKt___CollectionsKt.plus(collection, elements);
    }

    public static List plus(Collection collection, Object element) {
        return CollectionsKt___CollectionsKt.plus(collection, element);
    }

    /**
     * Returns true if at least one element was removed.
     */
    public static boolean removeAll(Collection collection, Object[] elements) {
        return CollectionsKt__MutableCollectionsKt.removeAll(collection, elements);
    }

    public static List reversed(Iterable iterable) {
        return CollectionsKt___CollectionsKt.reversed(iterable);
    }

    public static Object single(Iterable iterable) {
        return CollectionsKt___CollectionsKt.single(iterable);
    }

    /**
     * Sorts in place by natural order; equal elements keep their relative order.
     */
    public static void sort(List list) {
        CollectionsKt__MutableCollectionsJVMKt.sort(list);
    }

    public static void sortWith(List list, Comparator comparator) {
        CollectionsKt__MutableCollectionsJVMKt.sortWith(list, comparator);
    }

    /**
     * Returns a new sorted list and leaves the input as it was.
     */
    public static List sorted(Iterable iterable) {
        return CollectionsKt___CollectionsKt.sorted(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt___CollectionsKt.sortedWith(iterable, comparator);
    }

    /**
     * An empty iterable sums to 0.0f.
     */
    public static float sumOfFloat(Iterable iterable) {
        return CollectionsKt___CollectionsKt.sumOfFloat(iterable);
    }

    /**
     * A negative count throws IllegalArgumentException, and count 0 gives an empty list.
     */
    public static List take(Iterable iterable, int count) {
        return CollectionsKt___CollectionsKt.take(iterable, count);
    }

    /**
     * Always throws ArithmeticException, signalling that a count went past Int.MAX_VALUE; it never
     * returns normally.
     */
    public static void throwCountOverflow() {
        CollectionsKt__CollectionsKt.throwCountOverflow();
    }

    public static void throwIndexOverflow() {
        CollectionsKt__CollectionsKt.throwIndexOverflow();
    }

    /**
     * Empty input gives the shared empty list and a single element gives a one-element list;
     * larger inputs are copied.
     */
    public static List toList(Iterable iterable) {
        return CollectionsKt___CollectionsKt.toList(iterable);
    }

    public static List toMutableList(Collection collection) {
        return CollectionsKt___CollectionsKt.toMutableList(collection);
    }

    public static Set toMutableSet(Iterable iterable) {
        return CollectionsKt___CollectionsKt.toMutableSet(iterable);
    }

    /**
     * Keeps insertion order for larger inputs; empty and single-element inputs get compact
     * read-only sets.
     */
    public static Set toSet(Iterable iterable) {
        return CollectionsKt___CollectionsKt.toSet(iterable);
    }

    /**
     * Keeps the receiver's elements first, then those from other that were not already present,
     * each in order.
     */
    public static Set union(Iterable iterable, Iterable other) {
        return CollectionsKt___CollectionsKt.union(iterable, other);
    }

    /**
     * Stops at the shorter input, so [1, 2, 3] zipped with [a, b] gives [(1, a), (2, b)].
     */
    public static List zip(Iterable iterable, Iterable other) {
        return CollectionsKt___CollectionsKt.zip(iterable, other);
    }
}
