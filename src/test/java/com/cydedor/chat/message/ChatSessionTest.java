package com.cydedor.chat.message;

import org.junit.After;
import org.junit.Before;

/** A chat test: a logged-in account and its peer for each test, their screens closed after it. */
abstract class ChatSessionTest {
    ChatSession session;

    @Before
    public void login() throws Exception {
        session = new ChatSession();
    }

    @After
    public void logout() throws Exception {
        // a set-up that failed made no session, but may have started the app's MQTT session
        if (session != null) session.close();
        else ChatSession.stopMessaging();
    }
}
