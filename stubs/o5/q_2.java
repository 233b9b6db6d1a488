package o5;

import r5.f1_2;

/** Stand-in for the Mobile Ads SDK's service registry (obfuscated name): its shared utility. */
public class q_2 {
    public static final q_2 C = new q_2();

    public final f1_2 c = new f1_2();
}
