/*
 * Stand-in for android-gif-drawable's GifImageView. The library's classes are on the class path,
 * but its GIF decoder is native code built for Android, which a desktop JVM can't load, so the
 * real view can't show a GIF under Robolectric. This one shows a file through the platform's own
 * decoder (BitmapFactory, the first frame), which is what the app asks of it: setImageURI with a
 * file URI (ShowGifImageActivity and the GIF bubbles of the chat). Other URIs go to ImageView.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        Bitmap bitmap = uri != null && "file".equals(uri.getScheme()) ? BitmapFactory.decodeFile(uri.getPath()) : null;
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            super.setImageURI(uri);
        }
    }
}
