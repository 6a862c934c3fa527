/*
 * Checks the reflection helpers on a small bean: building accessor names, finding return types,
 * creating objects through chosen constructors, reading and writing fields, and calling public,
 * static and private methods by name or by Method. Classes are given either as Class objects or by
 * name, using the nested binary name held in BEAN.
 */
package com.veltezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReflectUtilTest {

    /**
     * Holds a protected field that Bean inherits, so it can be read through its declaring class.
     */
    public static class Base {
        protected String base = "b";
    }

    /**
     * A fixture with a getter, setter, is-getter, two-argument constructor, static method and
     * private method, so each lookup path has a target.
     */
    public static class Bean extends Base {
        private String name;
        private boolean active;

        public Bean() {
        }

        public Bean(String name, int n) {
            this.name = name + n;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isActive() {
            return active;
        }

        public static String twice(String s) {
            return s + s;
        }

        private int secret(int x) {
            return x * 2;
        }
    }

    /**
     * getName on a nested class gives the binary name with "$", the form Class.forName accepts.
     */
    private static final String BEAN = Bean.class.getName();

    @Test
    public void accessorNamesAndReturnTypes() throws Exception {
        assertEquals("getName", ReflectUtil.getGetMethod("name"));
        // Only the first letter is upper-cased, so "URL" stays as it is.
        assertEquals("getURL", ReflectUtil.getGetMethod("URL"));
        assertEquals("setName", ReflectUtil.getSetMethod("name"));
        assertEquals("isActive", ReflectUtil.getIsMethod("active"));
        // Given a property name, the return type comes from its getter or is-getter; with neither,
        // NoSuchMethodException is thrown.
        assertEquals(String.class, ReflectUtil.getReturyType(BEAN, "name"));
        assertEquals(boolean.class, ReflectUtil.getReturyType(BEAN, "active"));
        // Null parameter types mean a method with no parameters, and types may also be given as
        // class names.
        assertEquals(String.class, ReflectUtil.getReturyType(BEAN, "getName", (String[]) null));
        assertEquals(String.class, ReflectUtil.getReturyType(BEAN, "twice", new String[] { "java.lang.String" }));
        assertEquals(void.class, ReflectUtil.getReturyType(Bean.class, "setName", new Class<?>[] { String.class }));
        // The declared variant reaches the private method.
        assertEquals(int.class, ReflectUtil.getReturyDeclaredType(Bean.class, "secret", new Class<?>[] { int.class }));
    }

    @Test(expected = NoSuchMethodException.class)
    public void neitherAGetNorAnIsMethodThrows() throws Exception {
        ReflectUtil.getReturyType(BEAN, "missing");
    }

    @Test
    public void creatingObjects() throws Exception {
        // The no-argument constructor leaves name null.
        assertNull(((Bean) ReflectUtil.createObject(BEAN)).getName());
        assertTrue(ReflectUtil.createObject(Bean.class) instanceof Bean);
        Class<?>[] types = { String.class, int.class };
        // The constructor is chosen by the given types, with int.class matching the boxed 1, so it
        // builds "n" + 1.
        assertEquals("n1", ((Bean) ReflectUtil.createObject(BEAN, types, new Object[] { "n", 1 })).getName());
        assertEquals("m2", ((Bean) ReflectUtil.createObject(Bean.class, types, new Object[] { "m", 2 })).getName());
    }

    @Test
    public void fieldsAndGetters() throws Exception {
        Bean bean = new Bean();
        // setPropertyValue and getPropertyValue2 work on the field itself, and passing Base.class
        // reads the inherited field through its declaring class.
        ReflectUtil.setPropertyValue(bean, "name", "x");
        assertEquals("x", bean.getName());
        assertEquals("x", ReflectUtil.getPropertyValue2(bean, "name"));
        assertEquals("b", ReflectUtil.getPropertyValue2(Base.class, bean, "base"));
        assertEquals("x", ReflectUtil.getPropertyValue(bean, "name"));
        // The is-getter result comes back boxed.
        assertEquals(Boolean.FALSE, ReflectUtil.getIsPropertyValue(bean, "active"));
    }

    @Test(expected = NoSuchFieldException.class)
    public void anInheritedFieldIsNotSetThroughTheRuntimeClass() throws Exception {
        // Setting searches only the runtime class's own fields, so an inherited field is not
        // found.
        ReflectUtil.setPropertyValue(new Bean(), "base", "y");
    }

    @Test
    public void callingMethods() throws Exception {
        Bean bean = new Bean();
        ReflectUtil.invoke(bean, "setName", new Class<?>[] { String.class }, new Object[] { "y" });
        assertEquals("y", ReflectUtil.invoke(bean, "getName"));
        assertEquals("y", ReflectUtil.invoke(bean, "getName", null));
        assertEquals("y", ReflectUtil.invoke(bean, Bean.class.getMethod("getName"), null, null));
        // A null target calls the static method, with parameter types given as classes or as class
        // names.
        assertEquals("aa", ReflectUtil.invoke(BEAN, null, "twice", new Class<?>[] { String.class }, new Object[] { "a" }));
        assertEquals("bb", ReflectUtil.invoke(BEAN, null, "twice", new String[] { "java.lang.String" }, new Object[] { "b" }));
        assertEquals("y", ReflectUtil.invoke(BEAN, bean, "getName", (Class<?>[]) null, null));
        // A private method is reached when its class is given: 21 doubled gives 42, returned
        // boxed.
        assertEquals(42, ReflectUtil.invoke(Bean.class, bean, "secret", new Class<?>[] { int.class }, new Object[] { 21 }));
    }
}
