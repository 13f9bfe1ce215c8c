package com.cydedor.chat.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.polites.android.GestureImageView;
import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseFragment;
import com.cydedor.chat.utils.DisplayUtil;
import com.cydedor.chat.utils.ImageCompressor;

/**
 * One gallery page. It decodes the image file and shows it zoomable, and a long press hands extra
 * to the shared listener.
 */
public class GalleryFragment$GalleryItemFragment extends BaseFragment {
    private String imagePath;
    GalleryFragment$OnLongClickListener longClickListener;
    Object extra;
    @Bind(R.id.image)
    GestureImageView mImageView;
    @Bind(R.id.progressBarId)
    ProgressBar mProgressBar;

    /**
     * The values live only in fields, not in fragment arguments. A fragment recreated through the
     * no-argument constructor starts with them null.
     */
    public static GalleryFragment$GalleryItemFragment newInstance(String imagePath, Object extra, GalleryFragment$OnLongClickListener listener) {
        GalleryFragment$GalleryItemFragment fragment = new GalleryFragment$GalleryItemFragment();
        fragment.imagePath = imagePath;
        fragment.extra = extra;
        fragment.longClickListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_item_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The aspect test uses integer division, so only ratios of 6:1 or more count. 3000x500
        // gives 6 and is rescaled to 120 dp, while 2900x500 gives 5 and is shown as decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
        // very long or very wide images are scaled down before display
        mImageView.setImageBitmap((bitmap.getHeight() / bitmap.getWidth() > 5 || bitmap.getWidth() / bitmap.getHeight() > 5) ?
                ImageCompressor.scaleBitmap(this.imagePath, DisplayUtil.dpToPx(120)) : bitmap);
        mImageView.setOnLongClickListener(new GalleryItemLongClickListener(this));
    }
}
