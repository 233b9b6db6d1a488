// Stand-in for Play Billing's BillingResult (obfuscated name f3.h_2): a response code and a message.
package f3;

public class h_2 {
    /** Response code: 0 OK, 1 user canceled, 7 item already owned, 8 item not owned, -1 disconnected. */
    public int a;
    /** Debug message. */
    public String b;

    public h_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
