/*
 * Plain stand-in for the call that hides one of the project's own strings: it decodes nothing and
 * gives back the key it was given, as text.
 */
package a.a.a.a;

public class a_2 {
    /**
     * Returns key as its decimal text, so a(42) gives "42"; no other lookup is made.
     */
    public static String a(int key) {
        return String.valueOf(key);
    }
}
