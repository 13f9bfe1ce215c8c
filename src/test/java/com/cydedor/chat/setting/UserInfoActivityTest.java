package com.cydedor.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.setting.region.RegionFinishEvent;
import com.cydedor.chat.setting.region.RegionSelection;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void changesTheNickNameThroughInputText() throws Exception {
        SettingLogin.login("+8613800000201");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.nickName).performClick();
        Intent input = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("key_data", "Neo"));
        StandIn.await(() -> "Neo".equals(activity.mNickNameTxt.getText().toString()));
        assertEquals("Neo", AccountManager.getInstance().currentUserInfo.nickName);
    }

    @Test
    public void sendsTheRegionPickedOnTheLastLevel() throws Exception {
        SettingLogin.login("+8613800000202");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.region).performClick();
        assertEquals("region.json", shadowOf(activity).getNextStartedActivity().getStringExtra("key_data"));
        // RegionItemClickListener's picks of the three levels (the region assets are not packed
        // into the test resources), then the last level's finish event
        RegionSelection.provinceId = 1;
        RegionSelection.cityId = 44;
        RegionSelection.districtId = 4403;
        EventBus.getDefault().post(new RegionFinishEvent());
        UserInfoData user = AccountManager.getInstance().currentUserInfo;
        StandIn.await(() -> user.cityId == 4403);
        assertEquals(1, user.countryId);
        assertEquals(44, user.provinceId);
    }
}
