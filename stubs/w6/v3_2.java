// Stand-in for Play Billing's analytics log message (obfuscated name w6.v3_2) and its setters.
package w6;

public class v3_2 {
    public n3_2 info;
    public i3_2 event;
    public f3_2 purchase;

    public static n0_2 o() {
        return new n0_2(new v3_2());
    }

    public static void r(v3_2 message, n3_2 info) {
        message.info = info;
    }

    public static void n(v3_2 message, i3_2 event) {
        message.event = event;
    }

    public static void s(v3_2 message, f3_2 purchase) {
        message.purchase = purchase;
    }
}
