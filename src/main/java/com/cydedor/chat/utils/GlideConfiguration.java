package com.cydedor.chat.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.ViewTarget;
import com.cydedor.chat.R;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Decodes bitmaps as ARGB_8888, four bytes per pixel, where possible.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // Glide keeps its request under its own key, so the app's setTag/getTag on a loaded view stay free.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
    }
}
