// Stand-in for Play Billing's broadcast receiver holder (obfuscated name f3.v_2): keeps what its manager hands it.
package f3;

public class v_2 {
    public final Object manager;
    public final m_2 listener;
    public final b_2 callback;
    public final Object logger;

    public v_2(Object manager, m_2 listener, b_2 callback, Object logger) {
        this.manager = manager;
        this.listener = listener;
        this.callback = callback;
        this.logger = logger;
    }
}
