/*
 * A stateless marker class with a shared instance; the one-argument constructor ignores its value.
 */
package camera.core;

public final class Placeholder {
    public static final Placeholder INSTANCE = new Placeholder();

    public Placeholder() {
    }

    public Placeholder(Object value) {
    }
}
