/*
 * Single-method callback taking one R value and returning nothing, implementable by lambdas.
 */
package app.callback;

@FunctionalInterface
public interface ValueCallback<R> {
    void accept(R value);
}
