/*
 * Mutable holder pairing two StateValue references, primary and secondary.
 */
package app.camera;

import impl.StateValue;

public final class StatePair {
    public StateValue primary;
    public StateValue secondary;
}
