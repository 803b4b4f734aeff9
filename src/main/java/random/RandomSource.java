/*
 * Abstract random generator; subclasses supply bits, int and long values.
 */
package random;

/** A source of random numbers. */
public abstract class RandomSource {

    public abstract int nextBits(int bits);

    public abstract int nextInt();

    public abstract long nextLong();
}
