/*
 * Checks that a stored favorite is listed, forwarded through the contact picker as a new message
 * from the user, and then removed from both the list and the DAO. The favorite is put into
 * FavoriteManager's DAO and in-memory list by hand before the screen is built, and the screen
 * shows it right after setup.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.StandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.favorite.FavoriteManager;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    @Test
    public void forwardsAFavoriteToAContactAndDeletesIt() throws Exception {
        int me = StandIn.login("+8613800000701").id;
        MessageData kept = new MessageData(me + 1, me, 0);
        kept.content = new TextMessage("see you at the pier");
        // what the chat screen's "favorite" menu item does
        FavoriteManager favorites = FavoriteManager.getInstance();
        // Both stores are filled because both are checked after removal: the adapter count and the
        // DAO's getAll.
        favorites.messageDao.insert(kept);
        favorites.messages.add(kept);

        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(1, activity.mListView.getAdapter().getCount());
        activity.forwardMessage(kept);
        // forwardMessage starts the picker. Replying RESULT_OK with key_selected_users set to [me
        // + 2] puts a copy into that user's conversation, with the logged-in user as sender and
        // the same text.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("key_selected_users", new ArrayList<>(Arrays.asList(me + 2))));
        MessageData sent = ConversationManager.getInstance().getOrCreateUserConversation(me + 2).messages.get(0);
        assertEquals(me, sent.from);
        assertEquals("see you at the pier", ((TextMessage) sent.content).text);

        // Removing the favorite empties both the adapter and the DAO.
        activity.removeFavorite(kept);
        assertEquals(0, activity.mListView.getAdapter().getCount());
        assertTrue(favorites.messageDao.getAll().isEmpty());
    }
}
