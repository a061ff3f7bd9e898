package app.async;

import z1.a_2;

/**
 * Maps a finished input value to the next future in a chain.
 */
public interface AsyncFunction {
    public abstract a_2 apply(Object obj);
}
