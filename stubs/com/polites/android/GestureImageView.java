/*
 * Stand-in for GestureImageView (com.polites.android, the gesture-imageview library by Jason
 * Polites, served by no registry the build uses). Only what the app uses: it is inflated from
 * gallery_fragment.xml and GalleryFragment calls setImageBitmap and setOnLongClickListener, both
 * inherited from ImageView. It shows the image like a plain ImageView, without pinch zoom.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
