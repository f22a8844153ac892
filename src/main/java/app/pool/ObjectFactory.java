/*
 * Supplies new instances for a pool that has none left.
 */
package app.pool;

public interface ObjectFactory<T> {

    T create();
}
