package overscroll;

public class OverScrollHelper {
    /** Told when a finger goes down on and up from an over-scrolling view. */
    public interface OverScrollTouchCallback {
        void touchDown();

        void touchUp();
    }
}
