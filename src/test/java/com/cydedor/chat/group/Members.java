package com.cydedor.chat.group;

import static org.junit.Assert.assertEquals;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.event.VisibilityEvent;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.main.MainApp;
import com.cydedor.chat.message.ChatService;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.PasswordEncoder;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import standin.Backend;

/** Accounts on the stand-in for the group tests: one signed in on this device, the others acting through the API. */
final class Members {

    static Backend backend;
    private static int phones = 10000;

    private Members() {
    }

    /** Hears the session's topics subscribed. */
    public static final class Subscribed {
        volatile boolean visible;

        public void onEvent(VisibilityEvent e) {
            visible = e.visible;
        }
    }

    private static final Subscribed subscribed = new Subscribed();

    static Backend.User account() throws Throwable {
        backend = StandIn.start();
        return backend.addUser("+8613900" + phones++, PasswordEncoder.encode("pw"));
    }

    /**
     * EventBus hands events to the main thread through one Handler message at a time and waits
     * for it to run; when an earlier test ended with that message still queued, Robolectric
     * dropped it and the bus would deliver nothing more on the main thread. Its leftovers are
     * dropped and it is made to send again.
     */
    private static void forgetMainThreadPosts() throws Exception {
        java.lang.reflect.Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(EventBus.getDefault());
        java.lang.reflect.Field queueField = poster.getClass().getDeclaredField("queue");
        queueField.setAccessible(true);
        Object queue = queueField.get(poster);
        java.lang.reflect.Method poll = queue.getClass().getDeclaredMethod("poll");
        poll.setAccessible(true);
        java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        synchronized (poster) {
            while (poll.invoke(queue) != null) {
                continue;
            }
            active.set(poster, false);
        }
    }

    /** Signs the account in on this device, befriends the others, opens its database and its MQTT session. */
    static void signIn(Backend.User me, Backend.User... friends) throws Exception {
        MessageManager.getInstance().stop();
        forgetMainThreadPosts();
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        AccountManager.getInstance().login(0, "u" + me.id, "pw", new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        StandIn.await(() -> reply.get() != null && AccountManager.getInstance().currentUserInfo.id == me.id);
        ((MainApp) RuntimeEnvironment.getApplication()).initDbService();
        for (Backend.User f : friends) {
            me.friends.add(f.id);
            f.friends.add(me.id);
            FriendData friend = new FriendData();
            friend.userId = f.id;
            friend.nickName = "friend" + f.id;
            ContactManager.getInstance().saveFriend(friend);
        }
        Constants.setSatellite(false);
        subscribing(() -> Robolectric.buildService(ChatService.class).create());
    }

    /** Runs what subscribes this device to more topics and waits until the broker took them. */
    static void subscribing(Runnable action) throws Exception {
        EventBus.getDefault().register(subscribed);
        try {
            subscribed.visible = false;
            action.run();
            StandIn.await(() -> subscribed.visible);
        } finally {
            EventBus.getDefault().unregister(subscribed);
        }
    }

    /** Creates a group from this device, as its owner, with the given friends. */
    static GroupInfoData createGroup(Backend.User... members) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Backend.User m : members) ids.add(m.id);
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        subscribing(() -> GroupManager.getInstance().createGroup(AccountManager.getInstance().currentAccountId, ids, new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        }));
        List<CheckData> checks = (List<CheckData>) reply.get().data;
        return GroupManager.getInstance().findGroup(checks.get(checks.size() - 1).data);
    }

    static <T> BaseResult<T> call(Call<BaseResult<T>> call) throws Exception {
        BaseResult<T> result = call.execute().body();
        assertEquals(0, result.code);
        return result;
    }

    static GroupApi api() {
        return RetrofitClient.getInstance().create(GroupApi.class);
    }
}
