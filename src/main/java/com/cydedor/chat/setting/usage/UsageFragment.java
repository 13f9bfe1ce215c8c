/*
 * One page of the usage pager, showing send and receive counts in total and by text, image and
 * audio. The page index in the "arg" argument picks which counters are shown. The record comes
 * first from the "data" argument, then from each Bundle posted on EventBus after a query. onResume
 * redraws from the latest record the page holds.
 */
package com.cydedor.chat.setting.usage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.BaseFragment;

public class UsageFragment extends BaseFragment {

    /**
     * Starts as the record the adapter put in the arguments and is replaced by each event's
     * record.
     */
    private UsageData usageData;

    @Bind(R.id.sendTotalTxt)
    TextView mSendTotalTxt;
    @Bind(R.id.sendTxtTxt)
    TextView mSendTxtTxt;
    @Bind(R.id.sendImgTxt)
    TextView mSendImgTxt;
    @Bind(R.id.sendAudioTxt)
    TextView mSendAudioTxt;
    @Bind(R.id.recTotalTxt)
    TextView mRecTotalTxt;
    @Bind(R.id.recTxtTxt)
    TextView mRecTxtTxt;
    @Bind(R.id.recImgTxt)
    TextView mRecImgTxt;
    @Bind(R.id.recAudioTxt)
    TextView mRecAudioTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usageData = (UsageData) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usage, container, false);
        return view;
    }

    /**
     * EventBus routes Bundle events to a method of this name on the main thread for registered
     * subscribers; UsageHandler posts one after each successful query, with the merged record
     * under "data".
     */
    public void onEventMainThread(Bundle arg) {
        // The event carries no tab, so each page keeps its own index and all pages redraw from the
        // same record.
        int show = getArguments().getInt("arg");
        Bundle bundle = new Bundle();
        bundle.putInt("arg", show);
        UsageData newData = (UsageData) arg.getSerializable("data");
        bundle.putSerializable("data", newData);
        showUsage(show, newData);
        // Kept so that the next onResume shows these figures instead of the original arguments.
        usageData = newData;
    }

    /**
     * A show value of 0 adds Normal and Sat for each box, 1 shows only Normal, and any other value
     * shows only Sat, matching ALL, GPRS and SAT. For example, with normalSendTxt 3 and satSendTxt
     * 2, page 0 shows 5 texts sent.
     */
    private void showUsage(int show, UsageData usage) {
        if (show == 0) {
            mSendTotalTxt.setText(String.valueOf(usage.getNormalSendTotal() + usage.getSatSendTotal()));
            mSendTxtTxt.setText(String.valueOf(usage.normalSendTxt + usage.satSendTxt));
            mSendImgTxt.setText(String.valueOf(usage.normalSendImg + usage.satSendImg));
            mSendAudioTxt.setText(String.valueOf(usage.normalSendAudio + usage.satSendAudio));

            mRecTotalTxt.setText(String.valueOf(usage.getNormalRecTotal() + usage.getSatRecTotal()));
            mRecTxtTxt.setText(String.valueOf(usage.normalRecTxt + usage.satRecTxt));
            mRecImgTxt.setText(String.valueOf(usage.normalRecImg + usage.satRecImg));
            mRecAudioTxt.setText(String.valueOf(usage.normalRecAudio + usage.satRecAudio));
        } else if (show == 1) {
            mSendTotalTxt.setText(String.valueOf(usage.getNormalSendTotal()));
            mSendTxtTxt.setText(String.valueOf(usage.normalSendTxt));
            mSendImgTxt.setText(String.valueOf(usage.normalSendImg));
            mSendAudioTxt.setText(String.valueOf(usage.normalSendAudio));

            mRecTotalTxt.setText(String.valueOf(usage.getNormalRecTotal()));
            mRecTxtTxt.setText(String.valueOf(usage.normalRecTxt));
            mRecImgTxt.setText(String.valueOf(usage.normalRecImg));
            mRecAudioTxt.setText(String.valueOf(usage.normalRecAudio));
        } else {
            mSendTotalTxt.setText(String.valueOf(usage.getSatSendTotal()));
            mSendTxtTxt.setText(String.valueOf(usage.satSendTxt));
            mSendImgTxt.setText(String.valueOf(usage.satSendImg));
            mSendAudioTxt.setText(String.valueOf(usage.satSendAudio));

            mRecTotalTxt.setText(String.valueOf(usage.getSatRecTotal()));
            mRecTxtTxt.setText(String.valueOf(usage.satRecTxt));
            mRecImgTxt.setText(String.valueOf(usage.satRecImg));
            mRecAudioTxt.setText(String.valueOf(usage.satRecAudio));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int show = getArguments().getInt("arg");

        // An empty UsageData shows zeros when no record has arrived yet.
        showUsage(show, usageData != null ? usageData : new UsageData());
    }

}
