package app.support;

import java.io.Serializable;

/**
 * Holds a mutable {@link String} value.
 */
public final class StringHolder implements Serializable {

  public String value;

  @Override
  public final String toString() {
    // valueOf yields "null" instead of throwing when value is null.
    return String.valueOf(value);
  }
}
