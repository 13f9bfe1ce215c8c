/*
 * Runs on the main thread and finishes each query that UsageActivity starts. It always hides the
 * progress dialog. A message with what 0 shows an error toast. A message with what 1 merges
 * cachedUsage into activity.usage, redraws the summary for the current tab and broadcasts the
 * record over EventBus so each UsageFragment page redraws.
 */
package com.cydedor.chat.setting.usage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.AppContext;

final class UsageHandler extends Handler {
    final UsageActivity activity;

    UsageHandler(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Hidden before the switch so that any message, including one with an unknown what, ends
        // the progress dialog.
        activity.hideProgress();
        switch (msg.what) {
            case 0:
                activity.showToast(activity.getString(R.string.query_usage_error));
                break;
            case 1:
                // Add the locally summed usage of the current month
                if (activity.cachedUsage != null) {
                    activity.usage.normalSendTxt = activity.usage.normalSendTxt + activity.cachedUsage.normalSendTxt;
                    activity.usage.normalSendImg = activity.usage.normalSendImg + activity.cachedUsage.normalSendImg;
                    activity.usage.normalSendAudio = activity.usage.normalSendAudio + activity.cachedUsage.normalSendAudio;
                    activity.usage.normalRecTxt = activity.usage.normalRecTxt + activity.cachedUsage.normalRecTxt;
                    activity.usage.normalRecImg = activity.usage.normalRecImg + activity.cachedUsage.normalRecImg;
                    activity.usage.normalRecAudio = activity.usage.normalRecAudio + activity.cachedUsage.normalRecAudio;
                    activity.usage.satSendTxt = activity.usage.satSendTxt + activity.cachedUsage.satSendTxt;
                    activity.usage.satSendImg = activity.usage.satSendImg + activity.cachedUsage.satSendImg;
                    activity.usage.satSendAudio = activity.usage.satSendAudio + activity.cachedUsage.satSendAudio;
                    activity.usage.satRecTxt = activity.usage.satRecTxt + activity.cachedUsage.satRecTxt;
                    activity.usage.satRecImg = activity.usage.satRecImg + activity.cachedUsage.satRecImg;
                    activity.usage.satRecAudio = activity.usage.satRecAudio + activity.cachedUsage.satRecAudio;
                    // For example, 3 texts sent in the fetched record and 2 in cachedUsage leave
                    // normalSendTxt at 5 before the totals are built.
                    activity.usage.normalTraffic = activity.usage.normalTraffic + activity.cachedUsage.normalTraffic;
                    activity.usage.satTraffic = activity.usage.satTraffic + activity.cachedUsage.satTraffic;
                }
                String total = "";
                String traffic = "";
                // These are the same per-tab sums as in PageChangeListener, so the summary matches
                // whichever tab is open when the reply arrives.
                switch (activity.currentTab) {
                    case ALL:
                        total = String.valueOf(activity.usage.getNormalSendTotal() +
                                activity.usage.getSatSendTotal() +
                                activity.usage.getNormalRecTotal() +
                                activity.usage.getSatRecTotal());
                        long all = activity.usage.normalTraffic + activity.usage.satTraffic;
                        traffic = Formatter.formatFileSize(AppContext.getAppContext(), all);
                        break;
                    case GPRS:
                        total = String.valueOf(activity.usage.getNormalSendTotal() +
                                activity.usage.getNormalRecTotal());
                        traffic = Formatter.formatFileSize(AppContext.getAppContext(), activity.usage.normalTraffic);
                        break;
                    case SAT:
                        total = String.valueOf(activity.usage.getSatSendTotal() +
                                activity.usage.getSatRecTotal());
                        traffic = Formatter.formatFileSize(AppContext.getAppContext(), activity.usage.satTraffic);
                        break;

                }
                activity.mTotalTxt.setText(total);
                activity.mTrafficTxt.setText(traffic);
                // The record goes out under "data" in a plain Bundle; UsageFragment reads that
                // key, and every page gets the same object and picks its own counters by tab
                // index.
                Bundle args = new Bundle();
                args.putSerializable("data", activity.usage);
                de.greenrobot.event.EventBus.getDefault().post(args);
                break;
        }
    }
}
