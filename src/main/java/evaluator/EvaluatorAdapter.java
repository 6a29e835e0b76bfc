package evaluator;

import animation.TypeEvaluator;

/**
 * Linear evaluator for the holders: kind 18 works on ints (PropertyValuesHolder.INT_EVALUATOR),
 * kind 17 on floats (FLOAT_EVALUATOR).
 */
public final class EvaluatorAdapter implements TypeEvaluator {

    public final int kind;

    public EvaluatorAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Same formulas as the holders' own fallback. Example: kind 18 from 0 to 10 at 0.25 gives 2
     * (truncated), kind 17 gives 2.5.
     */
    public Number evaluate(float fraction, Number start, Number end) {
        if (this.kind == 18) {
            int startInt = start.intValue();
            return Integer.valueOf(startInt + (int) (fraction * (end.intValue() - startInt)));
        }
        float startFloat = start.floatValue();
        return Float.valueOf(startFloat + fraction * (end.floatValue() - startFloat));
    }
}
