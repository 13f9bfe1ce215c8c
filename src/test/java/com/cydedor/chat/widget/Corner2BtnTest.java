/*
 * Builds a Corner2Btn inside a bare activity. It checks that both halves are bound and that a
 * click swaps which half has white text.
 */
package com.cydedor.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;



import com.cydedor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Corner2BtnTest {

    @Test
    public void inflatesItsLayoutBindsBothButtonsAndTogglesTheSelectedSide() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        Corner2Btn btn = new Corner2Btn(context, Robolectric.buildAttributeSet().build());
        context.setContentView(btn);
        assertNotNull(btn.mLeftBtn);
        assertNotNull(btn.mRightBtn);
        // the literal ids in @OnClick are kept by public.xml
        assertEquals(2131230965, R.id.leftBtn);
        assertEquals(2131231158, R.id.rightBtn);
        int main = context.getResources().getColor(R.color.main_color);
        // The left half starts white; after the right one is clicked, the left takes the main
        // color and the right turns white.
        assertEquals(Color.WHITE, btn.mLeftBtn.getCurrentTextColor());

        btn.mRightBtn.performClick();
        assertEquals(main, btn.mLeftBtn.getCurrentTextColor());
        assertEquals(Color.WHITE, btn.mRightBtn.getCurrentTextColor());

        // ButterKnife's click listener takes one click a frame
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the left again gives the white text back to it.
        btn.mLeftBtn.performClick();
        assertEquals(Color.WHITE, btn.mLeftBtn.getCurrentTextColor());
    }
}
