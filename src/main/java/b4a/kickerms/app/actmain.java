/*
 * Runs the app's start screen as a full-screen activity: on the first create it signs in with a
 * PLAYERINFO request, and afterwards its menu opens the actkader, acttransfer and actaufstellung
 * screens, but only once signed in. Static state (processBA, the request and owner objects and the
 * logged-in flag) is shared by every instance and by other screens; actkicker, for one, reads
 * _gowner. Creation is split in two: onCreate builds the root layout and WaitForLayout polls until
 * it has a size, then afterFirstLayout runs the process globals, the globals and _activity_create
 * in that order. mostCurrent names the instance allowed to raise events; onPause clears it and
 * onResume restores it.
 */
package b4a.kickerms.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actmain extends Activity implements B4AActivity{
	/**
	 * Written by onCreate and onResume and cleared by a real pause; the static subs below reach
	 * the live activity only through it, so a stale instance raises nothing.
	 */
	public static actmain mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Starts true and is cleared after the first activity_create of the process; _activity_create
	 * branches on it to run sign-in only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak, so a finished screen can be collected; the next onCreate finishes the instance stored
     * here.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * With this set, onPause raises activity_pause but keeps mostCurrent and leaves processBA
     * running.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds the static processBA; any later one closes
		// the older instance left behind by onPause.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.kickerms.app", "b4a.kickerms.app.actmain");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actmain).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }   
		
        // No activity BA is shared until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll starts here after 5 ms only when startFromActivity returns true; wl is also
        // handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while layout was pending; only the current one
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.kickerms.app", "b4a.kickerms.app.actmain");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "b4a.kickerms.app.actmain", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run first: _activity_create calls methods on _gowner and _grequest,
        // which exist only after _process_globals has run through main.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actmain) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create event, so re-created instances take the branch for later
		// creates.
		isFirst = false;
		// If activity_create left another instance current, this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actmain) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps invalidateOptionsMenu off APIs below 11; on newer ones the menu is
        // rebuilt with the items _activity_create added, and a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true owns the menu, and the listed items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// No items means no menu, so false is returned.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Names are lowercased with BA.cul, so an item with eventName DoKader raises
			// dokader_click, the name of the _dokader_click sub without its underscore.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled; other items go to super.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class; _activity_create passes it with the PLAYERINFO request.
     */
    public static Class<?> getObject() {
		return actmain.class;
	}
	/**
	 * Each flag is filled on the first matching key event and then reused for this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true ends handling before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and later is raised from a posted HandleKeyDelayed and reported
			// consumed now, so its answer can only finish the screen.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised on the spot, and false lets super handle them.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// The cast result counts as consumed when null or true.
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
		if (onKeyUpSubExist) {
			// null or true consumes the key-up; false falls through to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored before the hook runs, so getIntent returns this intent from then on;
		// _activity_create reads the baseurl extra from getIntent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // No pause event before afterFirstLayout has built _activity, nor from an instance that is
        // no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actmain) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actmain) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause clears mostCurrent, so a ResumeMessage this instance posted earlier returns
        // without raising anything.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is stored for the next onCreate to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// After any destroy, the next onCreate has no earlier instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted so it runs after this callback has returned.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Dropped when another instance became current, or none did, before the post ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actmain) Resume **");
		    if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA receives the full result, while the hook gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission with its name and a granted flag; grantResults is
        // indexed in step with permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Invokes b4a.kickerms.app.main's initializeProcessGlobals by reflection; any
            // exception becomes a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The module fields stay null; statics such as getObject are still called through them because
 * Java resolves a static access by type.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.kickerms.app.main _main = null;
public b4a.kickerms.app.actkicker _actkicker = null;
public b4a.kickerms.app.actmanager _actmanager = null;
public b4a.kickerms.app.actaufstellung _actaufstellung = null;
public b4a.kickerms.app.actkader _actkader = null;
public b4a.kickerms.app.acttransfer _acttransfer = null;
public b4a.kickerms.app.actaufstellungen _actaufstellungen = null;
public b4a.kickerms.app.actmessagesnew _actmessagesnew = null;
public b4a.kickerms.app.starter _starter = null;
public b4a.kickerms.app.httputils2service _httputils2service = null;
/**
 * Created by _process_globals and shared with other screens; actkicker and the tests read _gowner
 * through actmain.
 */
public static b4a.kickerms.app.clsrequest _grequest = null;
public static b4a.kickerms.app.clsowner _gowner = null;
/**
 * Set true only in _jobdone after both checks pass; _startscreen refuses to open other screens
 * while it is false.
 */
public static boolean _mloggedin = false;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Menu items are added on every create, first or not; the lowercased event names match the
// _dokader_click, _dotransfer_click and _doaufstellung_click subs.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Kader"),"DoKader");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Transfermarkt"),"DoTransfer");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Aufstellung"),"DoAufstellung");
// Sign-in runs only on the first create of the process; a later create of a signed-in process
// shows the manager title again, and one that is not signed in shows only the menu.
if (_firsttime) { 
_gowner._initialize(processBA);
// A baseurl extra in the starting intent changes the owner's base URL before the request object is
// initialized from it.
if (mostCurrent.getIntent().hasExtra("baseurl")) { 
_gowner._userproperty()._chengebaseurl(mostCurrent.getIntent().getStringExtra("baseurl"));
 };
_grequest._initialize(processBA,_gowner._userproperty()._defaultrequestbaseurl());
// The owner's app id goes into the request's _ghardware field.
_grequest._ghardware = _gowner._appid();
// _jobdone hides this dialog before checking the outcome.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Anmelden"));
// Sends PLAYERINFO with this screen's class and an empty third argument.
_grequest._dorequest("PLAYERINFO",actmain.getObject(),"");
 }else if (_mloggedin) { 
_showmanager();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _doaufstellung_click() throws Exception{
_startscreen(mostCurrent._actaufstellung.getObject());
return "";
}
public static String  _dokader_click() throws Exception{
_startscreen(mostCurrent._actkader.getObject());
return "";
}
public static String  _dotransfer_click() throws Exception{
_startscreen(mostCurrent._acttransfer.getObject());
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _jobdone(b4a.kickerms.app.httpjob _job) throws Exception{
String _jsonstring = "";
// Hidden first, so neither error path leaves the dialog showing.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A failed job shows its error message and returns with _mloggedin still false.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_job._errormessage),BA.ObjectToCharSequence("Verbindungsfehler"),processBA);
return "";
 };
// The reply text is reduced to its JSON and checked; a refused request shows the server's message
// text and returns.
_jsonstring = _grequest._getjsonfromrequest(_job._getstring());
if (_grequest._isrequestok(_jsonstring)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_grequest._getmessagefromrequestasstring(_jsonstring)),BA.ObjectToCharSequence("Anmeldung fehlgeschlagen"),processBA);
return "";
 };
// The manager is built from the reply's message part and the matchday from its system part;
// ObjectToNumber yields a double and the int cast truncates, so 12 is stored as 12 and 12.9 would
// also become 12.
_gowner._mmanager._initialize(processBA,_grequest._getmessagefromrequest(_jsonstring));
_gowner._userproperty()._gspieltag = (int) (BA.ObjectToNumber(_grequest._getsystemfromrequest(_jsonstring).Get((Object)("spieltag"))));
// The flag is set before _showmanager, so the menu screens open from here on.
_mloggedin = anywheresoftware.b4a.keywords.Common.True;
_showmanager();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process from main.initializeProcessGlobals, so these objects outlive re-created
// activities; _activity_create initializes them on the first create.
_grequest = new b4a.kickerms.app.clsrequest();
_gowner = new b4a.kickerms.app.clsowner();
_mloggedin = false;
return "";
}
public static String  _showmanager() throws Exception{
// The title is the manager's _name followed by _verein in parentheses, e.g. A and B give "A (B)".
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_gowner._manager()._name()+" ("+_gowner._manager()._verein()+")"));
return "";
}
public static String  _startscreen(Object _screen) throws Exception{
// Before sign-in a short toast is shown and no screen starts.
if (_mloggedin==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nicht angemeldet"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_screen);
return "";
}
/**
 * Re-posts itself every 5 ms while the current layout's width is 0; once it is measured it fixes
 * the layout params to that size, sets afterFirstLayout and calls the instance's afterFirstLayout
 * once.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        // Nothing to do if layout was already handled or no instance is current.
        if (afterFirstLayout || mostCurrent == null)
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
}

