/*
 * Captures a generic type in canonical form with its raw class. The type comes either from the
 * type argument of an anonymous subclass or from a given Type.
 */
package app.reflect.token;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
  public final Class<? super T> rawType;
  public final Type type;
  public final int hash;

  public TypeToken() {
    Type superClass = this.getClass().getGenericSuperclass();
    if(superClass instanceof Class) {
      // Direct use of this class, or a subclass with no type argument, leaves a plain Class as the
      // superclass, with nothing to read.
      throw new RuntimeException("Missing type parameter.");
    } else {
      this.type = $Gson$Types.canonicalize(((ParameterizedType)superClass).getActualTypeArguments()[0]);
      this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
      this.hash = this.type.hashCode();
    }
  }

  public TypeToken(Type type) {
    if(type == null) {
      throw new NullPointerException();
    } else {
      this.type = $Gson$Types.canonicalize(type);
      this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
      this.hash = this.type.hashCode();
    }
  }

  /**
   * Equality compares the canonical types, so tokens built either way for the same type are equal.
   */
  @Override
  public final boolean equals(Object o) {
    return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)o).type);
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  @Override
  public final String toString() {
    return $Gson$Types.typeToString(this.type);
  }
}
