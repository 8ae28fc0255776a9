/*
 * Combines a standard-output logger for Sentry's ILogger and the LogSink interface with unrelated
 * static helpers: a max-heap over IntHeap whose push and pop drop duplicates, a run-length penalty
 * over a ByteMatrix, a lookup that throws TypeResolutionException when a binding is unresolved,
 * and a link-span check. The helpers share no state, and each works only on its arguments. The
 * logging methods print the severity, the formatted message and any stack trace to System.out.
 */
package app.core;

import app.ui.bind.LinkSpan;
import app.ui.bind.SpanUtils;
import app.ui.bind.Spannable2;

import bitmatrix.ByteMatrix;

import analytics2.LogSink;
import analytics2.ValueRegistry;

import app.di.registry.BindingKey;

import com.google.android.gms.internal.measurement.ic_2;

import reflect.KClassRef;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import common.EmptyTag;
import common.KeyValuePair;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import resolution.TypeResolutionException;

import text.MessageFormatter;

import collection.IntHeap;

public final class ConsoleLogger implements LogSink, ILogger {
    /**
     * Shared instance; the class has no instance fields, so any caller can reuse it.
     */
    public static final ConsoleLogger INSTANCE = new ConsoleLogger();

    /** Adds a value to a max-heap, skipping it when it equals the root or the last element. */
    public static final void heapPush(IntHeap heap, int value) {
        // Only the root and the last slot are checked for duplicates, so an equal value deeper
        // inside is still added. For example, pushing 4 onto [9,4,7] compares against 9 and 7 and
        // appends it.
        if (heap.size != 0 && (heap.get(0) == value || heap.get(heap.size - 1) == value)) {
            return;
        }
        // Sift-up by moving parents down into the hole rather than swapping; the value is written
        // once, at its final index after the loop.
        int index = heap.size;
        heap.add(value);
        int parent;
        for (; index > 0; index = parent) {
            // For index > 0 this equals (index - 1) / 2: index 4 gives 5>>>1 = 2, minus 1, parent
            // 1; index 3 gives the same parent.
            parent = (index + 1 >>> 1) - 1;
            int parentValue = heap.get(parent);
            // Stopping on equality keeps a value that ties its parent below that parent.
            if (value <= parentValue) {
                break;
            }
            heap.set(index, parentValue);
        }
        heap.set(index, value);
    }

    /** Penalty for runs of five or more equal cells, along rows when horizontal, else along columns. */
    public static int runPenalty(ByteMatrix matrix, boolean horizontal) {
        int innerLimit = matrix.width;
        int height = matrix.height;
        // Horizontal scans each row across its width; vertical scans each column down its height,
        // so the outer and inner limits swap.
        int outerLimit = horizontal ? height : innerLimit;
        if (!horizontal) {
            innerLimit = height;
        }
        byte[][] bytes = matrix.bytes;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            // Starting previous at -1 makes the first cell begin a run of length 1 either way.
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                byte cell;
                if (horizontal) {
                    cell = bytes[outer][inner];
                } else {
                    cell = bytes[inner][outer];
                }
                if (cell == previous) {
                    runLength++;
                } else {
                    // A finished run of n ≥ 5 equal cells adds n - 2, so a run of 5 adds 3 and a
                    // run of 7 adds 5.
                    if (runLength >= 5) {
                        runLength -= 2;
                        penalty += runLength;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            // The last run in a row or column is never followed by a different cell, so it is
            // scored here after the inner loop.
            if (runLength >= 5) {
                runLength -= 2;
                penalty = runLength + penalty;
            }
        }
        return penalty;
    }

    /** Returns the pair's value, or throws when nothing was resolved for its key. */
    public static final Object valueOrThrow(KeyValuePair pair) {
        Object value = pair.value;
        // A null value means the key was not resolved, and the key is then expected to be a
        // BindingKey.
        if (value == null) {
            BindingKey key = (BindingKey) pair.key;
            KClassRef<?> type = key.type;
            Object tag = key.tag;
            // An EmptyTag marks an untagged binding, so the message leaves out the tag.
            boolean untagged = tag instanceof EmptyTag;
            String anonymous = "<anonymous class>";
            String message;
            if (untagged) {
                // If the type reports no name, "<anonymous class>" is used in its place.
                String name = type.getName();
                message = MessageFormatter.concat("Could not resolve type '", name != null ? name : anonymous, "'.");
            } else {
                String name = type.getName();
                message = "Could not resolve type '" + (name != null ? name : anonymous) + "' with tag '" + tag + "'.";
            }
            throw new TypeResolutionException(message);
        }
        return value;
    }

    /** Whether any link span intersects the whole text. */
    public static final boolean hasLink(Spannable2 spannable) {
        int length = spannable.text.length();
        List spans = spannable.spans;
        // With no span list, the method returns false.
        if (spans != null) {
            int size = spans.size();
            for (int index = 0; index < size; index++) {
                Spannable2.Range range = (Spannable2.Range) spans.get(index);
                if (range.item instanceof LinkSpan && SpanUtils.intersects(0, length, range.start, range.end)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Removes the heap's maximum together with any equal values that reach the root, and returns it. */
    public static final int heapPop(IntHeap heap) {
        // Reads the root before any size check, so the heap must not be empty.
        int top = heap.get(0);
        // Repeats while the new root still equals the old maximum, so every copy that reaches the
        // root is removed. For example, [9,9,4] loses both 9s, leaves [4] and returns 9.
        while (heap.size != 0 && heap.get(0) == top) {
            // Moves the last element to the root and drops the tail slot, then sifts it down.
            heap.set(0, heap.last());
            heap.removeAt(heap.size - 1);
            int size = heap.size;
            // Only indices below size/2 have a left child, which bounds the sift-down.
            int half = size >>> 1;
            int index = 0;
            while (index < half) {
                int current = heap.get(index);
                // The children of index i are 2i+1 and 2i+2; here right is (i+1)*2 and left is one
                // less.
                int right = (index + 1) * 2;
                int left = right - 1;
                int leftValue = heap.get(left);
                if (right < size) {
                    int rightValue = heap.get(right);
                    // The right child is taken only when it is strictly larger, so ties go to the
                    // left child.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            heap.set(index, rightValue);
                            heap.set(right, current);
                            index = right;
                            continue;
                        }
                        break;
                    }
                }
                if (leftValue <= current) {
                    break;
                }
                heap.set(index, leftValue);
                heap.set(left, current);
                index = left;
            }
        }
        return top;
    }

    @Override
    public Object getValue() {
        // Reading the field makes sure the registry class is initialized.
        List entries = ValueRegistry.entries;
        return ic_2.t.get().Z();
    }

    @Override
    public void log(SentryLevel severity, String message, Object... args) {
        System.out.println(severity + ": " + String.format(message, args));
    }

    @Override
    public void log(SentryLevel severity, String message, Throwable throwable) {
        // With no throwable, the call falls back to the varargs overload with no arguments, so the
        // message still passes through String.format.
        if (throwable == null) {
            log(severity, message);
            return;
        }
        // The throwable's toString is the single format argument, and its stack trace follows on
        // new lines.
        System.out.println(severity + ": " + String.format(message, throwable.toString()) + "\n" + stackTraceOf(throwable));
    }

    @Override
    public boolean isEnabled(SentryLevel severity) {
        // Every level is reported as enabled, so no severity is filtered out.
        return true;
    }

    @Override
    public void log(SentryLevel severity, Throwable throwable, String message, Object... args) {
        System.out.println(severity + ": " + String.format(message, args) + " \n " + throwable.toString() + "\n" + stackTraceOf(throwable));
    }

    /**
     * Captures printStackTrace output, including any cause chain, into a string.
     */
    static String stackTraceOf(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
