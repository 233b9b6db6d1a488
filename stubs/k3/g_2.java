package k3;

import java.io.File;

/** Stand-in for Glide's ResourceEncoder (obfuscated name): writes a resource to a file. */
public interface g_2 {
    boolean a(Object resource, File file, e_2 options);

    com.bumptech.glide.load.c_2 c(e_2 options);
}
