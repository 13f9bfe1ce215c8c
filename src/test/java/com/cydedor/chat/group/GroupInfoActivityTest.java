/*
 * Robolectric tests of GroupInfoActivity, the group settings screen, driven against the backend
 * through the Members helpers. Each test signs accounts in, creates a group, opens the screen with
 * the group and a conversation id, and works it by clicks. Changes go to the server and come back
 * as notices that update GroupManager, so tests wait on local state and then ask Members.api()
 * whether the server agrees. Every click goes through click, which resets ButterKnife's shared
 * debounce flag and runs the main looper, and dialogs are answered through answer.
 */
package com.cydedor.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cydedor.chat.R;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.ShowQrActivity;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

    private GroupInfoActivity open(GroupInfoData group) {
        return open(group, 7L);
    }

    private GroupInfoActivity open(GroupInfoData group, long conversationId) {
        Intent intent = new Intent().putExtra("key_data", group).putExtra("key_conversation_id", conversationId);
        return Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
    }

    /** A click through ButterKnife's one-click-a-frame listener, whose re-enabling a test ending in between can drop. */
    static void click(View view) throws Exception {
        // enabled is a static field shared by every DebouncingOnClickListener; setting it true
        // lets this click through even when an earlier click's re-enable never ran.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        // idle() runs the re-enable and any other work the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest text dialog (when text is given) and presses its OK. */
    static void clickQuietly(View view) {
        // Wraps click for lambdas that cannot throw checked exceptions, as in Members.subscribing.
        try {
            click(view);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fills the EditText with id message only when text is non-null, then presses ok; confirm
     * dialogs with no input are answered with null.
     */
    private static void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) dialog.findViewById(R.id.message)).setText(text);
        dialog.findViewById(R.id.ok).performClick();
    }

    /**
     * Collects the users' ids in argument order, the form that key_filter_users and
     * key_selected_users carry.
     */
    private static ArrayList<Integer> ids(Backend.User... users) {
        ArrayList<Integer> out = new ArrayList<>();
        for (Backend.User u : users) out.add(u.id);
        return out;
    }

    @Test
    public void theOwnerAddsAMemberAndRemovesOneThroughTheMemberList() throws Throwable {
        Backend.User me = Members.account(), b = Members.account(), c = Members.account();
        Members.signIn(me, b, c);
        GroupInfoData group = Members.createGroup(b);
        GroupInfoActivity activity = open(group);
        GridView grid = activity.findViewById(R.id.gridViewId);
        assertEquals(4, grid.getAdapter().getCount()); // me, b, add, remove

        // Position 2 is the add tile after me and b; the chooser is told to leave out both current
        // members.
        grid.performItemClick(null, 2, 0);
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ids(me, b), choose.getIntegerArrayListExtra("key_filter_users"));
        // -1 is Activity.RESULT_OK. Picking c adds c on the server, and the local group reaches
        // three members once the change comes back.
        shadowOf(activity).receiveResult(choose, -1, new Intent().putIntegerArrayListExtra("key_selected_users", ids(c)));
        StandIn.await(() -> group.getMembers().size() == 3);
        assertEquals(3, Members.call(Members.api().getMemberList(group.groupId)).data.size());

        // Position 4 is the remove tile, since the grid is now me, b, c, add, remove.
        grid.performItemClick(null, 4, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupUsersActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("key_multi_select", false));
        // Picking b from the multi-select list removes b on the server.
        shadowOf(activity).receiveResult(pick, -1, new Intent().putIntegerArrayListExtra("key_selected_users", ids(b)));
        // the kick notice comes back over MQTT and takes b out here too
        StandIn.await(() -> group.getMembers().size() == 2);
        assertEquals(2, Members.call(Members.api().getMemberList(group.groupId)).data.size());
        // The title ends with the member count in parentheses, here 2.
        assertEquals(activity.getString(R.string.chat_info) + "(2)", activity.actionBar.titleTextView.getText().toString());
    }

    @Test
    public void renameBulletinAndNicknameGoToTheServerAndComeBackAsNotices() throws Throwable {
        Backend.User me = Members.account(), b = Members.account();
        Members.signIn(me, b);
        GroupInfoData group = Members.createGroup(b);
        GroupInfoActivity activity = open(group);

        // Each row opens a text dialog; the new value goes to the server, and the test waits for
        // the notice to update GroupManager's copy.
        click(activity.findViewById(R.id.chatNameLayoutId));
        answer("Boats");
        StandIn.await(() -> "Boats".equals(GroupManager.getInstance().findGroup(group.groupId).groupName));
        assertEquals("Boats", ((TextView) activity.findViewById(R.id.groupNameTxtId)).getText().toString());

        click(activity.findViewById(R.id.groupNoticeLayoutId));
        answer("Nets at six");
        StandIn.await(() -> "Nets at six".equals(GroupManager.getInstance().findGroup(group.groupId).groupNotice));

        click(activity.findViewById(R.id.nickNameLayoutId));
        answer("Skipper");
        StandIn.await(() -> "Skipper".equals(GroupManager.getInstance().getGroupMember(group.groupId, me.id).nickName));

        GroupAndMemberInfoData server = Members.call(Members.api().getGroupInfoAndMember(group.groupId)).data;
        assertEquals("Boats", server.groupInfo.groupName);
        assertEquals("Nets at six", server.groupInfo.groupNotice);
        // The first member on the server is me, the one who set the nickname.
        assertEquals("Skipper", server.getMemberList().get(0).nickName);
    }

    @Test
    public void theSwitchIsLocalAndTheOtherRowsOpenTheirScreens() throws Throwable {
        Backend.User me = Members.account(), b = Members.account();
        Members.signIn(me, b);
        GroupInfoData group = Members.createGroup(b);
        // the "added to the group" notice made the group's conversation
        StandIn.await(() -> ConversationManager.getInstance().findGroupConversation(group.groupId) != null);
        Conversation conversation = ConversationManager.getInstance().findGroupConversation(group.groupId);
        StandIn.await(() -> !conversation.messages.isEmpty());
        // The screen is opened with the real conversation's row id so that clearing and searching
        // act on it.
        GroupInfoActivity activity = open(group, conversation.getRowId());

        click(activity.findViewById(R.id.clearChatRecordsLayoutId));
        // Clearing asks for confirmation first; answer(null) presses OK without typing, and the
        // messages are already gone when the click returns.
        answer(null);
        assertTrue(conversation.messages.isEmpty());

        click(activity.findViewById(R.id.memberNickNameLayoutId));
        // The switch only flips the group's local checked flag.
        assertTrue(GroupManager.getInstance().findGroup(group.groupId).checked);

        click(activity.findViewById(R.id.chatQRLayoutId));
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowQrActivity.class.getName(), qr.getComponent().getClassName());
        // The group code is the API address, then 1/, then the group id, which is the form QrTest
        // scans as a group.
        assertEquals(Constants.webApiUrl + "1/" + group.groupId, qr.getStringExtra("key_data"));

        click(activity.findViewById(R.id.searchChatRecordsLayoutId));
        assertEquals(conversation.getRowId(), shadowOf(activity).getNextStartedActivity().getLongExtra("key_conversation_id", 0));
        click(activity.findViewById(R.id.chatFileLayoutId));
        assertEquals(conversation.getRowId(), shadowOf(activity).getNextStartedActivity().getLongExtra("key_conversation_id", 0));
    }

    @Test
    public void aMemberGetsNoOwnerActionsAndExits() throws Throwable {
        Backend.User me = Members.account(), b = Members.account(), c = Members.account();
        // b is signed in first while the group with c is created, and me is then made the current
        // user.
        Members.signIn(b, me, c);
        int groupId = Members.createGroup(c).groupId;
        Members.signIn(me, b, c);
        // b adds me: the notice on my topic makes this device fetch the group and subscribe to it
        Members.subscribing(() -> call(Members.api().addMember(groupId, Arrays.asList(me.id))));
        GroupInfoData group = GroupManager.getInstance().findGroup(groupId);

        GroupInfoActivity activity = open(group);
        assertEquals(View.GONE, activity.findViewById(R.id.freeGroupBtnId).getVisibility());
        assertFalse(activity.findViewById(R.id.groupNoticeLayoutId).isClickable());
        // Four tiles: b, c, me and the add tile.
        assertEquals(4, ((GridView) activity.findViewById(R.id.gridViewId)).getAdapter().getCount()); // no remove tile

        click(activity.findViewById(R.id.exitGroupBtnId));
        answer(null);
        StandIn.await(activity::isFinishing);
        assertNull(GroupManager.getInstance().findGroup(groupId));
        // After the exit the group is gone locally, and the server lists two members, b and c.
        assertEquals(2, Members.call(Members.api().getMemberList(groupId)).data.size());
    }

    @Test
    public void theOwnerDissolvesTheGroup() throws Throwable {
        Backend.User me = Members.account(), b = Members.account();
        Members.signIn(me, b);
        GroupInfoData group = Members.createGroup(b);
        GroupInfoActivity activity = open(group);
        // The owner sees the dissolve button, and the exit button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.exitGroupBtnId).getVisibility());

        click(activity.findViewById(R.id.freeGroupBtnId));
        answer(null);
        StandIn.await(activity::isFinishing);
        assertNull(GroupManager.getInstance().findGroup(group.groupId));
        // After dissolving, fetching the group returns code 1 in the body.
        assertEquals(1, Members.api().getGroupInfoAndMember(group.groupId).execute().body().code);
    }

    /**
     * Turns the checked exception from Members.call into an AssertionError so that the call can
     * run inside a lambda.
     */
    private static void call(retrofit2.Call<com.cydedor.chat.api.response.BaseResult<Void>> call) {
        try {
            Members.call(call);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
