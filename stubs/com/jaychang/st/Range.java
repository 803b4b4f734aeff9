// Stands in for the SimpleText span library (not served): a range of the text.
package com.jaychang.st;

/** A part of a text, from (inclusive) to to (exclusive). */
public class Range {
    public final int from;
    public final int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
