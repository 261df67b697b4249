/*
 * Building one stores and checks nothing, so any size, zero or negative, is accepted.
 */
package e4;

/**
 * Made by the quiz with a sample size; the quiz calls nothing else on it.
 */
public class Sampler {

    public Sampler(int size) {
    }
}
