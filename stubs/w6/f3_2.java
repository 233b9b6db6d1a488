// Stand-in for a Play Billing analytics message (obfuscated name w6.f3_2): a purchase event.
package w6;

public class f3_2 {
}
