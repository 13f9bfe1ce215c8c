package com.cydedor.chat.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseFragment;

import java.util.List;

/**
 * Pager of full-size images that tracks the current page.
 */
public class GalleryFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private int currentPosition;
    private GalleryPagerAdapter pagerAdapter;
    List<String> imagePaths;
    public GalleryFragment$OnLongClickListener longClickListener;

    @Bind(R.id.galleryViewPager)
    ViewPager mViewPager;

    /**
     * Call only after onViewCreated, since pagerAdapter and mViewPager are set there. defPosition
     * should index into images.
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
        // Kept in step with swipes so later showImages or view re-creation starts from the page in
        // view.
        currentPosition = position;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new GalleryPagerAdapter(this, getFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A position stored before the view existed is applied here.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.setOnPageChangeListener(this);
    }
}
