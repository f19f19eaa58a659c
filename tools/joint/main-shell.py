#!/usr/bin/env python3
# P1's joint-step edits (run once, at the joint step, with main-shell.joint):
#   python3 tools/joint/main-shell.py [ROOT]      (ROOT defaults to /work/main)
# Small in-place edits of two build.list files that must name MainActivity / the schedule screen,
# so they can't be made before those join:
#  - app/di/AppGraph.kt: the injectors of MainActivity (MainActivityAttacher), ScheduleFragment and
#    the four schedule dialogs, and MainActivityViewModel's factory (app/ui2) in viewModelFactories.
#  - app/db/util/CommonHelpers.java: setMenuItemChecked back in place (first-commit line 261 and its
#    MainActivity import), which the app/ui2 Nav*Observer files call.
import sys, os
ROOT = sys.argv[1] if len(sys.argv) > 1 else '/work/main'
SRC = os.path.join(ROOT, 'src/main/java')


def edit(rel, old, new):
    p = os.path.join(SRC, rel)
    s = open(p).read()
    if new in s:
        return
    assert s.count(old) == 1, (rel, old)
    open(p, 'w').write(s.replace(old, new))


G = 'app/di/AppGraph.kt'
edit(G, 'import app.schedule.changetime.ScheduleDialogCallback2\n',
     'import app.schedule.changetime.ScheduleDialogCallback2\n'
     'import app.schedule.changetime.ScheduleDialogCallback\n'
     'import app.schedule.changetime.ScheduleChangeDialog\n'
     'import app.schedule.changetime.ChangeTimeListener\n'
     'import app.schedule.changetime.ChangeTimeDialog\n'
     'import app.schedule.changetime.ChangeTimeListener2\n'
     'import app.schedule.changetime.ChangeTimeDialogFragment\n'
     'import app.schedule.changetime.SwapDialogCallback\n'
     'import app.schedule.changetime.SwapScheduleRequestDialog\n'
     'import app.client.ui.schedule.screen.ScheduleFragmentComponent\n'
     'import com.peldato.pplus2.schedule.fragment.ScheduleFragment\n'
     'import app.ui2.MainActivityAttacher\n'
     'import app.ui2.MainActivityViewModelFactory\n'
     'import com.peldato.pplus2.main.MainActivity\n'
     'import com.peldato.pplus2.main.MainActivityViewModel\n'
     'import app.attendance.usecase.SyncStatusHolder\n')
edit(G, '    SwapScheduleCallback, DayoffDialogCallback, ScheduleDialogCallback2,\n',
     '    SwapScheduleCallback, DayoffDialogCallback, ScheduleDialogCallback2,\n'
     '    MainActivityAttacher, ScheduleFragmentComponent, ScheduleDialogCallback, ChangeTimeListener, ChangeTimeListener2,\n'
     '    SwapDialogCallback,\n')
edit(G, '            .plus(NotCarriedTransactionViewModel::class.java.name to NotCarriedTransactionViewModelFactory(\n',
     '            .plus(MainActivityViewModel::class.java.name to MainActivityViewModelFactory(\n'
     '                Provider { application }, Provider { getDatabase() }, Provider { FaceRecognizer.getInstance(application) },\n'
     '                Provider { preferenceStore }))\n'
     '            .plus(NotCarriedTransactionViewModel::class.java.name to NotCarriedTransactionViewModelFactory(\n')
edit(G, '    override fun attach(dialog: SchedulePermanentRequestDialog) {\n',
     '    override fun attachActivity(mainActivity: MainActivity) {\n'
     '        mainActivity.db = getDatabase()\n'
     '        mainActivity.inventoryDb = inventoryDatabase\n'
     '        mainActivity.prefs = preferenceStore\n'
     '        mainActivity.session = sessionRepository\n'
     '        mainActivity.settings = SyncStatusHolder(messageRepository)\n'
     '        mainActivity.locationTracker = timeProvider\n'
     '    }\n'
     '\n'
     '    override fun inject(fragment: ScheduleFragment) {\n'
     '        fragment.database = getDatabase()\n'
     '        fragment.userSession = timeProvider\n'
     '    }\n'
     '\n'
     '    override fun onChangeDialogClosed(dialogContext: ScheduleChangeDialog) {\n'
     '        dialogContext.database = getDatabase()\n'
     '        dialogContext.clock = timeProvider\n'
     '    }\n'
     '\n'
     '    override fun accept(dialog: ChangeTimeDialog) {\n'
     '        dialog.database = getDatabase()\n'
     '        dialog.preferences = timeProvider\n'
     '    }\n'
     '\n'
     '    override fun onDialogShown(dialog: ChangeTimeDialogFragment) {\n'
     '        dialog.database = getDatabase()\n'
     '        dialog.nextSchedule = timeProvider\n'
     '    }\n'
     '\n'
     '    override fun onSwapDialogReady(dialog: SwapScheduleRequestDialog) {\n'
     '        dialog.database = getDatabase()\n'
     '        dialog.syncHelper = timeProvider\n'
     '    }\n'
     '\n'
     '    override fun attach(dialog: SchedulePermanentRequestDialog) {\n')

C = 'app/db/util/CommonHelpers.java'
edit(C, 'import android.view.LayoutInflater;\n',
     'import android.view.LayoutInflater;\n'
     'import android.view.MenuItem;\n'
     'import com.google.android.material.navigation.NavigationView;\n'
     'import com.peldato.pplus2.main.MainActivity;\n')
edit(C, '    public static Map toUnmodifiableMap(HashMap map) { return Collections.unmodifiableMap(new HashMap(map)); }\n',
     '    public static Map toUnmodifiableMap(HashMap map) { return Collections.unmodifiableMap(new HashMap(map)); }\n'
     '    /**\n'
     '     * findItem returns null for an id not in the menu, which throws here. selectMenuItem sees the\n'
     '     * item after its checked state changes.\n'
     '     */\n'
     '    public static void setMenuItemChecked(NavigationView nav, int menuItemId, boolean checked, MainActivity activity) { MenuItem menuItem = nav.getMenu().findItem(menuItemId); menuItem.setChecked(checked); activity.selectMenuItem(menuItem); }\n')
print('P1 joint edits applied under', ROOT)
