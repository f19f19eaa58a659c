/*
 * Declares one void method taking a MessagesFragment, the hook for injecting it.
 */
package app.injection.message;

import com.peldato.pplus2.message.MessagesFragment;

public interface MessagesActivityInjector {
    void injectMessagesFragment(MessagesFragment messagesFragment);
}
