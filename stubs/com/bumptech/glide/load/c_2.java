package com.bumptech.glide.load;

/** Stand-in for Glide's EncodeStrategy under its obfuscated name. */
public enum c_2 {
    SOURCE,
    TRANSFORMED,
    NONE
}
