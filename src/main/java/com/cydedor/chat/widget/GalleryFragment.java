/*
 * Image gallery built on a ViewPager whose pages are GalleryItemFragment instances; each page
 * decodes one image file into a GestureImageView. showImages swaps in a new path list and a start
 * page. The pager adapter is created only in onViewCreated, so showImages has to come after the
 * view exists. onPageSelected keeps currentPosition in step with swipes, so recreating the view
 * reopens the same page. Long presses on a page are routed to a GalleryItemLongClickListener built
 * from the item fragment.
 */
package com.cydedor.chat.widget;


import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ProgressBar;
import com.polites.android.GestureImageView;
import com.cydedor.chat.utils.DisplayUtil;
import com.cydedor.chat.utils.ImageCompressor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseFragment;

import java.util.List;

public class GalleryFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private int currentPosition;
    private GalleryPagerAdapter pagerAdapter;
    List<String> imagePaths;
    public GalleryFragment.OnLongClickListener longClickListener;

    @Bind(R.id.galleryViewPager)
    ViewPager mViewPager;

    /**
     * Precondition: onViewCreated has run, because pagerAdapter and mViewPager are still null
     * before that.
     */
    public final void showImages(List<String> images, int defPosition) {
        imagePaths = images;
        currentPosition = defPosition;
        pagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(currentPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_fragment, null);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any currentPosition set earlier by showImages or by a swipe is reapplied when the view
        // is created again.
        pagerAdapter = new GalleryPagerAdapter(this, getFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.setOnPageChangeListener(this);
    }

    public static class GalleryItemFragment extends BaseFragment {
        private String imagePath;
        GalleryFragment.OnLongClickListener longClickListener;
        Object extra;
        @Bind(R.id.image)
        GestureImageView mImageView;
        @Bind(R.id.progressBarId)
        ProgressBar mProgressBar;

        /**
         * The values live only in fields, not in fragment arguments. A fragment recreated through the
         * no-argument constructor gets its image path back from its saved state; extra and the
         * listener start null.
         */
        public static GalleryItemFragment newInstance(String imagePath, Object extra, GalleryFragment.OnLongClickListener listener) {
            GalleryItemFragment fragment = new GalleryItemFragment();
            fragment.imagePath = imagePath;
            fragment.extra = extra;
            fragment.longClickListener = listener;
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                imagePath = savedInstanceState.getString("imagePath");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("imagePath", imagePath);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.gallery_item_fragment, null);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // A null path or an undecodable file leaves bitmap null, so nothing is set on the
            // image view and only the long-click listener is attached.
            Bitmap bitmap = this.imagePath == null ? null : BitmapFactory.decodeFile(this.imagePath);
            // very long or very wide images are scaled down before display
            if (bitmap != null) {
                // Integer ratios: a 600x100 image gives 6 > 5 and is re-read from the file through
                // ImageCompressor with dpToPx(120) as its size argument. A 550x100 image gives 5
                // and is shown as decoded.
                mImageView.setImageBitmap((bitmap.getHeight() / bitmap.getWidth() > 5 || bitmap.getWidth() / bitmap.getHeight() > 5) ?
                        ImageCompressor.scaleBitmap(this.imagePath, DisplayUtil.dpToPx(120)) : bitmap);
            }
            mImageView.setOnLongClickListener(new GalleryItemLongClickListener(this));
        }
    }

    /**
     * Callback for long presses on a gallery page, which receives an arbitrary object.
     */
    public interface OnLongClickListener {
        void onLongClick(Object obj);
    }
}
