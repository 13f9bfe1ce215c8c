/*
 * Lets the user pick an app language from a radio group and save it. onCreate reads the stored
 * mode, maps it to a Language constant and checks the matching button. The action-bar save button
 * calls back into onActionClicked. That method maps the checked button to a Language and stores
 * its value. It then either just closes the screen or, if the mode changed, finishes the tracked
 * activities so the main screen can reset.
 */
package com.cydedor.chat.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.event.ResetEvent;
import com.cydedor.chat.main.ActivityStack;
import com.cydedor.chat.main.MainActivity;
import com.cydedor.chat.utils.AppSettings;

import de.greenrobot.event.EventBus;

public class MultiLanguageActivity extends ActionBarActivity implements Action.OnActionClickListener{

    /**
     * Mode read from AppSettings in onCreate, later compared with the new choice to decide whether
     * the other screens must be torn down.
     */
    private int savedLanguage;

    @Override
    public void onActionClicked(Action action) {
        Language language;
        // Any id not listed, including the default button, falls back to Language.DEFAULT.
        switch (mGroup.getCheckedRadioButtonId()) {
            case R.id.spanishId: language = Language.SPANISH; break;
            case R.id.englishId: language = Language.ENGLISH; break;
            case R.id.chineseId: language = Language.CHINESE; break;
            case R.id.thailandId: language = Language.THAILAND; break;
            case R.id.khmerId: language = Language.KHMER; break;
            case R.id.tChineseId: language = Language.TRADITIONAL_CHINESE; break;
            case R.id.burmeseId: language = Language.BURMESE; break;
            default: language = Language.DEFAULT; break;
        }
        int languageMode = language.getValue();
        // The setting is written before the comparison, so it is stored even when it equals the
        // saved one.
        AppSettings.setLanguageMode(languageMode);
        if (languageMode == savedLanguage)
            finish();
        else {
            // Every tracked activity other than MainActivity is finished, while each MainActivity
            // entry instead triggers one ResetEvent posted through EventBus.
            for (Activity activity : ActivityStack.getInstance().activities) {
                if (!activity.getClass().getName().equals(MainActivity.class.getName())) {
                    activity.finish();
                } else {
                    EventBus.getDefault().post(new ResetEvent());
                }
            }
            return;
        }
    }

    @Bind(R.id.radioGroupId) RadioGroup mGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_language_activity);
        Action action = actionBar.addTextAction(getString(R.string.save), R.drawable.btn_bg);
        // Registers this activity so the save button leads to onActionClicked.
        action.listener = this;
        setTitle(R.string.multi_language);

        //获取以保存的语言
        savedLanguage = AppSettings.getLanguageMode();
        // The stored mode is used directly as an index into Language.values(), so it must lie
        // between 0 and values().length - 1, otherwise this throws.
        Language language = Language.values()[savedLanguage];
        mGroup.check(language == Language.ENGLISH ? R.id.englishId : language == Language.CHINESE ? R.id.chineseId :
                language == Language.THAILAND ? R.id.thailandId : language == Language.TRADITIONAL_CHINESE ? R.id.tChineseId :
                        language == Language.SPANISH ? R.id.spanishId : language == Language.KHMER ? R.id.khmerId : language == Language.BURMESE ? R.id.burmeseId : R.id.defaultId);
    }
}
