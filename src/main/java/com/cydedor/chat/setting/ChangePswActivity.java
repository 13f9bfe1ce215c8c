/*
 * Password-change screen whose Save action validates the three inputs. When they pass, it sends
 * the old and new passwords, each encoded with PasswordEncoder, through the account API's
 * updatePsw call. The reply goes to UpdatePswCallback, which wraps the account manager and a
 * ChangePswCallback holding this activity, the user id and the plain new password.
 */
package com.cydedor.chat.setting;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.UpdatePswCallback;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.AccountApi;
import com.cydedor.chat.base.Action;
import com.cydedor.chat.base.ActionBarActivity;
import com.cydedor.chat.utils.PasswordEncoder;

public class ChangePswActivity extends ActionBarActivity
    implements Action.OnActionClickListener {

  @Bind(R.id.newPwdEdit)
  EditText mPwdNewEdt;
  @Bind(R.id.confirmPwdEdit)
  EditText mPwdConfirmEdt;
  @Bind(R.id.oldPwdEdit)
  EditText mPwdOldEdt;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.change_psw_activity);
    actionBar.addTextAction(getString(R.string.save), R.drawable.btn_bg).listener = this;
    setTitle(R.string.change_psw);
  }

  @Override
  public void onActionClicked(Action action) {
    String oldPsw = mPwdOldEdt.getText().toString();
    String newPsw = mPwdNewEdt.getText().toString();
    String confirmPsw = mPwdConfirmEdt.getText().toString();
    // Checks run in order: any empty field, then new differing from confirm, then new equal to
    // old. For example, old "a", new "a" and confirm "b" give the mismatch toast. Input is not
    // trimmed, so a single space counts as filled.
    if (!"".equals(oldPsw) && !"".equals(newPsw) && !"".equals(confirmPsw)) {
      if (!newPsw.equals(confirmPsw)) {
        showToast(getString(R.string.pwd_not_match));
      } else if (oldPsw.equals(newPsw)) {
        showToast(getString(R.string.old_match_new));
      } else {
        int userId = AccountManager.getInstance().currentAccountId;
        AccountManager accountManager = AccountManager.getInstance();
        ChangePswCallback callback = new ChangePswCallback(this, userId, newPsw);
        RetrofitClient.getInstance().create(AccountApi.class)
            .updatePsw(userId, PasswordEncoder.encode(oldPsw), PasswordEncoder.encode(newPsw))
            .enqueue(new UpdatePswCallback(accountManager, callback));
      }
    } else {
      showToast(getString(R.string.input_pwd));
    }
  }
}
