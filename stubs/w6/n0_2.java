// Stand-in for Play Billing's analytics message builder (obfuscated name w6.n0_2).
package w6;

public class n0_2 {
    /** The message being built. */
    public Object o;

    public n0_2(Object message) {
        this.o = message;
    }

    /** Makes the message ready to be changed; this one always is. */
    public void c() {
    }

    public Object a() {
        return o;
    }
}
