/*
 * Declares one void method taking a HelpActivity, the hook for injecting it.
 */
package app.injection.help;

import com.peldato.pplus2.main.help.HelpActivity;

public interface HelpActivityInjector {
  void injectHelpActivity(HelpActivity activity);
}
