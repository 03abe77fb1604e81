/*
 * Checks that TypeToken captures a generic type from an anonymous subclass and compares by that
 * type, and that both reflection accessors can read private fields.
 */
package app.reflect;

import static org.junit.Assert.*;

import app.reflect.access.Java9ReflectionAccessor;
import app.reflect.access.PreJava9ReflectionAccessor;
import app.reflect.access.ReflectionAccessor;
import app.reflect.token.TypeToken;

import com.obvano.memecreater.AppTestBase;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReflectTest extends AppTestBase {
    /**
     * A private field of this class, read back through PreJava9ReflectionAccessor.
     */
    private int secret = 7;

    @Test
    public void typeTokenCapturesAndComparesByType() {
        TypeToken<List<String>> strings = new TypeToken<List<String>>() {};
        // A token built from another token's type equals the subclass-captured token, and the hash
        // codes match as well.
        TypeToken<?> same = new TypeToken<>(new TypeToken<List<String>>() {}.type);
        assertEquals(strings, same);
        assertEquals(strings.hashCode(), same.hashCode());
        assertEquals(List.class, strings.rawType);
        assertEquals("java.util.List<java.lang.String>", strings.toString());
        assertNotEquals(strings, new TypeToken<List<Integer>>() {});
        try {
            // Constructing TypeToken directly, without a subclass that supplies the type argument,
            // has to throw.
            new TypeToken<String>();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Missing type parameter.", e.getMessage());
        }
    }

    @Test
    public void accessorForThisJavaOpensPrivateMembers() throws Exception {
        assertTrue(ReflectionAccessor.accessor instanceof Java9ReflectionAccessor);
        // trySetAccessible fails for ArrayList's private size field, yet the chosen accessor still
        // makes that field readable.
        assertFalse(ArrayList.class.getDeclaredField("size").trySetAccessible());
        Field size = ArrayList.class.getDeclaredField("size");
        ReflectionAccessor.accessor.makeAccessible(size);
        assertEquals(3, size.getInt(new ArrayList<>(Arrays.asList(1, 2, 3))));
        Field secret = ReflectTest.class.getDeclaredField("secret");
        // The pre-Java-9 accessor is enough for a field of this class itself.
        new PreJava9ReflectionAccessor().makeAccessible(secret);
        assertEquals(7, secret.getInt(this));
    }
}
