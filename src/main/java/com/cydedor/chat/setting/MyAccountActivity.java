/*
 * Shows the account screen and opens ChangePswActivity when the change-password view is clicked;
 * the click reaches onChangePswClick through the generated binder, so that method must stay
 * public.
 */
package com.cydedor.chat.setting;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.cydedor.chat.R;
import com.cydedor.chat.base.ActionBarActivity;

public class MyAccountActivity extends ActionBarActivity {

    @OnClick(R.id.changePswId) public void onChangePswClick() {
        Intent intent = new Intent(this, ChangePswActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_activity);
        setActionBarTitle(getString(R.string.my_account));
    }
}
