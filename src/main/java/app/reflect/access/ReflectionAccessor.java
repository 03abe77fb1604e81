package app.reflect.access;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
  /**
   * Chosen once at class load from the major Java version: below 9 uses the plain accessor,
   * otherwise the Java 9 one.
   */
  public static final ReflectionAccessor accessor =
          JavaVersion.getMajorJavaVersion() < 9?new PreJava9ReflectionAccessor():new Java9ReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject accessibleObject);
}
