package t3;

import android.graphics.Bitmap;

/** Stand-in for Glide's BitmapResource (obfuscated name): a Bitmap and the pool it goes back to. */
public class d_2 implements m3.v_2 {
    public final Bitmap bitmap;
    public final n3.c_2 pool;

    public d_2(Bitmap bitmap, n3.c_2 pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
