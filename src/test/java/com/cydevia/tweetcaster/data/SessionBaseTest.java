/*
 * Checks that SessionBase's task list keeps running after a command fails with a network error
 * whose message is the hourly rate-limit text. Two TwitServiceCommandResultEmpty commands share
 * one callback that records each result: the first throws from run(), and the second does nothing.
 * The test idles the main looper until both answers arrive. It then checks that the first answer
 * failed with an error and the second succeeded.
 */
package com.cydevia.tweetcaster.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.cydevia.twitapi.TwitException;
import com.cydevia.twitapi.TwitExceptionNetworkError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A tweet command that hits the hourly rate limit still answers, and the commands after it still run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionBaseTest {

    @Test
    public void rateLimitedCommandAnswersAndTheQueueGoesOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty body makes an anonymous subclass of SessionBase; its SessionCache gets null
        // for both arguments.
        SessionBase session = new SessionBase(new SessionCache(null, null)) {};
        final List<SessionBase.TwitSerivceResultEmpty> answers = new ArrayList<SessionBase.TwitSerivceResultEmpty>();
        SessionBase.TwitSerivceCallbackResultEmpty callback = new SessionBase.TwitSerivceCallbackResultEmpty() {
            @Override
            public void ready(SessionBase.TwitSerivceResultEmpty result) {
                answers.add(result);
            }
        };
        try {
            // Each command is built with session.new, as an inner class bound to this session, and
            // is given the shared callback.
            session.taskList.addTask(session.new TwitServiceCommandResultEmpty(false, false, activity, callback) {
                @Override
                protected void run() throws TwitException {
                    throw new TwitExceptionNetworkError(new IOException(
                            "Rate limit exceeded. Clients may not make more than 150 requests per hour."));
                }

                @Override
                protected void ready() {}
            });
            session.taskList.addTask(session.new TwitServiceCommandResultEmpty(false, false, activity, callback) {
                @Override
                protected void run() {}

                @Override
                protected void ready() {}
            });
            // Up to 100 rounds of idling, each followed by a 50 ms sleep, about five seconds in
            // all, stopping once both answers are in. The sleeps give the task list's work time to
            // finish between idles.
            for (int i = 0; i < 100 && answers.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("both commands answer, got " + answers.size(), answers.size() == 2);
            assertFalse(answers.get(0).success);
            assertNotNull(answers.get(0).error);
            assertTrue(answers.get(1).success);
        } finally {
            // Interrupts the task list in finally, so it is stopped even when an assertion fails.
            session.taskList.interrupt();
        }
    }
}
