/*
 * Declares one void method taking a MessageThreadActivity, the hook for injecting that activity.
 */
package app.injection.message.thread;

import com.peldato.pplus2.message.thread.MessageThreadActivity;

public interface MessageThreadActivityInjector {
    void injectMessageThreadActivity(MessageThreadActivity messageThreadActivity);
}
