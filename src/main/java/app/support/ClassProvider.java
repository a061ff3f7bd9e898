/*
 * Lets a caller ask an implementing object for a raw Class.
 */
package app.support;

public interface ClassProvider {

    Class getJavaClass();
}
