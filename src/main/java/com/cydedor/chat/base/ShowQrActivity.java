/*
 * Displays a QR code: the "key_title" extra becomes the action bar title, and the "key_data" extra
 * is encoded into a square bitmap for mQrcodeImg.
 */
package com.cydedor.chat.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.cydedor.chat.R;
import com.cydedor.chat.utils.DisplayUtil;
import com.cydedor.qrcode.codec.QrCodec;

/**
 * 显示二维码
 */

public class ShowQrActivity extends ActionBarActivity {

    @Bind(R.id.qrcodeImg)
    ImageView mQrcodeImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_qr_activity);

        Intent intent = getIntent();
        String title = intent.getStringExtra("key_title");
        setActionBarTitle(title);
        String data = intent.getStringExtra("key_data");

        // On WriterException the stack trace is printed and no bitmap is set.
        try {
            // The side is 200 dp converted to pixels, so the code keeps the same physical size at
            // any screen density.
            int size = DisplayUtil.dpToPx(200);
            Bitmap bitmap = QrCodec.encode(data, BarcodeFormat.QR_CODE, size);
            mQrcodeImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

}
