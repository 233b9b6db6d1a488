// Stand-in for the Google Mobile Ads SDK (not served here): the client's flag store (d the shared instance); every flag is off.
package p5;

public class FlagStore {
    public static final FlagStore d = new FlagStore();
    public final Flags c = new Flags();

    public static class Flags {
        public Object zza(Object flag) {
            return Boolean.FALSE;
        }
    }
}
