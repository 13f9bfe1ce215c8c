/*
 * Shows the GIF file named by the key_image_path extra, leaving the view empty when the file is
 * missing or unreadable.
 */
package com.cydedor.chat.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class ShowGifImageActivity extends ActionBarActivity {
    @Bind(R.id.gifImg)
    GifImageView mGifImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_gif_image_activity);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("key_image_path");
        // The extra is required: new File throws NullPointerException when getStringExtra returns
        // null.
        File file = new File(imagePath);
        if (file.exists() && file.canRead()) {
            mGifImageView.setImageURI(Uri.fromFile(file));
        }
    }
}
