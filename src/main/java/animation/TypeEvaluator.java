package animation;

/**
 * Type of a keyframe set's evaluator. The holders cast it to EvaluatorAdapter to evaluate, so it
 * declares nothing itself.
 */
public interface TypeEvaluator {
}
