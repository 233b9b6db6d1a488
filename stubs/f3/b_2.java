// Stand-in for a Play Billing callback type (obfuscated name f3.b_2) handed to its broadcast manager.
package f3;

public interface b_2 {
}
