package app.support;

import java.io.Serializable;

public abstract class LambdaBase implements Serializable {

  /**
   * The int argument is accepted but not stored.
   */
  public LambdaBase(int i) {
  }

  /**
   * Renders the implemented function interface without the Kotlin functions package prefix.
   */
  @Override
  public final String toString() {
    String s = getClass().getGenericInterfaces()[0].toString();
    if (s.startsWith("kotlin.jvm.functions.")) {
      // 21 is the length of "kotlin.jvm.functions.", so only the interface name, e.g.
      // Function1<...>, remains.
      s = s.substring(21);
    }
    return s;
  }
}
