// Stand-in for a Play Billing analytics message (obfuscated name w6.n3_2): client information.
package w6;

public class n3_2 {
}
