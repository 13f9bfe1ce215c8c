/*
 * Shows the Discover tab tiles. Every tile except the QR one first goes through
 * DialogUtil.confirmGprsData with its own listener. The open methods start the matching activity
 * unless Constants.limitedMode is set, in which case they show a coming-soon toast. The QR tile
 * asks the host BaseActivity for the camera permission and passes a LocationGrantedCallback built
 * with this fragment.
 */
package com.cydedor.chat.discover;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseActivity;
import com.cydedor.chat.base.BaseFragment;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.discover.weather.WeatherActivity;
import com.cydedor.chat.utils.DialogUtil;

public class DiscoverFragment extends BaseFragment{

	void showComingSoon() {
		showToast(getString(R.string.coming_soon));
	}

	void openWeather() {
		if (Constants.limitedMode) {
			showToast(getString(R.string.coming_soon));
			return;
		}
		// Needs the fragment to be attached, because getActivity serves as the launching Context.
		Context activity = getActivity();
		activity.startActivity(new Intent(activity, WeatherActivity.class));
	}

	void openNews() {
		if (Constants.limitedMode) {
			showToast(getString(R.string.coming_soon));
			return;
		}
		Context activity = getActivity();
		activity.startActivity(new Intent(activity, NewsActivity.class));
	}

	void openAquatic() {
		if (Constants.limitedMode) {
			showToast(getString(R.string.coming_soon));
			return;
		}
		Context activity = getActivity();
		activity.startActivity(new Intent(activity, AquaticActivity.class));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.discover_fragment, null);
	}

	/**
	 * The ids in these annotations are the same ones DiscoverFragment$$ViewBinder looks up.
	 */
	@OnClick(R.id.aquaticNews)
	public void onAquaticNewsClick(View view) {
		DialogUtil.confirmGprsData(getActivity(),
				new DiscoverDialogConfirmListener(this));

	}

	@OnClick(R.id.discoverNews)
	public void onNewsClick(View view) {
		DialogUtil.confirmGprsData(getActivity(), new DiscoverDialogCancelListener(this));
	}

	@OnClick(R.id.discoverAnnouncement)
	public void onAnnouncementClick(View view) {
		DialogUtil.confirmGprsData(getActivity(),
				new DiscoverDialogClickListener(this));
	}

	@OnClick(R.id.discoverWeather)
	public void onWeatherClick(View view) {
		DialogUtil.confirmGprsData(getActivity(),
				new DiscoverDialogRetryListener(this));
	}

	@OnClick(R.id.discoverQrcode)
	public void onQrcodeClick(View view) {
		LocationGrantedCallback runner = new LocationGrantedCallback(this);
		String[] permissions = new String[] { Manifest.permission.CAMERA };
		FragmentActivity activity = getActivity();
		// Outside a BaseActivity, or once the fragment is detached, the click does nothing.
		if (activity != null && activity instanceof BaseActivity) {
			((BaseActivity) activity).requestPermission(runner, permissions);
		}
	}
}
