// Stand-in for a Play Billing analytics message (obfuscated name w6.i3_2): an analytics event.
package w6;

public class i3_2 {
}
