/*
 * Single-method interface that returns a p5.k2_2 from getVideoController.
 */
package app.ads.mediation;

import p5.k2_2;

public interface VideoControllerProvider {

    k2_2 getVideoController();
}
