/*
 * Adapts a java.util.Random supplied by subclasses to RandomSource, passing ints and longs
 * straight through.
 */
package random;

import java.util.Random;

public abstract class RandomAdapter extends RandomSource {
    public abstract Random getRandom();

    @Override // random.RandomSource
    public final int nextBits(int i) {
        int nextInt = getRandom().nextInt();
        // Keeps the top i bits of one 32-bit draw. (-i) >> 31 is all ones for i from 1 to 32 and
        // zero for i = 0, where Java reduces the shift of 32 to 0. Example: i = 8 shifts right by
        // 24, giving 0..255.
        return (nextInt >>> (32 - i)) & ((-i) >> 31);
    }

    @Override // random.RandomSource
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override // random.RandomSource
    public final long nextLong() {
        return getRandom().nextLong();
    }
}
