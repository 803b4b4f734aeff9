/*
 * Linear interpolation: start 10, end 30 and fraction 0.25 give 10 + 0.25 × 20 = 15.
 */
package anim;

import android.animation.TypeEvaluator;

/** Float evaluator of the dial and volume animations. */
public final class BoostEvaluator implements TypeEvaluator<Float> {

    @Override
    public Float evaluate(float fraction, Float start, Float end) {
        return start + fraction * (end - start);
    }
}
