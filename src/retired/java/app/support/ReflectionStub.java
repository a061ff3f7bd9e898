/*
 * Always reports androidx.activity's A_2 as its class, so any two instances are equal, null or
 * other types are not, and hashCode and toString depend on that class alone.
 */
package app.support;

import androidx.activity.A_2;

public final class ReflectionStub implements ClassProvider
{
  @Override
  public final Class getJavaClass() {
    return A_2.class;
  }

  @Override
  public final boolean equals(Object other) {
    if ((other instanceof ReflectionStub)
      && getJavaClass().equals(((ReflectionStub) other).getJavaClass()))
      return true;
    return false;
  }

  @Override
  public final int hashCode() {
    return A_2.class.hashCode();
  }

  @Override
  public final String toString() {
    return A_2.class + " (Kotlin reflection is not available)";
  }

} // ReflectionStub
