// Stand-in for a shrinker's string-building helper under an obfuscated androidx.activity name.
package androidx.activity;

public final class f_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
