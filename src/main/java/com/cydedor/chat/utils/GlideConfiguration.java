package com.cydedor.chat.utils;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        // Decodes bitmaps as ARGB_8888, four bytes per pixel, where possible.
        builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
