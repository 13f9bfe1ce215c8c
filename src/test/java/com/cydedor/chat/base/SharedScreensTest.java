/*
 * Checks two screens shared across the app. InputTextActivity must return the edited text with
 * RESULT_OK when saved. ShowQrActivity must render its key_data as a QR code that ZXing's
 * QRCodeReader decodes back to the same text.
 */
package com.cydedor.chat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.cydedor.chat.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    @Test
    public void inputTextReturnsTheEditedTextOnSave() {
        InputTextActivity input = Robolectric.buildActivity(InputTextActivity.class,
                new Intent().putExtra("key_title", "Nickname").putExtra("key_data", "old")).setup().get();
        assertEquals("old", input.mInputEdit.getText().toString());
        input.mInputEdit.setText("Skipper");
        ArrayList<View> save = new ArrayList<>();
        // The save action is found by its visible text, and its parent view is clicked rather than
        // the text itself.
        input.getWindow().getDecorView().findViewsWithText(save, input.getString(R.string.save), View.FIND_VIEWS_WITH_TEXT);
        ((View) save.get(0).getParent()).performClick();

        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("Skipper", shadowOf(input).getResultIntent().getStringExtra("key_data"));
    }

    @Test
    public void showQrShowsTheDataAsAQrCode() throws Exception {
        ShowQrActivity qr = Robolectric.buildActivity(ShowQrActivity.class,
                new Intent().putExtra("key_title", "My QR").putExtra("key_data", "user:10001")).setup().get();

        // getPixels copies the w*h colour values row by row with stride w, the layout
        // RGBLuminanceSource reads; HybridBinarizer turns them into black and white for the
        // reader.
        Bitmap bitmap = ((BitmapDrawable) qr.mQrcodeImg.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("user:10001", text);
    }
}
