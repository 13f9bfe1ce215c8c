/*
 * Screen for editing one text value. The caller passes a title and the starting text as the
 * key_title and key_data extras. A save action in the bar is given an
 * InputTextActionClickListener, and returnInput sends the text back under key_data with RESULT_OK
 * and closes the screen.
 */
package com.cydedor.chat.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.EditTextUtil;

public class InputTextActivity extends ActionBarActivity {

    @Bind(R.id.inputEdit)
    EditText mInputEdit;

    // 返回输入内容并关闭页面
    static void returnInput(InputTextActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("key_data", activity.mInputEdit.getText().toString());
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_text_activity);
        Intent intent = getIntent();
        String actionBarTitle = intent.getStringExtra("key_title");
        setActionBarTitle(actionBarTitle);
        String content = intent.getStringExtra("key_data");
        // mInputEdit is already bound here because the setContentView above triggered ButterKnife.
        mInputEdit.setText(content);
        // Places the cursor after the starting text.
        EditTextUtil.moveCursorToEnd(mInputEdit);
        actionBar.addTextAction(getString(R.string.save), R.drawable.btn_bg).listener = new InputTextActionClickListener(this);
    }
}
