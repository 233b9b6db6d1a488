/*
 * Builds, but does not start, an alpha animator that fades a view in or out and sets its
 * visibility to match.
 */
package app.ads;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimUtils {

    public static Animator fadeView ( final View view , final boolean in , long duration , final AnimatorCallback animatorCallback ) {
        // Always starts from fully transparent or fully opaque, whatever the view's current alpha
        // is.
        ObjectAnimator animator = ObjectAnimator . ofFloat ( view , View . ALPHA , in ? 0 : 1 , in ? 1 : 0 ) ;
        animator . setDuration ( duration ) ;
        animator . addListener ( new Animator . AnimatorListener ( ) {
            @ Override
            public void onAnimationStart ( Animator animation ) {
                // Made visible at the start so the fade-in can be seen.
                if ( in ) {
                    view . setVisibility ( View . VISIBLE ) ;
                }
            }

            @ Override
            public void onAnimationEnd ( Animator animation ) {
                if ( ! in ) {
                    // Hidden only when a fade-out finishes. A cancelled fade-out leaves the view
                    // visible at whatever alpha it had reached.
                    view . setVisibility ( View . GONE ) ;
                }
            }

            @ Override
            public void onAnimationCancel ( Animator animation ) {
            }

            @ Override
            public void onAnimationRepeat ( Animator animation ) {
            }
        } ) ;
        return animator ;
    }

    public static abstract class AnimatorCallback {
    }
}
