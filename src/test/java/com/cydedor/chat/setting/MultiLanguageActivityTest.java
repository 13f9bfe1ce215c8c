/*
 * Checks that choosing a language stores its mode, finishes both the open settings screen and the
 * chooser, and that screens built afterwards use the chosen texts. A language without its own
 * texts gets English. The choose helper clicks the radio button and then the first row of
 * textContainer, which applies the choice.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.StandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiLanguageActivityTest {

    static MultiLanguageActivity choose(int radioId) {
        MultiLanguageActivity activity = Robolectric.buildActivity(MultiLanguageActivity.class).setup().get();
        activity.findViewById(radioId).performClick();
        ((ViewGroup) activity.findViewById(R.id.textContainer)).getChildAt(0).performClick();
        return activity;
    }

    @Test
    public void chineseClosesTheOtherScreensAndAppliesToTheTexts() throws Exception {
        StandIn.login("+8613800000901");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // English is the default before any choice.
        assertEquals("Settings", settings.getString(R.string.set_title));

        MultiLanguageActivity activity = choose(R.id.chineseId);
        assertEquals(Language.CHINESE.getValue(), AppSettings.getLanguageMode());
        // After the choice both the earlier SettingActivity and the chooser are finishing.
        assertTrue(settings.isFinishing());
        assertTrue(activity.isFinishing());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A screen created after the choice resolves strings in Chinese, and mLanguageTxt names
        // the language.
        assertEquals("设置", again.getString(R.string.set_title));
        assertEquals("简体中文", again.mLanguageTxt.getText().toString());

        // languages without their own texts fall back to English
        choose(R.id.khmerId);
        SettingActivity khmer = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // After Khmer is chosen, set_title resolves to the English text.
        assertEquals("Settings", khmer.getString(R.string.set_title));
    }
}
