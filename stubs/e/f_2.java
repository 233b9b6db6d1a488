package e;

/**
 * Stand-in for AppCompat's text-view styleable (obfuscated name) as the emoji helper reads it:
 * index 14 is the emoji-enabled attribute, which has no id here, so it is never set.
 */
public final class f_2 {
    public static final int[] i = new int[15];
}
