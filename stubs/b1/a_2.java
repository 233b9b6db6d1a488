package b1;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Stand-in for androidx.emoji's EmojiEditTextHelper (obfuscated name; the library is not served).
 * Emoji processing is not rebuilt: listeners and connections pass through, and it remembers whether
 * it is enabled.
 */
public final class a_2 {
    /** The helper's implementation. */
    public static final class Impl {
        public boolean enabled = true;

        public KeyListener a(KeyListener listener) {
            return listener;
        }

        public InputConnection b(InputConnection connection, EditorInfo info) {
            return connection;
        }

        public void c(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public final EditText editText;
    public final Impl a = new Impl();

    public a_2(EditText editText, boolean expectInitializedEmojiCompat) {
        this.editText = editText;
    }
}
