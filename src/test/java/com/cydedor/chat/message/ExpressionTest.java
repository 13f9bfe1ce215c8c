/*
 * Checks how typed chat text is recognized as an expression. The first test prepares a cached hot
 * image and the input-method setting, then opens ChatActivity and waits for SogouExpression to
 * write its hot XML. It then types a share text and confirms the dialog, and expects the peer to
 * receive one image packet carrying the cached GIF and the edit box to be emptied. The second test
 * calls LocalExpression and SogouExpression directly with a callback and checks what each one
 * reports.
 */
package com.cydedor.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionData;
import com.cydedor.chat.utils.expression.local.LocalExpression;
import com.cydedor.chat.utils.expression.sogou.SogouExpression;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import standin.ExpressionRoutes;

@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {
    /**
     * Only the first test creates a session, so the field stays null in the second test, and
     * logout checks for that.
     */
    private ChatSession session;

    @After
    public void logout() throws Exception {
        if (session != null) session.close();
    }

    @Test
    public void aSogouShareIsSentAsItsHotExpressionImage() throws Exception {
        session = new ChatSession();
        // addHot returns the address whose PasswordEncoder.encode value names the cached file
        // below.
        String image = ExpressionRoutes.addHot("http://pinyin.cn/e4242", ImageViewerTest.GIF);
        // the input method keeps the hot images it has shown under the md5 of their address
        File cached = new File("/sdcard/sogou/.hotexp/" + PasswordEncoder.encode(image) + ".gif");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), ImageViewerTest.GIF);
        // Deleting the XML first means the wait below can only succeed on a fresh write made after
        // the chat opens.
        new File(SogouExpression.hotXmlPath).delete();
        Settings.Secure.putString(RuntimeEnvironment.application.getContentResolver(), "default_input_method", "com.sohu.inputmethod.sogou/.SogouIME");
        ChatActivity chat = session.open(ChatActivity.class, new Intent().putExtra("key_user_id", session.peer.id));
        ChatSession.await(() -> new File(SogouExpression.hotXmlPath).length() > 0);
        // The file can be non-empty before writing and reading it are finished, so a short pause
        // follows the wait.
        Thread.sleep(200);

        ((EditText) chat.findViewById(R.id.contentEdit)).setText("[得意],分享一个表情[ http://pinyin.cn/e4242 ]来自搜狗输入法");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Object[] got = session.nextForPeer();
        assertEquals("C/A/" + session.peer.id + "/3", got[0]);
        byte[] packet = (byte[]) got[1];
        // The top two bits of the first byte hold the content type, and 3 marks a GIF, as
        // MessagePayloadTest decodes it.
        assertEquals(3, (packet[0] & 0xff) >>> 6);
        // The body follows a 9-byte header (one header byte, a four-byte sender and a four-byte
        // time), so what remains must be exactly as long as the cached GIF.
        assertEquals(ImageViewerTest.GIF.length, packet.length - 9);
        assertEquals("", ((EditText) chat.findViewById(R.id.contentEdit)).getText().toString());
    }

    @Test
    public void aQqExpressionMatchesThePinyinBetweenTheBrackets() throws Exception {
        File dir = new File("/sdcard/Tencent/QQInput/Exp/set1");
        dir.mkdirs();
        Files.write(new File(dir, "NiHao.GIF").toPath(), ImageViewerTest.GIF);
        Files.write(new File(dir, "nihao.png").toPath(), ImageViewerTest.GIF);
        LocalExpression qq = new LocalExpression();
        qq.reload();
        // The callback writes into this holder and the test reads it right after each call, so
        // each getExpression call must report before it returns.
        AtomicReference<ExpressionData> found = new AtomicReference<>();
        ExpressionCallback callback = new ExpressionCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(ExpressionData data) {
                found.set(data);
            }
        };
        // Both files match the pinyin of the bracketed text, but only the lower-case png is
        // expected as the result.
        qq.getExpression("send [你好] now", callback);
        assertEquals(new File(dir, "nihao.png").getPath(), found.get().mPath);
        // A non-null marker is set before the call, so assertNull proves the callback ran and
        // reported null rather than never running.
        found.set(new ExpressionData("x", "none"));
        qq.getExpression("no brackets", callback);
        assertNull(found.get());
        found.set(new ExpressionData("x", "none"));
        // a Sogou share needs its link; plain text is not an expression
        new SogouExpression().getExpression("[得意],分享一个表情", callback);
        assertNull(found.get());
    }
}
