/*
 * Robolectric test that binds three messages from Fred to Me, text, voice and image, through
 * FavoriteAdapter and then works each row. The adapter shares its VoicePlayer with the test, and
 * its message field holds the voice message while it plays and null once playback stops, so a
 * second click on the same row stops it. The sender's nickname arrives asynchronously, which is
 * why the test waits for it instead of checking it at once.
 */
package com.cydedor.chat.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.contact.Session;
import com.cydedor.chat.message.ShowBigImageActivity;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.VoicePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAdapterTest {

    @Test
    public void rowsShowTheTextPlayAndStopTheVoiceOpenTheImageAndNameTheSender() throws Exception {
        // Session makes two backend accounts and signs in as Me, so Fred is the sender whose name
        // the rows must show.
        Backend.User me = Session.account("Me");
        Backend.User fred = Session.account("Fred");
        Session.login(me);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        File voice = File.createTempFile("voice", ".amr");
        // The empty temp file is registered as 5 s of media so the player can prepare and start it
        // under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MessageData text = MessageData.createText(fred.id, me.id, "See you at 5");
        // A 3-second voice message; the row shows its length as 3 followed by a double quote.
        MessageData audio = MessageData.createAudio(fred.id, me.id, voice.getPath(), 3);
        MessageData image = MessageData.createImage(fred.id, me.id, "/sdcard/big.jpg", false);
        ((ImageMessage) image.content).thumbnailPath = File.createTempFile("small", ".jpg").getPath();
        VoicePlayer player = new VoicePlayer();
        FavoriteAdapter adapter = new FavoriteAdapter(activity, player);
        adapter.setItems(Arrays.asList(text, audio, image));

        // A null convertView makes the adapter inflate a new row.
        View textRow = adapter.getView(0, null, parent);
        assertEquals("See you at 5", ((TextView) textRow.findViewById(R.id.txt)).getText().toString());
        assertEquals(View.GONE, textRow.findViewById(R.id.audioLayout).getVisibility());
        StandIn.await(() -> "Fred".equals(((TextView) textRow.findViewById(R.id.nickName)).getText().toString()));

        View audioRow = adapter.getView(1, null, parent);
        assertEquals("3\"", ((TextView) audioRow.findViewById(R.id.audioLength)).getText().toString());
        // The first click starts playback and swaps the icon for an animation; the second click on
        // the same row stops it and clears the adapter's message.
        audioRow.findViewById(R.id.audioImgLayout).performClick();
        assertTrue(player.playing);
        assertSame(audio, adapter.message);
        assertTrue(((android.widget.ImageView) audioRow.findViewById(R.id.audio)).getDrawable() instanceof AnimationDrawable);
        audioRow.findViewById(R.id.audioImgLayout).performClick();
        assertFalse(player.playing);
        assertNull(adapter.message);

        View imageRow = adapter.getView(2, null, parent);
        // the list binds a row again when it redraws: Glide's load must not meet the row's own tag
        assertSame(imageRow, adapter.getView(2, imageRow, parent));
        // The image click opens ShowBigImageActivity with the full path, not the thumbnail.
        imageRow.findViewById(R.id.img).performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("/sdcard/big.jpg", big.getStringExtra("key_image_path"));
    }
}
