package androidx.emoji2.viewsintegration;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Stand-in for androidx.emoji2's EmojiEditTextHelper (the library is not served). Emoji
 * processing is not rebuilt: listeners and connections pass through, and it remembers whether it
 * is enabled.
 */
public final class EmojiEditTextHelper {
    /** The helper's implementation. */
    public static final class HelperInternal {
        public boolean enabled = true;

        public KeyListener getKeyListener(KeyListener listener) {
            return listener;
        }

        public InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
            return connection;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public final EditText editText;
    public final HelperInternal helper = new HelperInternal();

    /**
     * A null editText is accepted and the flag ignored; androidx.emoji2 rejects null and uses the
     * flag.
     */
    public EmojiEditTextHelper(EditText editText, boolean expectInitializedEmojiCompat) {
        this.editText = editText;
    }
}
