/*
 * Runs a transfer-market screen. On create it loads a layout, builds an options menu and two popup
 * menus anchored to an invisible view, and requests the transfer list, first loading the manager
 * list if it is missing. Server replies arrive in _jobdone, which switches on the job name to fill
 * the list view, refresh after a bid, or open dialogs for bid history and recent transfers. Item
 * clicks and long clicks store the tapped row's map in _mspotplayer, which the popup handlers
 * later read to build request parameters or open the player screen. Dialog flows run as resumable
 * state machines that return on dialog_ready, dialog_result or msgbox_result and continue when
 * that event arrives, while the lifecycle code keeps mostCurrent on the live instance and forwards
 * callbacks to processBA as events and hooks.
 */
package b4a.kickerms.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.spotlight;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class acttransfer extends Activity implements B4AActivity{
	/**
	 * Instance the static event subs below act on. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set; the static subs dereference it without a null check, so
	 * they need a live instance.
	 */
	public static acttransfer mostCurrent;
	/**
	 * Becomes true once the layout has a nonzero width. WaitForLayout stops polling when it is
	 * true, and each onCreate resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create and cleared right after, so it is true
	 * only for the first creation in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances. It is created only while null, so every later instance reuses the
	 * first one's event table.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is a different object; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
/**
 * Cached result of subExists for activity_keypress; null means it has not been checked yet.
 * onKeyUpSubExist does the same for activity_keyup.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ListViewWrapper _lvtransfers = null;
public PanelWrapper _dummy = null;
public spotlight _sptransfer = null;
public spotlight _sptransferstat = null;
/**
 * Row tag (keys "typ" and "value") of the row last long-clicked. Both popup handlers read it.
 * Until the first long click it is the uninitialized map created in _globals.
 */
public Map _mspotplayer = null;
public InputDialog.CustomLayoutDialog _mgebotecd = null;
public SpinnerWrapper _spgebotgeld = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tbgebottyp = null;
public InputDialog.CustomLayoutDialog _mcd = null;
public ListViewWrapper _lvgebote = null;
public ListViewWrapper _lvtransfercurrent = null;
/**
 * Display text built as item1(item2), item3 of a player list. It is set before each
 * TRANSFERHISTORIE request and becomes the history dialog's title.
 */
public static String _mkickername = "";
public b4a.kickerms.app.main _main = null;
public b4a.kickerms.app.actmain _actmain = null;
public b4a.kickerms.app.actmanager _actmanager = null;
public b4a.kickerms.app.actaufstellung _actaufstellung = null;
public b4a.kickerms.app.actkader _actkader = null;
public b4a.kickerms.app.actaufstellungen _actaufstellungen = null;
public b4a.kickerms.app.actkicker _actkicker = null;
public b4a.kickerms.app.actmessagesnew _actmessagesnew = null;
public b4a.kickerms.app.starter _starter = null;
public b4a.kickerms.app.httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance builds processBA, loads the event subs and sets the device
        // scale. A later instance instead finishes a lingering earlier one, so only one copy of
        // this screen stays alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "b4a.kickerms.app", "b4a.kickerms.app.acttransfer");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (acttransfer).");
                previous.finish();
            }
        }
        // Keeps events treated as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old activity BA reference; afterFirstLayout installs a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // WaitForLayout is handed to the starter helper. When that call returns true, the first
        // poll is posted here 5 ms later.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Polls every 5 ms until the layout has a nonzero width, then fixes the layout params to the
     * measured pixel size and runs afterFirstLayout once for the current instance.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // The instance may have paused, which clears mostCurrent, before the layout was
            // measured; polling then stops.
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity BA and wrapper, runs the globals, then raises activity_create followed
     * by activity_resume. _globals must run first because activity_create uses the wrappers it
     * creates.
     */
    private void afterFirstLayout() {
        // Another instance may have become current while the layout was being polled; a stale
        // instance does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "b4a.kickerms.app", "b4a.kickerms.app.acttransfer");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation and CREATE on every creation before
        // the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "b4a.kickerms.app.acttransfer", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (acttransfer) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can cause a different instance to become current; resume is then skipped
        // for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acttransfer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items are added during activity_create, so on API 11 and later the options menu is
        // rebuilt through reflection to show them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items during activity_create; onCreateOptionsMenu later turns each one into a real
     * MenuItem.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists, using reflection so older APIs without ActionBar do not fail.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu replaces the built-in item creation.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no collected items, returning false shows no menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each click raises the lower-cased event name plus "_click". For example, the item
            // registered as "DoRefresh" raises dorefresh_click, which _dorefresh_click handles.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button becomes the activity_actionbarhomeclick event, and the selection counts
        // as handled.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus event is raised only when a handler sub exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            // Raised with the item's title as the sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return acttransfer.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key hook that handles the key stops all further processing.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later a back press is consumed at once and the keypress event is
            // posted to run later. If the handler then returns false, runDirectly finishes the
            // activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // A null result or true consumes the key. False on the back key finishes the activity.
            // False on any other key returns false, so onKeyDown passes it to the default
            // handling.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        // Same contract as keypress: a null or true result consumes the key-up.
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when afterFirstLayout never ran for this instance, or when another instance is
        // current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Dismisses any open message box before the pause event runs.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acttransfer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acttransfer) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // A real pause marks events paused and clears mostCurrent, so static subs run after this
        // point have no instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered when not finishing, so a later onCreate of a new instance can finish this
        // one.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any instance's destroy clears the reference, including one that was not the stored
        // instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // A non-null activityBA means afterFirstLayout already ran, so resume is delivered by
        // posting. Otherwise afterFirstLayout raises activity_resume itself.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted from onResume. If another instance became current before it runs, the resume is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            acttransfer current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acttransfer) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA receives the result before the onactivityresult hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One activity_permissionresult event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls main.initializeProcessGlobals through reflection. Any failure is rethrown as a
     * RuntimeException, which stops afterFirstLayout before activity_create is raised.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Bid-history dialog as a state machine. State 0 shows the dialog and waits for dialog_ready;
 * state 5 loads the layout; states 1, 6, 3 and 7 loop over the bids adding rows; state 4 waits for
 * dialog_result; state 8 stores the button and ends at -1. _showhistorie passes null as parent, so
 * the body reaches its data through acttransfer's static fields.
 */
public static class ResumableSub_ShowHistorie extends BA.ResumableSub {
public ResumableSub_ShowHistorie(b4a.kickerms.app.acttransfer parent,Map _value) {
this.parent = parent;
this._value = _value;
}
b4a.kickerms.app.acttransfer parent;
Map _value;
Object _sf = null;
PanelWrapper _dialogpanel = null;
int _i = 0;
String _mykey = "";
Map _mymap = null;
int _result = 0;
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The title is _mkickername, so it has to be set before the TRANSFERHISTORIE request that leads
// here.
_sf = acttransfer.mostCurrent._mcd.ShowAsync(acttransfer._mkickername,"OK","","",acttransfer.mostCurrent.activityBA,(Bitmap)(Common.Null),true);
acttransfer.mostCurrent._mcd.SetSize(Common.PerXToCurrent((float) (95),acttransfer.mostCurrent.activityBA),Common.PerYToCurrent((float) (95),acttransfer.mostCurrent.activityBA));
// Waits on the ShowAsync sender, so only this dialog's ready event resumes it; result[0] is then
// the dialog panel.
Common.WaitFor("dialog_ready", acttransfer.processBA, this, _sf);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_dialogpanel = (PanelWrapper) result[0];
_dialogpanel.LoadLayout("frmGebote",acttransfer.mostCurrent.activityBA);
if (true) break;

case 1:
//for
this.state = 4;
this.step5 = 1;
// The loop runs i from 1 to the map size. For 3 bids it reads keys "1", "2" and "3"; an empty map
// skips straight to waiting for the result.
this.limit5 = _value.getSize();
_i = (int)(1) ;
this.state = 6;
if (true) break;

case 6:
//C
this.state = 4;
// step5 is set to 1 above, so only the first test decides; the loop exits once i exceeds limit5.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 7:
//C
this.state = 6;
_i = ((int)(0 + _i + step5)) ;
if (true) break;

case 3:
//C
this.state = 7;
// the bids are stored under the keys "1" to "n"
_mykey = BA.NumberToString(_i);
// Each bid is a map with typ, manager, datetime and geld. It becomes a row such as "typ von
// manager" over "datetime [geld]".
_mymap = new Map();
_mymap.setObject((java.util.Map)(_value.Get((Object)(_mykey))));
acttransfer.mostCurrent._lvgebote.AddTwoLines2(BA.ObjectToCharSequence(BA.ObjectToString(_mymap.Get((Object)("typ")))+" von "+BA.ObjectToString(_mymap.Get((Object)("manager")))),BA.ObjectToCharSequence(BA.ObjectToString(_mymap.Get((Object)("datetime")))+" ["+BA.ObjectToString(_mymap.Get((Object)("geld")))+"]"),(Object)(""));
 if (true) break;

case 4:
//C
this.state = -1;
// The dialog has only an OK button; the returned code is stored in state 8 and ends the sub.
Common.WaitFor("dialog_result", acttransfer.processBA, this, _sf);
this.state = 8;
return;
case 8:
//C
this.state = -1;
_result = ((Number)result[0]).intValue();
if (true) break;

}
}
}
}
/**
 * Handles a pick from the four-item popup. The index follows the _additem order in
 * _activity_create: 0 statistics, 1 history, 2 bid, 3 withdraw. Each branch ends at state 30, then
 * -1. The bid and withdraw branches suspend for dialogs; the others run straight through.
 */
public static class ResumableSub_spTransfer_Click extends BA.ResumableSub {
public ResumableSub_spTransfer_Click(b4a.kickerms.app.acttransfer parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4a.kickerms.app.acttransfer parent;
int _index;
List _myplayer = null;
String _myname = "";
Object _sf = null;
PanelWrapper _dialogpanel = null;
int _result = 0;
int _mybiettyp = 0;
Map _myvalue = null;
int _mytyp = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_myplayer = new List();
// The value list of the long-clicked row. Item 0 is sent as transferid, items 1 to 3 form the
// display name, and item 4 seeds the bid amounts.
_myplayer.setObject((java.util.List)(acttransfer.mostCurrent._mspotplayer.Get((Object)("value"))));
_myname = BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)));
if (true) break;

case 1:
//select
this.state = 30;
switch (_index) {
case 2: {
// place a bid
this.state = 3;
if (true) break;
}
case 3: {
// withdraw from the bid
this.state = 13;
if (true) break;
}
case 1: {
// bid history
this.state = 19;
if (true) break;
}
case 0: {
// player statistics
this.state = 21;
if (true) break;
}
}
if (true) break;

case 3:
//C
this.state = 4;
// The bid dialog takes 95% of the width and 60% of the height, and waits for dialog_ready before
// its layout can be loaded.
_sf = acttransfer.mostCurrent._mgebotecd.ShowAsync("Gebot für "+_myname+" abgeben","Bieten","Abbrechen","",acttransfer.mostCurrent.activityBA,(Bitmap)(Common.Null),true);
acttransfer.mostCurrent._mgebotecd.SetSize(Common.PerXToCurrent((float) (95),acttransfer.mostCurrent.activityBA),Common.PerYToCurrent((float) (60),acttransfer.mostCurrent.activityBA));
Common.WaitFor("dialog_ready", acttransfer.processBA, this, _sf);
this.state = 31;
return;
case 31:
//C
this.state = 4;
_dialogpanel = (PanelWrapper) result[0];
_dialogpanel.LoadLayout("frmGebot",acttransfer.mostCurrent.activityBA);
// Fills the spinner with amounts above the current price (item 4). Selecting index 0 then picks
// the lowest allowed bid.
acttransfer._setgebotspinner((float)(BA.ObjectToNumber(_myplayer.Get((int) (4)))));
acttransfer.mostCurrent._spgebotgeld.setSelectedIndex((int) (0));
Common.WaitFor("dialog_result", acttransfer.processBA, this, _sf);
this.state = 32;
return;
case 32:
//C
this.state = 4;
_result = ((Number)result[0]).intValue();
if (true) break;

case 4:
//if
this.state = 11;
// Only the positive button ("Bieten") sends the bid; cancel falls through to state 11 with no
// request.
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
;}
if (true) break;

case 6:
//C
this.state = 7;
Common.ProgressDialogShow(acttransfer.mostCurrent.activityBA,BA.ObjectToCharSequence("Gebot abgeben"));
// Bid type 1 by default, 2 when the toggle is checked.
_mybiettyp = (int) (1);
if (true) break;

case 7:
//if
this.state = 10;
if (acttransfer.mostCurrent._tbgebottyp.getChecked()) { 
this.state = 9;
;}
if (true) break;

case 9:
//C
this.state = 10;
_mybiettyp = (int) (2);
if (true) break;

case 10:
//C
this.state = 11;
// Example parameters: "&transferid=42&geld=1,25&biettyp=1". The amount is the spinner text with a
// comma decimal. _jobdone's TRANSFERBIETEN branch handles the reply.
acttransfer.mostCurrent._actmain._grequest._dorequest("TRANSFERBIETEN",acttransfer.getObject(),"&transferid="+BA.ObjectToString(_myplayer.Get((int) (0)))+"&geld="+acttransfer.mostCurrent._spgebotgeld.getSelectedItem()+"&biettyp="+BA.NumberToString(_mybiettyp));
 if (true) break;

case 11:
//C
this.state = 30;
if (true) break;

case 13:
//C
this.state = 14;
// Yes/no box that cannot be cancelled by tapping outside. It returns through msgbox_result,
// handled in state 33.
Common.Msgbox2Async(BA.ObjectToCharSequence("Wirklich bei dem Gebot für "+_myname+" aussteigen?"),BA.ObjectToCharSequence("Gebot aussteigen"),"Ja","Nein","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),acttransfer.processBA,Common.False);
Common.WaitFor("msgbox_result", acttransfer.processBA, this, null);
this.state = 33;
return;
case 33:
//C
this.state = 14;
_result = (Integer) result[0];
if (true) break;

case 14:
//if
this.state = 17;
if (_result==DialogResponse.POSITIVE) { 
this.state = 16;
;}
if (true) break;

case 16:
//C
this.state = 17;
Common.ProgressDialogShow(acttransfer.mostCurrent.activityBA,BA.ObjectToCharSequence("Gebot aussteigen"));
acttransfer.mostCurrent._actmain._grequest._dorequest("GEBOTAUSSTEIGEN",acttransfer.getObject(),"&transferid="+BA.ObjectToString(_myplayer.Get((int) (0))));
 if (true) break;

case 17:
//C
this.state = 30;
if (true) break;

case 19:
//C
this.state = 30;
// Same as history in the two-item popup: it sets _mkickername, and _jobdone opens the dialog when
// the TRANSFERHISTORIE reply arrives.
Common.ProgressDialogShow(acttransfer.mostCurrent.activityBA,BA.ObjectToCharSequence("Transferhistorie laden"));
_myplayer = new List();
_myplayer.setObject((java.util.List)(acttransfer.mostCurrent._mspotplayer.Get((Object)("value"))));
acttransfer._mkickername = BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)));
acttransfer.mostCurrent._actmain._grequest._dorequest("TRANSFERHISTORIE",acttransfer.getObject(),"&transferid="+BA.ObjectToString(_myplayer.Get((int) (0))));
if (true) break;

case 21:
//C
this.state = 22;
_myvalue = new Map();
// _myvalue becomes the same object as _mspotplayer; the map created on the previous line is
// discarded.
_myvalue = acttransfer.mostCurrent._mspotplayer;
if (true) break;

case 22:
//if
this.state = 29;
// Nothing happens when no row has been long-clicked yet, because _mspotplayer is still the
// uninitialized map from _globals.
if (_myvalue.IsInitialized()) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_mytyp = (int) (BA.ObjectToNumber(_myvalue.Get((Object)("typ"))));
if (true) break;

case 25:
//select
this.state = 28;
// Only these section types open the player screen. Sections 5, 6, 9 and 10 use the deal and offer
// row builders, whose lists have a different item layout.
switch (_mytyp) {
case 1: 
case 2: 
case 3: 
case 7: 
case 8: {
this.state = 27;
if (true) break;
}
}
if (true) break;

case 27:
//C
this.state = 28;
_myplayer = new List();
_myplayer.setObject((java.util.List)(_myvalue.Get((Object)("value"))));
// Item 13 and the display name are stored on the owner's user property before the player screen is
// started.
acttransfer.mostCurrent._actmain._gowner._userproperty()._gkickerid = BA.ObjectToString(_myplayer.Get((int) (13)));
_myname = BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)));
acttransfer.mostCurrent._actmain._gowner._userproperty()._gkickername = _myname;
Common.StartActivity(acttransfer.processBA,(Object)(acttransfer.mostCurrent._actkicker.getObject()));
 if (true) break;

case 28:
//C
this.state = 29;
 if (true) break;

case 29:
//C
this.state = 30;
 if (true) break;

// Common exit of every branch.
case 30:
//C
this.state = -1;
if (true) break;

}
}
}
}
/**
 * Recent-transfers dialog. State 0 shows it and waits for dialog_ready, state 1 loads the layout
 * and fills the list, and state 2 takes the button code after dialog_result.
 */
public static class ResumableSub_showTransfers extends BA.ResumableSub {
public ResumableSub_showTransfers(b4a.kickerms.app.acttransfer parent,Map _transfers) {
this.parent = parent;
this._transfers = _transfers;
}
b4a.kickerms.app.acttransfer parent;
Map _transfers;
Object _sf = null;
PanelWrapper _dialogpanel = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_sf = acttransfer.mostCurrent._mcd.ShowAsync("Letzte Transferaktivitäten","OK","","",acttransfer.mostCurrent.activityBA,(Bitmap)(Common.Null),true);
acttransfer.mostCurrent._mcd.SetSize(Common.PerXToCurrent((float) (95),acttransfer.mostCurrent.activityBA),Common.PerYToCurrent((float) (95),acttransfer.mostCurrent.activityBA));
Common.WaitFor("dialog_ready", acttransfer.processBA, this, _sf);
// The next state is set before returning, so the ready event resumes at case 1.
this.state = 1;
return;
case 1:
//C
this.state = 2;
_dialogpanel = (PanelWrapper) result[0];
_dialogpanel.LoadLayout("frmTransferCurrent",acttransfer.mostCurrent.activityBA);
// Row building for this list is delegated to the owner's user property, not to this class's list
// helpers.
acttransfer.mostCurrent._actmain._gowner._userproperty()._addtransfertolist(_transfers,acttransfer.mostCurrent._lvtransfercurrent);
Common.WaitFor("dialog_result", acttransfer.processBA, this, _sf);
this.state = 2;
return;
case 2:
//C
this.state = -1;
_result = (Integer) result[0];
if (true) break;

}
}
}
}
/**
 * Raised from afterFirstLayout after _globals. It loads the layout, adds the four options-menu
 * items, builds both popups, styles the list, and then starts the first request.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmTransfer",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Aktualisieren"),"DoRefresh");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Letzte Transferaktivitäten"),"DoLastTransfers");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("------------------------------"),"Sep1");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Transfermarkt beenden"),"DoClose");
// invisible 1dip anchor view for the spotlight menus
mostCurrent._dummy.Initialize(mostCurrent.activityBA,"");
// A 1x1 dip view at the top-left corner, used as the anchor for both popups.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dummy.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (1)));
mostCurrent._dummy.setColor(Colors.Transparent);
// Four-item popup for open-bid rows (typ 1 or 7), with 60 dip rows. Its picks arrive in
// _sptransfer_click.
mostCurrent._sptransfer._initialize(mostCurrent.activityBA,acttransfer.getObject(),"spTransfer",Common.DipToCurrent((int) (60)),true,true,true,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._dummy.getObject())),mostCurrent._activity);
mostCurrent._sptransfer._fullwidthset(true);
mostCurrent._sptransfer._additem("Statistik von Spieler öffnen",Colors.Black,(float) (15),Common.LoadBitmap(File.getDirAssets(),"fussballplatzrunds.png"));
mostCurrent._sptransfer._additem("Gebotshistorie von Spieler öffnen",Colors.Black,(float) (15),Common.LoadBitmap(File.getDirAssets(),"cpm.png"));
mostCurrent._sptransfer._additem("Gebot für Spieler abgeben",Colors.Black,(float) (15),Common.LoadBitmap(File.getDirAssets(),"hammer.png"));
mostCurrent._sptransfer._additem("Aussteigen bei Gebot",Colors.Black,(float) (15),Common.LoadBitmap(File.getDirAssets(),"transdelete.png"));
// Two-item popup for every other row type; its picks arrive in _sptransferstat_click.
mostCurrent._sptransferstat._initialize(mostCurrent.activityBA,acttransfer.getObject(),"spTransferStat",Common.DipToCurrent((int) (60)),true,true,true,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._dummy.getObject())),mostCurrent._activity);
mostCurrent._sptransferstat._fullwidthset(true);
mostCurrent._sptransferstat._additem("Statistik von Spieler öffnen",Colors.Black,(float) (15),Common.LoadBitmap(File.getDirAssets(),"fussballplatzrunds.png"));
mostCurrent._sptransferstat._additem("Gebotshistorie von Spieler öffnen",Colors.Black,(float) (15),Common.LoadBitmap(File.getDirAssets(),"cpm.png"));
mostCurrent._lvtransfers.getSingleLineLayout().Label.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// Single-line rows are the section headers, drawn bold in opaque red (208, 16, 16).
mostCurrent._lvtransfers.getSingleLineLayout().Label.setTextColor(Colors.ARGB((int) (255),(int) (208),(int) (16),(int) (16)));
mostCurrent._lvtransfers.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (60)));
mostCurrent._lvtransfers.getSingleLineLayout().Label.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._lvtransfers.getTwoLinesLayout().Label.setGravity(Gravity.CENTER_VERTICAL);
// The first label fills the top 60 dip and the second label starts at 60 dip, so with 90 dip rows
// the second line gets 30 dip.
mostCurrent._lvtransfers.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (60)));
mostCurrent._lvtransfers.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (60)));
mostCurrent._lvtransfers.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (90)));
// the manager list is needed to show manager names, load it first if missing
if (mostCurrent._actmain._gowner._ismanagerall()==Common.True) { 
// The manager list is present, so transfers are requested directly.
_refreshtransferinfo();
 }else {
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Manager laden"));
// Loads every manager. _jobdone's PLAYERINFO branch stores them and then calls
// _refreshtransferinfo, so the transfer list is still requested.
mostCurrent._actmain._grequest._dorequest("PLAYERINFO",acttransfer.getObject(),"&player=*");
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Adds one row per offer in a section of type 9 or 10. Item 1 is a manager id, item 3 an amount
 * and item 4 a ";;"-separated text. "A;;B;;2" with amount "1.25" gives "A(B), Mittelfeld" over
 * "1,25 mio von" plus the manager name.
 */
public static String  _addangebottolistview(Map _values,int _typ) throws Exception{
List _myplayer = null;
String _myinfo = "";
String[] _myplayerinfo = null;
String _mygeld = "";
String _mymanagername = "";
Map _mymap = null;
_myplayer = new List();
{
final BA.IterableList group1 = _values.Values();
final int groupLen1 = group1.getSize();
for (int _i = 0; _i < groupLen1; _i++) {
_myplayer = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(group1.Get(_i)));
// entry 4 holds name;;club;;position
_myinfo = BA.ObjectToString(_myplayer.Get((int) (4)));
// The empty array is replaced at once by the split result.
_myplayerinfo = new String[(int) (0)];
Arrays.fill(_myplayerinfo,"");
_myplayerinfo = Regex.Split(";;",_myinfo);
_mygeld = BA.ObjectToString(_myplayer.Get((int) (3)));
// The manager lookup needs the list loaded through PLAYERINFO, which is why _activity_create loads
// it first.
_mymanagername = mostCurrent._actmain._gowner._managerall()._getmanagerbyid((int) (BA.ObjectToNumber(_myplayer.Get((int) (1)))))._name();
_mymap = new Map();
_mymap.Initialize();
_mymap.Put((Object)("typ"),(Object)(_typ));
// The row tag keeps the section type and the raw list; the click handlers read both back.
_mymap.Put((Object)("value"),(Object)(_myplayer.getObject()));
// The third part must exist and parse as a number, or parseDouble or the array index throws and
// the row is lost.
mostCurrent._lvtransfers.AddTwoLines2(BA.ObjectToCharSequence(_myplayerinfo[(int) (0)]+"("+_myplayerinfo[(int) (1)]+"), "+_positiontostring((int) (Double.parseDouble(_myplayerinfo[(int) (2)])))),BA.ObjectToCharSequence(_mygeld.replace(".",",")+" mio von "+_mymanagername),(Object)(_mymap.getObject()));
 }
};
return "";
}
/**
 * Adds a "Deal mit" row per deal in a type 5 or 6 section, naming the other manager. With items 1
 * and 2 being 4 and 9: if the own id is 4 the row names manager 9; if it is 9 it names manager 4.
 */
public static String  _adddealtolistview(Map _value,int _typ) throws Exception{
List _mydeal = null;
int _mymanagerid = 0;
int _theirmanagerid = 0;
String _fromman = "";
Map _theirmap = null;
_mydeal = new List();
{
final BA.IterableList group1 = _value.Values();
final int groupLen1 = group1.getSize();
for (int _i = 0; _i < groupLen1; _i++) {
_mydeal = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(group1.Get(_i)));
// Item 1 is shown unless it is the current manager's own id.
_mymanagerid = (int) (BA.ObjectToNumber(_mydeal.Get((int) (1))));
_theirmanagerid = (int) (BA.ObjectToNumber(_mydeal.Get((int) (2))));
// show the other party of the deal
if (_mymanagerid==mostCurrent._actmain._gowner._manager()._id()) { 
_mymanagerid = _theirmanagerid;};
_fromman = mostCurrent._actmain._gowner._managerall()._getmanagerbyid(_mymanagerid)._name();
_theirmap = new Map();
_theirmap.Initialize();
_theirmap.Put((Object)("typ"),(Object)(_typ));
_theirmap.Put((Object)("value"),(Object)(_mydeal.getObject()));
mostCurrent._lvtransfers.AddTwoLines2(BA.ObjectToCharSequence("Deal mit "+_fromman),BA.ObjectToCharSequence(""),(Object)(_theirmap.getObject()));
 }
};
return "";
}
/**
 * Default row builder: items 1 to 3 form the first line, item 4 is the amount with a comma
 * decimal, and item 10 is the manager id shown after "mio von".
 */
public static String  _addtransfertolistview(Map _value,int _typ) throws Exception{
List _myplayer = null;
int _mymanagerid = 0;
String _mymanagername = "";
String _mygeld = "";
Map _mymap = null;
_myplayer = new List();
{
final BA.IterableList group1 = _value.Values();
final int groupLen1 = group1.getSize();
for (int _i = 0; _i < groupLen1; _i++) {
_myplayer = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(group1.Get(_i)));
_mymanagerid = (int) (BA.ObjectToNumber(_myplayer.Get((int) (10))));
_mymanagername = mostCurrent._actmain._gowner._managerall()._getmanagerbyid(_mymanagerid)._name();
_mygeld = BA.ObjectToString(_myplayer.Get((int) (4)));
_mymap = new Map();
_mymap.Initialize();
_mymap.Put((Object)("typ"),(Object)(_typ));
_mymap.Put((Object)("value"),(Object)(_myplayer.getObject()));
mostCurrent._lvtransfers.AddTwoLines2(BA.ObjectToCharSequence(BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)))),BA.ObjectToCharSequence(_mygeld.replace(".",",")+" mio von "+_mymanagername),(Object)(_mymap.getObject()));
 }
};
return "";
}
public static String  _doclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The reply is handled in _jobdone's GETLASTTRANSFERS branch, which opens the recent-transfers
 * dialog.
 */
public static String  _dolasttransfers_click() throws Exception{
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Transfers laden"));
mostCurrent._actmain._grequest._dorequest("GETLASTTRANSFERS",acttransfer.getObject(),"");
return "";
}
public static String  _dorefresh_click() throws Exception{
_refreshtransferinfo();
return "";
}
/**
 * Recreates the view wrappers, dialogs and popups for every new instance, before activity_create
 * uses them. The static _mkickername is also reset.
 */
public static String  _globals() throws Exception{
mostCurrent._lvtransfers = new ListViewWrapper();
mostCurrent._dummy = new PanelWrapper();
mostCurrent._sptransfer = new spotlight();
mostCurrent._sptransferstat = new spotlight();
mostCurrent._mspotplayer = new Map();
mostCurrent._mgebotecd = new InputDialog.CustomLayoutDialog();
mostCurrent._spgebotgeld = new SpinnerWrapper();
mostCurrent._tbgebottyp = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._mcd = new InputDialog.CustomLayoutDialog();
mostCurrent._lvgebote = new ListViewWrapper();
mostCurrent._lvtransfercurrent = new ListViewWrapper();
_mkickername = "";
return "";
}
/**
 * Handles every request this screen sends. switchObjectToInt maps the job name to its position in
 * the list, 0 to 5. On a failed job it only hides the progress dialog and shows the error text
 * under "Verbindungsfehler".
 */
public static String  _jobdone(httpjob _job) throws Exception{
String _jsonstring = "";
Map _xresultmap = null;
Map _myrequestresult = null;
Map _myplayers = null;
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"TRANSFERINFO","PLAYERINFO","GEBOTAUSSTEIGEN","TRANSFERBIETEN","TRANSFERHISTORIE","GETLASTTRANSFERS")) {
case 0: {
_jsonstring = "";
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
// A message of "[]" means no transfers; the list then shows a single placeholder row whose
// empty-string tag the click handlers ignore.
if ((mostCurrent._actmain._grequest._getmessagefromrequestasstring(_jsonstring)).equals("[]") == false) { 
_xresultmap = new Map();
_xresultmap.setObject((java.util.Map)(mostCurrent._actmain._grequest._getmessagefromrequest(_jsonstring).getObject()));
_refreshtransferlistview(_xresultmap);
 }else {
mostCurrent._lvtransfers.Clear();
mostCurrent._lvtransfers.AddSingleLine2(BA.ObjectToCharSequence("Keine Transfers vorhanden"),(Object)(""));
 };
Common.ProgressDialogHide();
 break; }
case 1: {
_jsonstring = "";
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
_myrequestresult = new Map();
_myrequestresult = mostCurrent._actmain._grequest._getmessagefromrequest(_jsonstring);
// Stores the managers, then chains straight into the transfer request.
mostCurrent._actmain._gowner._initmanagerall(_myrequestresult);
Common.ProgressDialogHide();
_refreshtransferinfo();
 break; }
case 2: {
// The withdraw reply is not inspected; the list is simply reloaded.
Common.ProgressDialogHide();
_refreshtransferinfo();
 break; }
case 3: {
Common.ProgressDialogHide();
_jsonstring = "";
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
// A rejected bid shows the server's message, and the list is left unchanged; an accepted one
// reloads it.
if (mostCurrent._actmain._grequest._isrequestok(_jsonstring)==Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._actmain._grequest._getmessagefromrequestasstring(_jsonstring)),BA.ObjectToCharSequence("Gebot konnte nicht abgegeben werden"),processBA);
 }else {
_refreshtransferinfo();
 };
 break; }
case 4: {
Common.ProgressDialogHide();
_jsonstring = "";
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
if (mostCurrent._actmain._grequest._isrequestok(_jsonstring)==Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._actmain._grequest._getmessagefromrequestasstring(_jsonstring)),BA.ObjectToCharSequence("Transferhistorie konnte nicht geladen werden"),processBA);
 }else {
// An empty history ("[]") opens no dialog, and the progress dialog is already hidden.
if ((mostCurrent._actmain._grequest._getmessagefromrequestasstring(_jsonstring)).equals("[]") == false) { 
_myrequestresult = new Map();
_myrequestresult = mostCurrent._actmain._grequest._getmessagefromrequest(_jsonstring);
Common.LogImpl("013041705",_jsonstring,0);
_showhistorie(_myrequestresult);
 };
 };
 break; }
case 5: {
Common.ProgressDialogHide();
_jsonstring = "";
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
if (mostCurrent._actmain._grequest._isrequestok(_jsonstring)==Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._actmain._grequest._getmessagefromrequestasstring(_jsonstring)),BA.ObjectToCharSequence("Transfers konnten nicht geladen werden"),processBA);
 }else {
_myrequestresult = new Map();
_myrequestresult = mostCurrent._actmain._grequest._getmessagefromrequest(_jsonstring);
// The recent transfers sit under the "transfer" key of the message map.
_myplayers = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_myrequestresult.Get((Object)("transfer"))));
_showtransfers(_myplayers);
 };
 break; }
}
;
 }else {
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence(_job._errormessage),BA.ObjectToCharSequence("Verbindungsfehler"),processBA);
 };
return "";
}
/**
 * A tap on a player row (section types 1, 2, 3, 7 or 8) loads its bid history. Taps on headers,
 * placeholders, deals and offers do nothing.
 */
public static String  _lvtransfers_itemclick(int _position,Object _value) throws Exception{
Map _x = null;
int _typ = 0;
List _myplayer = null;
// header lines carry an empty string as value
if ((_value).equals((Object)(""))) { 
// Header and placeholder rows are tagged with "", unlike player rows, which carry a map.
if (true) return "";};
_x = new Map();
_x.setObject((java.util.Map)(_value));
if (_x.IsInitialized()) { 
_typ = 0;
_typ = (int) (BA.ObjectToNumber(_x.Get((Object)("typ"))));
switch (_typ) {
case 1: 
case 2: 
case 3: 
case 7: 
case 8: {
_myplayer = new List();
_myplayer = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_x.Get((Object)("value"))));
_mkickername = BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)));
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Transferhistorie laden"));
mostCurrent._actmain._grequest._dorequest("TRANSFERHISTORIE",acttransfer.getObject(),"&transferid="+BA.ObjectToString(_myplayer.Get((int) (0))));
 break; }
}
;
 };
return "";
}
public static String  _lvtransfers_itemlongclick(int _position,Object _value) throws Exception{
Map _x = null;
String _myinfo = "";
String _myname = "";
int _typ = 0;
List _myplayer = null;
if ((_value).equals((Object)(""))) { 
if (true) return "";};
_x = new Map();
_x.setObject((java.util.Map)(_value));
if (_x.IsInitialized()) { 
_typ = 0;
_typ = (int) (BA.ObjectToNumber(_x.Get((Object)("typ"))));
// Types 1 and 7 get the four-item popup with bid actions; type 7 labels the bid item as a last
// bid. Every other type gets the two-item popup. Both paths store the row map in _mspotplayer
// first, for the click handlers.
if (_typ==1 || _typ==7) { 
_myinfo = "Gebot für Spieler abgeben";
if (_typ==7) { 
_myinfo = "Letztes Gebot für Spieler abgeben";};
mostCurrent._mspotplayer = _x;
_myplayer = new List();
_myplayer = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_x.Get((Object)("value"))));
_myname = BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)));
// Carriage return plus line feed puts the player's name on a second line under each action label.
mostCurrent._sptransfer._itemlabel((int) (0)).setText(BA.ObjectToCharSequence("Statistik von Spieler öffnen"+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)))+_myname));
mostCurrent._sptransfer._itemlabel((int) (1)).setText(BA.ObjectToCharSequence("Gebotshistorie anzeigen"+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)))+_myname));
mostCurrent._sptransfer._itemlabel((int) (1)).setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._sptransfer._itemlabel((int) (2)).setText(BA.ObjectToCharSequence(_myinfo+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)))+_myname));
mostCurrent._sptransfer._itemlabel((int) (3)).setText(BA.ObjectToCharSequence("Aussteigen bei Gebot"+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)))+_myname));
mostCurrent._sptransfer._show();
 }else { 
mostCurrent._mspotplayer = _x;
_myplayer = new List();
_myplayer = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_x.Get((Object)("value"))));
_myname = BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)));
mostCurrent._sptransferstat._itemlabel((int) (0)).setText(BA.ObjectToCharSequence("Statistik von Spieler öffnen"+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)))+_myname));
mostCurrent._sptransferstat._itemlabel((int) (1)).setText(BA.ObjectToCharSequence("Gebotshistorie anzeigen"+BA.ObjectToString(Common.Chr((int) (13)))+BA.ObjectToString(Common.Chr((int) (10)))+_myname));
mostCurrent._sptransferstat._itemlabel((int) (1)).setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._sptransferstat._show();
 };
 };
return "";
}
/**
 * Maps 0 to Tor, 1 to Abwehr and 2 to Mittelfeld. Any other value, negative ones included, gives
 * Sturm.
 */
public static String  _positiontostring(int _posit) throws Exception{
if (_posit==0) { 
if (true) return "Tor";};
if (_posit==1) { 
if (true) return "Abwehr";};
if (_posit==2) { 
if (true) return "Mittelfeld";};
return "Sturm";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Shows a progress dialog that _jobdone hides when the TRANSFERINFO reply arrives.
 */
public static String  _refreshtransferinfo() throws Exception{
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Transfers laden"));
mostCurrent._actmain._grequest._dorequest("TRANSFERINFO",acttransfer.getObject(),"");
return "";
}
/**
 * Rebuilds the list from the section map; an uninitialized map leaves it empty. Each section adds
 * a header row from its "name". Its "id" then picks the row builder and is passed on as every
 * row's typ: 5 and 6 go to deals, 9 and 10 to offers, and any other id to the plain transfer
 * builder.
 */
public static String  _refreshtransferlistview(Map _value) throws Exception{
Object _mapitem = null;
Map _tempmap = null;
int _typ = 0;
mostCurrent._lvtransfers.Clear();
if (_value.IsInitialized()==Common.False) { 
if (true) return "";};
{
final BA.IterableList group3 = _value.Values();
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
// Sections keep the map's value order, and each header is followed directly by its rows.
for (; index3 < groupLen3;index3++){
_mapitem = group3.Get(index3);
_tempmap = new Map();
_tempmap.setObject((java.util.Map)(_mapitem));
mostCurrent._lvtransfers.AddSingleLine2(BA.ObjectToCharSequence(_tempmap.Get((Object)("name"))),(Object)(""));
_typ = 0;
_typ = (int) (BA.ObjectToNumber(_tempmap.Get((Object)("id"))));
switch (_typ) {
case 5: 
case 6: {
_adddealtolistview((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_tempmap.Get((Object)("spieler")))),_typ);
 break; }
case 9: 
case 10: {
_addangebottolistview((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_tempmap.Get((Object)("spieler")))),_typ);
 break; }
default: {
_addtransfertolistview((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_tempmap.Get((Object)("spieler")))),_typ);
 break; }
}
;
 }
};
return "";
}
/**
 * Adds bid amounts starting at 0.30 that are strictly above the given price, both rounded to 2
 * decimals. The step is 0.05, plus an extra 0.10 once the amount reaches 2, so 0.15 above that.
 * For price 0.42 the first entries are "0,45" and "0,50". A price of 10 or more adds nothing.
 */
public static String  _setgebotspinner(float _value) throws Exception{
float _myaktgeld = 0f;
_myaktgeld = 0f;
_myaktgeld = (float) (0.30);
// offers above the current price: steps of 0.05 below 2, of 0.15 from 2 on
while (_myaktgeld<10) {
if (Common.Round2(_myaktgeld,(int) (2))>Common.Round2(_value,(int) (2))) { 
// NumberFormat2 with no grouping gives exactly two decimals, for example "1,25" after the dot is
// replaced.
mostCurrent._spgebotgeld.Add(Common.NumberFormat2(_myaktgeld,1,(int) (2),(int) (2),Common.False).replace(".",","));};
_myaktgeld = (float) (_myaktgeld+0.05);
if (_myaktgeld>=2) { 
_myaktgeld = (float) (_myaktgeld+0.10);};
 }
;
return "";
}
/**
 * The resumable runs until its first WaitFor and returns there; the rest continues when the dialog
 * events arrive.
 */
public static void  _showhistorie(Map _value) throws Exception{
ResumableSub_ShowHistorie rsub = new ResumableSub_ShowHistorie(null,_value);
rsub.resume(processBA, null);
}
public static void  _showtransfers(Map _transfers) throws Exception{
ResumableSub_showTransfers rsub = new ResumableSub_showTransfers(null,_transfers);
rsub.resume(processBA, null);
}
public static void  _sptransfer_click(int _index) throws Exception{
ResumableSub_spTransfer_Click rsub = new ResumableSub_spTransfer_Click(null,_index);
rsub.resume(processBA, null);
}
/**
 * Index 0 opens the player screen the same way as the four-item popup's statistics entry. Index 1
 * sets _mkickername and requests the history, whose dialog _jobdone opens.
 */
public static String  _sptransferstat_click(int _index) throws Exception{
List _myplayer = null;
Map _xresultmap = null;
String _myname = "";
if (_index==0) { 
_xresultmap = new Map();
_xresultmap = mostCurrent._mspotplayer;
// Guards against a pick before any row was long-clicked, while _mspotplayer is still the
// uninitialized map.
if (_xresultmap.IsInitialized()) { 
_myplayer = new List();
_myplayer = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_xresultmap.Get((Object)("value"))));
mostCurrent._actmain._gowner._userproperty()._gkickerid = BA.ObjectToString(_myplayer.Get((int) (13)));
_myname = BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)));
mostCurrent._actmain._gowner._userproperty()._gkickername = _myname;
Common.StartActivity(acttransfer.processBA,(Object)(mostCurrent._actkicker.getObject()));
 };
 }else 
{ if (_index==1) { 
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Transferhistorie laden"));
_myplayer = new List();
_myplayer.setObject((java.util.List)(mostCurrent._mspotplayer.Get((Object)("value"))));
_mkickername = BA.ObjectToString(_myplayer.Get((int) (1)))+"("+BA.ObjectToString(_myplayer.Get((int) (2)))+"), "+BA.ObjectToString(_myplayer.Get((int) (3)));
mostCurrent._actmain._grequest._dorequest("TRANSFERHISTORIE",acttransfer.getObject(),"&transferid="+BA.ObjectToString(_myplayer.Get((int) (0))));
 }}
;
return "";
}
/**
 * Empty subs named after the events the resumables wait for. The waiting code receives the event
 * arguments in its result array.
 */
public static void  _dialog_ready(PanelWrapper _dialogpanel) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
