/*
 * Declares one void method taking a SelectMessageRecipientActivity, the hook for injecting that
 * activity.
 */
package app.injection.message.recipient;

import com.peldato.pplus2.message.recipient.SelectMessageRecipientActivity;

public interface SelectMessageRecipientActivityInjector {
    void injectSelectMessageRecipientActivity(SelectMessageRecipientActivity activity);
}
