package app.reflect.access;

import c.g.c.x.o;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
  /**
   * Chosen once at class load from o.a as a version number: below 9 uses the plain accessor,
   * otherwise the Java 9 one.
   */
  public static final ReflectionAccessor accessor =
          o.a < 9?new PreJava9ReflectionAccessor():new Java9ReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject accessibleObject);
}
