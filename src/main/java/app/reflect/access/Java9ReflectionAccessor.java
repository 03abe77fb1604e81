package app.reflect.access;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Used from Java 9 on: setAccessible(true), and where a module does not open the member's package
 * (setAccessible throws), AccessibleObject's override flag is set through sun.misc.Unsafe.
 */
public final class Java9ReflectionAccessor extends ReflectionAccessor {

  @Override
  public void makeAccessible(AccessibleObject ao) {
    try {
      // From Java 9 on this throws when the member's module does not open its package to this
      // code.
      ao.setAccessible(true);
    } catch (RuntimeException e) {
      try {
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        // Layout's override field sits at the same offset as AccessibleObject's, so the flag is
        // written straight into ao.
        unsafe.putBoolean(ao, unsafe.objectFieldOffset(Layout.class.getDeclaredField("override")), true);
      } catch (ReflectiveOperationException unused) {
        // When Unsafe or the field cannot be reached, the caller sees the original setAccessible
        // failure.
        throw e;
      }
    }
  }

  /**
   * Lays out its fields as AccessibleObject does; reflection hides AccessibleObject's own fields
   * since Java 12, so the override offset is read here.
   */
  static class Layout {
    boolean override;
    volatile Object accessCheckCache;
  }
}
