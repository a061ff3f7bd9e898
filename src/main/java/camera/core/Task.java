/*
 * A callback with a single method that takes no arguments and returns nothing.
 */
package camera.core;

public interface Task {
    void run();
}
