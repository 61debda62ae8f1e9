/*
 * An Android activity shows the players of one manager in a list split into four sections, with a
 * spinner to switch managers, tap and long-press actions on players, and an options menu that
 * opens a transfer dialog. Setup runs in stages: onCreate installs an empty layout, WaitForLayout
 * polls until it has a size, and afterFirstLayout raises the globals and activity_create events.
 * _activity_create then either asks the server for all managers or calls _showkader directly.
 * Server replies come back through _jobdone, which branches on the job name to rebuild the list or
 * show messages. Android callbacks are turned into named events through processBA. The static
 * handlers share state through mostCurrent and the static fields, so they only act on whichever
 * instance is current.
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

/**
 * Each Android callback here is passed on as an event name, or a hook, through the static
 * processBA. The static fields are shared by all instances, so a newly created instance takes over
 * the state the previous one used.
 */
public class actkader extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Every static event handler below reaches its views through it.
	 */
	public static actkader mostCurrent;
	/**
	 * WaitForLayout sets this once it sees a measured layout. Every onCreate resets it to false,
	 * so each new instance runs its own afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * it as the firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by later instances; every event and
	 * hook in this class is raised through it.
	 */
	public static BA processBA;
    /**
     * Built per instance in afterFirstLayout and null before that; onResume relies on this null to
     * tell a fresh create from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two instances do not stay alive side by side.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the activity paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and registers the subs of this class
		// with it. Later creations reuse it and finish an older instance still held in
		// previousOne, unless that instance is this same object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.kickerms.app", "b4a.kickerms.app.actkader");
			processBA.loadHtSubs(this.getClass());
            // The display density is stored once so that dip sizes can be scaled later.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actkader).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and activity_resume for
        // this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // fullScreen is a constant true, so this flag is always set.
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }   
		
        // Drops the reference to the previous instance's activity runtime, so nothing uses it
        // while this instance is still waiting for its layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout posted below does the setup for this instance rather than
		// returning at once.
		afterFirstLayout = false;
        // The remaining setup needs a measured layout, so it runs from WaitForLayout. This method
        // posts wl itself only when startFromActivity returns true; otherwise it schedules nothing
        // here.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited for its layout; in
        // that case this stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.kickerms.app", "b4a.kickerms.app.actkader");
        
        // Published only as a weak reference, so the shared process object does not keep this
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before any view is created for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode path: SHELL is raised only on the very first create, then CREATE with the
        // runtime objects, and the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "b4a.kickerms.app.actkader", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters. Process globals come first, then "globals", which allocates the view
        // wrappers that activity_create loads the layout into.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actkader) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst. isFirst is then cleared, so every later create of the
        // process passes false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or be overtaken by a new instance; resume is
		// raised only if this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actkader) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt by reflection, so items added during
        // activity_create show up. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * The list is created on first use and keeps items in call order, duplicates included.
	 * onCreateOptionsMenu turns them into menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection, and only when a sub for
            // activity_actionbarhomeclick exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely, and the registered items
        // are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// With no items registered, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		// Each item becomes a menu entry with its title, an optional icon and, on API 11 and
		// later, show-in-bar if addToBar is set. Its click raises the lowercased event name plus
		// _click. For example DoClose becomes doclose_click, which is handled by _doclose_click.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button arrives under android.R.id.home and is turned into its own event;
    // every other id goes to the default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // The sub lookup is repeated on every focus change, unlike the cached lookups used for
       // keys.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender. It always returns true, so Android
	 * does no further handling of the click.
	 */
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
     * Used as the event target for server requests and popup menus, so their callbacks reach the
     * static subs of this class.
     */
    public static Class<?> getObject() {
		return actkader.class;
	}
	/**
	 * Cached results of the sub lookups. Null means not checked yet; each is filled on the first
	 * key event of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is considered.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress sub present, Back on API 18 and later is consumed at once and the
			// event is posted to run afterwards; whether the activity finishes is decided then by
			// runDirectly. Other keys run the event immediately and fall through to the default
			// handling when it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
		/**
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity for Back, and for any other key returns false so the caller passes it to
		 * the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// Same rule as keypress: only an explicit false lets the key reach the default
			// handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance that never finished its create (_activity still null) or is no longer
        // current raises no pause event.
        if (_activity == null || this != mostCurrent)
            return;
		// Any open message box is dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actkader) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actkader) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared whichever instance is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised directly, so activity_resume runs after onResume
        	// has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity only weakly. When it runs, it does nothing if no instance is current or a
     * different one has taken over since it was posted.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actkader) Resume **");
		    if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result is forwarded with its data; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Handled by _globals, which allocates fresh view wrappers on mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One permissionresult event is raised per permission: PERMISSION_GRANTED is reported as
        // granted, any other value as denied.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // grantResults[i] is read at the same index as permissions[i]; the two arrays are
            // paired by position.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds the class <package>.main by reflection and calls its static initializeProcessGlobals.
     * Any failure there, a missing class or method or an exception inside, is rethrown as a
     * RuntimeException, which ends afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.spotlight _spotlightmenu = null;
public b4a.example.spotlight _spotlightmenustat = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spmanager = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvkader = null;
public anywheresoftware.b4a.objects.PanelWrapper _dummy = null;
public static int _gcurrentplayer = 0;
/**
 * True while the list shows the user's own manager. _refreshkaderplayer sets it; _globals and
 * _activity_create reset it to false. The long-press handler uses it to pick which popup to open.
 */
public static boolean _miscurrentmanager = false;
/**
 * The player map of the row last long-pressed; both popup click handlers read the player's id,
 * name and club from it.
 */
public anywheresoftware.b4a.objects.collections.Map _mspotplayer = null;
/**
 * Dialog used by _showtransfers; its panel receives the frmTransferCurrent layout.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _mcd = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvtransfercurrent = null;
/**
 * Of the module references below, only _actmain is used here, for its _gowner data and its
 * _grequest server calls.
 */
public b4a.kickerms.app.main _main = null;
public b4a.kickerms.app.actmain _actmain = null;
public b4a.kickerms.app.actmanager _actmanager = null;
public b4a.kickerms.app.actaufstellung _actaufstellung = null;
public b4a.kickerms.app.acttransfer _acttransfer = null;
public b4a.kickerms.app.actaufstellungen _actaufstellungen = null;
public b4a.kickerms.app.actkicker _actkicker = null;
public b4a.kickerms.app.actmessagesnew _actmessagesnew = null;
public b4a.kickerms.app.starter _starter = null;
public b4a.kickerms.app.httputils2service _httputils2service = null;
/**
 * Loads frmKader, builds both popup menus and the options menu, then fills the screen. If the
 * managers are not loaded yet, it shows a progress dialog and requests PLAYERINFO, and _jobdone
 * case 0 then calls _showkader. Otherwise _showkader runs at once.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmKader",mostCurrent.activityBA);
_miscurrentmanager = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._dummy.Initialize(mostCurrent.activityBA,"");
// A transparent panel of 1 by 1 dip at the top left corner serves as the anchor view passed to
// both popup menus.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dummy.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._dummy.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Prefix "Spotlightmenu" routes clicks to _spotlightmenu_click. The order of the three _additem
// calls fixes the indexes that handler checks: 0 opens statistics, 1 sends TRANSFEROUT, 2 sends
// TRANSFERAUSLAND.
mostCurrent._spotlightmenu._initialize(mostCurrent.activityBA,actkader.getObject(),"Spotlightmenu",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dummy.getObject()))),mostCurrent._activity);
mostCurrent._spotlightmenu._fullwidthset(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spotlightmenu._additem("Statistik von Spieler öffnen",anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (15),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fussballplatzrunds.png"));
mostCurrent._spotlightmenu._additem("Spieler auf den Transfermarkt",anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (15),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"transdelete.png"));
mostCurrent._spotlightmenu._additem("Spieler ins Ausland",anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (15),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"transausland.png"));
// Second popup, with only the statistics entry at index 0; its prefix routes clicks to
// _spotlightmenustat_click.
mostCurrent._spotlightmenustat._initialize(mostCurrent.activityBA,actkader.getObject(),"SpotlightmenuStat",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._dummy.getObject()))),mostCurrent._activity);
mostCurrent._spotlightmenustat._fullwidthset(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spotlightmenustat._additem("Statistik von Spieler öffnen",anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (15),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fussballplatzrunds.png"));
// Event names are lowercased by the menu listener, so DoShowTransfers reaches
// _doshowtransfers_click and DoClose reaches _doclose_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Transfers anzeigen"),"DoShowTransfers");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("------------------------------"),"Sep1");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Kaderübersicht beenden"),"DoClose");
if (mostCurrent._actmain._gowner._ismanagerall()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Manager laden"));
mostCurrent._actmain._grequest._dorequest("PLAYERINFO",actkader.getObject(),"&player=*");
 }else {
_showkader();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _doclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _doshowtransfers_click() throws Exception{
// The progress title uses the name selected in the spinner. The request asks for the transfers of
// _gcurrentmanager, which _showkader and _spmanager_itemclick keep in step with the spinner.
// _jobdone case 4 hides the progress dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Transfes von "+mostCurrent._spmanager.getSelectedItem()+" laden"));
mostCurrent._actmain._grequest._dorequest("GETPLAYERTRANSFERS",actkader.getObject(),"&player="+BA.NumberToString(mostCurrent._actmain._gowner._userproperty()._gcurrentmanager));
return "";
}
/**
 * Raised before activity_create on every create. It gives the new instance fresh, uninitialized
 * wrappers, which LoadLayout and Initialize bind to views afterwards.
 */
public static String  _globals() throws Exception{
mostCurrent._spotlightmenu = new b4a.example.spotlight();
mostCurrent._spotlightmenustat = new b4a.example.spotlight();
mostCurrent._spmanager = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lvkader = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._dummy = new anywheresoftware.b4a.objects.PanelWrapper();
_miscurrentmanager = false;
mostCurrent._mspotplayer = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mcd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
mostCurrent._lvtransfercurrent = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * A failed job hides the progress dialog and shows its error. For a successful one, the job name
 * picks the branch.
 */
public static String  _jobdone(b4a.kickerms.app.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jresponse = null;
String _jsonstring = "";
anywheresoftware.b4a.objects.collections.Map _mobiledata = null;
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
// The job name is matched against the five names in order, giving cases 0 to 4; for example
// "KADERINFO" selects case 1.
switch (BA.switchObjectToInt(_job._jobname,"PLAYERINFO","KADERINFO","TRANSFEROUT","TRANSFERAUSLAND","GETPLAYERTRANSFERS")) {
// Reply to the request made in _activity_create: all managers are stored on the owner, then the
// spinner and list are filled.
case 0: {
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
_mobiledata = new anywheresoftware.b4a.objects.collections.Map();
_mobiledata = mostCurrent._actmain._grequest._getmessagefromrequest(_jsonstring);
mostCurrent._actmain._gowner._initmanagerall(_mobiledata);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_showkader();
 break; }
// Reply to _refreshkader: the list is rebuilt from the reply, then the progress dialog that
// _refreshkader showed is hidden.
case 1: {
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
_mobiledata = new anywheresoftware.b4a.objects.collections.Map();
_mobiledata = mostCurrent._actmain._grequest._getmessagefromrequest(_jsonstring);
_refreshkaderplayer(_mobiledata);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
// Both transfer replies show the server's message. _showkader then sends a new KADERINFO request,
// so the list is reloaded after the transfer.
case 2: {
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._actmain._grequest._getmessagefromrequestasstring(_jsonstring)),BA.ObjectToCharSequence("Transferinfo"),processBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_showkader();
 break; }
case 3: {
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._actmain._grequest._getmessagefromrequestasstring(_jsonstring)),BA.ObjectToCharSequence("Transferinfo"),processBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_showkader();
 break; }
// Here the progress dialog is hidden before the reply is checked. A reply that _isrequestok
// rejects shows its message; an accepted one passes its "transfer" map to the dialog.
case 4: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jsonstring = mostCurrent._actmain._grequest._getjsonfromrequest(_job._getstring());
if (mostCurrent._actmain._grequest._isrequestok(_jsonstring)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._actmain._grequest._getmessagefromrequestasstring(_jsonstring)),BA.ObjectToCharSequence("Transfers konnten nicht geladen werden"),processBA);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("011272227",_jsonstring,0);
_jresponse = new anywheresoftware.b4a.objects.collections.Map();
_jresponse = mostCurrent._actmain._grequest._getmessagefromrequest(_jsonstring);
_showtransfers((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_jresponse.Get((Object)("transfer"))))));
 };
 break; }
}
;
 }else {
// Any failed job, whatever its name, hides the progress dialog and shows the job's error text.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_job._errormessage),BA.ObjectToCharSequence("Verbindungsfehler"),processBA);
 };
return "";
}
public static String  _lvkader_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _thisplayer = null;
String _thisname = "";
// header rows carry an empty value
if ((_value).equals((Object)(""))) { 
if (true) return "";};
// The value is the player map stored by _refreshkaderplayer. Its id and a display name of the form
// name(verein), position_desc are stored for actkicker. For example name "A", verein "B" and
// position_desc "C" give "A(B), C". Any exception is logged instead of thrown.
try {
_thisplayer = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value)));
mostCurrent._actmain._gowner._userproperty()._gkickerid = BA.ObjectToString(_thisplayer.Get((Object)("id")));
_thisname = BA.ObjectToString(_thisplayer.Get((Object)("name")))+"("+BA.ObjectToString(_thisplayer.Get((Object)("verein")))+"), "+BA.ObjectToString(_thisplayer.Get((Object)("position_desc")));
mostCurrent._actmain._gowner._userproperty()._gkickername = _thisname;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(b4a.kickerms.app.actkicker.getObject()));
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("011862029",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _lvkader_itemlongclick(int _position,Object _value) throws Exception{
String _pinfo = "";
if ((_value).equals((Object)(""))) { 
if (true) return "";};
// players of other managers only offer the statistics entry
if (_miscurrentmanager==anywheresoftware.b4a.keywords.Common.False) { 
// The map is kept in _mspotplayer for the popup click handler. Label 0 gets the entry title, then
// CR and LF, then "name (verein)", so the popup names the player.
mostCurrent._mspotplayer = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value)));
_pinfo = BA.ObjectToString(mostCurrent._mspotplayer.Get((Object)("name")))+" ("+BA.ObjectToString(mostCurrent._mspotplayer.Get((Object)("verein")))+")";
mostCurrent._spotlightmenustat._itemlabel((int) (0)).setText(BA.ObjectToCharSequence("Statistik von Spieler öffnen"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_pinfo));
mostCurrent._spotlightmenustat._itemlabel((int) (0)).setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._spotlightmenustat._show();
 }else{
mostCurrent._mspotplayer = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value)));
_pinfo = BA.ObjectToString(mostCurrent._mspotplayer.Get((Object)("name")))+" ("+BA.ObjectToString(mostCurrent._mspotplayer.Get((Object)("verein")))+")";
mostCurrent._spotlightmenu._itemlabel((int) (0)).setText(BA.ObjectToCharSequence("Statistik von Spieler öffnen"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_pinfo));
mostCurrent._spotlightmenu._itemlabel((int) (0)).setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Labels 1 and 2 get the same player line; their indexes match the order of _additem in
// _activity_create. Only label 0 is set bold.
mostCurrent._spotlightmenu._itemlabel((int) (1)).setText(BA.ObjectToCharSequence("Spieler auf den Transfermarkt"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_pinfo));
mostCurrent._spotlightmenu._itemlabel((int) (2)).setText(BA.ObjectToCharSequence("Spieler ins Ausland"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_pinfo));
mostCurrent._spotlightmenu._show();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs with the process globals, once per process.
_gcurrentplayer = (int) (-1);
return "";
}
public static String  _refreshkader(b4a.kickerms.app.clsmanager _manager) throws Exception{
// The progress dialog shown here is hidden by _jobdone, in case 1 or on failure.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Kader laden"));
mostCurrent._actmain._grequest._dorequest("KADERINFO",actkader.getObject(),"&player="+BA.NumberToString(_manager._id()));
return "";
}
/**
 * Expects "manager" holding an "id", and "kader" holding four lists of player maps under tor,
 * abwehr, mittelfeld and sturm. Each section gets a header row whose value is an empty string,
 * which the click handlers skip, followed by one two-line row per player that carries the player
 * map as its value.
 */
public static String  _refreshkaderplayer(anywheresoftware.b4a.objects.collections.Map _mobiledata) throws Exception{
int _thismanagerid = 0;
anywheresoftware.b4a.objects.collections.Map _mkader = null;
anywheresoftware.b4a.objects.collections.List _ltor = null;
anywheresoftware.b4a.objects.collections.Map _mplayer = null;
anywheresoftware.b4a.objects.collections.List _labwehr = null;
anywheresoftware.b4a.objects.collections.List _lmittelfeld = null;
anywheresoftware.b4a.objects.collections.List _lsturm = null;
mostCurrent._lvkader.Clear();
_mkader = new anywheresoftware.b4a.objects.collections.Map();
_thismanagerid = (int) (BA.ObjectToNumber(((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mobiledata.Get((Object)("manager")))))).Get((Object)("id"))));
// Compares the shown manager's id with the owner's own manager, which decides the long-press
// popup.
_miscurrentmanager = _thismanagerid==mostCurrent._actmain._gowner._manager()._id();
_mkader = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mobiledata.Get((Object)("kader")))));
_ltor = new anywheresoftware.b4a.objects.collections.List();
_ltor = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mkader.Get((Object)("tor")))));
// The single-line style is used only by the header rows here, so it makes the headers bold and red
// (ARGB 255, 208, 16, 16).
mostCurrent._lvkader.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lvkader.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (208),(int) (16),(int) (16)));
mostCurrent._lvkader.AddSingleLine2(BA.ObjectToCharSequence("Tor"),(Object)(""));
_mplayer = new anywheresoftware.b4a.objects.collections.Map();
{
final int step9 = 1;
// The limit is size minus one; for 3 players i runs 0, 1, 2. An empty section gives -1 and no
// rows, but its header is still added.
final int limit9 = (int) (_ltor.getSize()-1);
for (int i = (int) (0) ; (step9 > 0 && i <= limit9) || (step9 < 0 && i >= limit9); i = ((int)(0 + i + step9)) ) {
_mplayer = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ltor.Get(i))));
mostCurrent._lvkader.AddTwoLines2(BA.ObjectToCharSequence(_mplayer.Get((Object)("name"))),BA.ObjectToCharSequence(_mplayer.Get((Object)("verein"))),_mplayer.getObject());
 }
};
_labwehr = new anywheresoftware.b4a.objects.collections.List();
_labwehr = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mkader.Get((Object)("abwehr")))));
mostCurrent._lvkader.AddSingleLine2(BA.ObjectToCharSequence("Abwehr"),(Object)(""));
{
final int step21 = 1;
final int limit21 = (int) (_labwehr.getSize()-1);
for (int i = (int) (0) ; (step21 > 0 && i <= limit21) || (step21 < 0 && i >= limit21); i = ((int)(0 + i + step21)) ) {
_mplayer = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_labwehr.Get(i))));
mostCurrent._lvkader.AddTwoLines2(BA.ObjectToCharSequence(_mplayer.Get((Object)("name"))),BA.ObjectToCharSequence(_mplayer.Get((Object)("verein"))),_mplayer.getObject());
 }
};
_lmittelfeld = new anywheresoftware.b4a.objects.collections.List();
_lmittelfeld = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mkader.Get((Object)("mittelfeld")))));
mostCurrent._lvkader.AddSingleLine2(BA.ObjectToCharSequence("Mittelfeld"),(Object)(""));
{
final int step30 = 1;
final int limit30 = (int) (_lmittelfeld.getSize()-1);
for (int i = (int) (0) ; (step30 > 0 && i <= limit30) || (step30 < 0 && i >= limit30); i = ((int)(0 + i + step30)) ) {
_mplayer = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lmittelfeld.Get(i))));
mostCurrent._lvkader.AddTwoLines2(BA.ObjectToCharSequence(_mplayer.Get((Object)("name"))),BA.ObjectToCharSequence(_mplayer.Get((Object)("verein"))),_mplayer.getObject());
 }
};
_lsturm = new anywheresoftware.b4a.objects.collections.List();
_lsturm = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mkader.Get((Object)("sturm")))));
mostCurrent._lvkader.AddSingleLine2(BA.ObjectToCharSequence("Sturm"),(Object)(""));
{
final int step39 = 1;
final int limit39 = (int) (_lsturm.getSize()-1);
for (int i = (int) (0) ; (step39 > 0 && i <= limit39) || (step39 < 0 && i >= limit39); i = ((int)(0 + i + step39)) ) {
_mplayer = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lsturm.Get(i))));
mostCurrent._lvkader.AddTwoLines2(BA.ObjectToCharSequence(_mplayer.Get((Object)("name"))),BA.ObjectToCharSequence(_mplayer.Get((Object)("verein"))),_mplayer.getObject());
 }
};
// Scrolls back to the first row after a rebuild.
mostCurrent._lvkader.SetSelection((int) (0));
return "";
}
/**
 * Fills the spinner with every manager name in index order and preselects the one whose id equals
 * the current manager. It then requests that manager's list and stores its id as current. For
 * example, with ids 7, 12 and 3 and current 12, index 1 is selected.
 */
public static String  _showkader() throws Exception{
b4a.kickerms.app.clsmanager _thismanager = null;
b4a.kickerms.app.clsmanager _manager = null;
int _preselect = 0;
_thismanager = (b4a.kickerms.app.clsmanager) (anywheresoftware.b4a.keywords.Common.Null);
// Stays -1 when no manager id matches the current one.
_preselect = -1;
mostCurrent._spmanager.Clear();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._actmain._gowner._managerall()._managercount()-1);
for (int _i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_manager = mostCurrent._actmain._gowner._managerall()._getmanagerbyindex(_i);
mostCurrent._spmanager.Add(_manager._name());
if (_manager._id()==mostCurrent._actmain._gowner._getcurrentmanager()) { 
_preselect = _i;
_thismanager = _manager;
 };
 }
};
mostCurrent._spmanager.setSelectedIndex(_preselect);
_refreshkader(_thismanager);
// The id is stored right after the request is sent; the reply arrives later in _jobdone case 1.
mostCurrent._actmain._gowner._userproperty()._gcurrentmanager = _thismanager._id();
return "";
}
public static void  _showtransfers(anywheresoftware.b4a.objects.collections.Map _transfers) throws Exception{
// The first resume call runs at once, up to the first WaitFor.
ResumableSub_showTransfers rsub = new ResumableSub_showTransfers(null,_transfers);
rsub.resume(processBA, null);
}
/**
 * State 0 shows the dialog and waits for dialog_ready. State 1 loads frmTransferCurrent into the
 * panel it receives, fills the list from the transfers map and waits for dialog_result. State 2
 * stores the result and ends.
 */
public static class ResumableSub_showTransfers extends BA.ResumableSub {
public ResumableSub_showTransfers(b4a.kickerms.app.actkader parent,anywheresoftware.b4a.objects.collections.Map _transfers) {
this.parent = parent;
this._transfers = _transfers;
}
b4a.kickerms.app.actkader parent;
anywheresoftware.b4a.objects.collections.Map _transfers;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Only an OK button is given; the other two button texts are empty. _sf identifies this dialog in
// the WaitFor calls.
_sf = actkader.mostCurrent._mcd.ShowAsync("Transfers von "+actkader.mostCurrent._spmanager.getSelectedItem(),"OK","","",actkader.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
// the size can only be set once the dialog is shown
actkader.mostCurrent._mcd.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),actkader.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (95),actkader.mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", actkader.processBA, this, _sf);
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] is the panel delivered with dialog_ready.
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_dialogpanel.LoadLayout("frmTransferCurrent",actkader.mostCurrent.activityBA);
// Fills _lvtransfercurrent with the entries of the transfers map.
actkader.mostCurrent._actmain._gowner._userproperty()._addtransfertolist(_transfers,actkader.mostCurrent._lvtransfercurrent);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", actkader.processBA, this, _sf);
this.state = 2;
return;
case 2:
this.state = -1;
// The dialog result is stored, and the sub ends with state -1.
_result = (Integer) result[0];
break;

            }
        }
    }
}
public static String  _spmanager_itemclick(int _position,Object _value) throws Exception{
b4a.kickerms.app.clsmanager _thismanager = null;
_thismanager = new b4a.kickerms.app.clsmanager();
_thismanager = mostCurrent._actmain._gowner._managerall()._getmanagerbyindex(_position);
mostCurrent._actmain._gowner._userproperty()._gcurrentmanager = _thismanager._id();
_refreshkader(_thismanager);
return "";
}
public static void  _spotlightmenu_click(int _index) throws Exception{
// The first resume call runs at once, up to the confirmation WaitFor.
ResumableSub_Spotlightmenu_Click rsub = new ResumableSub_Spotlightmenu_Click(null,_index);
rsub.resume(processBA, null);
}
/**
 * A player stored with an empty id gets only an error message. Index 0 opens the player details
 * and returns at once. Indexes 1 and 2 ask for confirmation; only a positive answer shows a
 * progress dialog and sends the transfer request, whose reply _jobdone cases 2 and 3 handle.
 */
public static class ResumableSub_Spotlightmenu_Click extends BA.ResumableSub {
public ResumableSub_Spotlightmenu_Click(b4a.kickerms.app.actkader parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4a.kickerms.app.actkader parent;
int _index;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
String _myid = "";
String _myname = "";
String _mymsg = "";
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 26;
// Checks the id of the player long-pressed last, as stored in _mspotplayer.
if ((actkader.mostCurrent._mspotplayer.Get((Object)("id"))).equals((Object)(""))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 26;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("ZuordnungsID des Spielers "+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("name")))+"("+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("verein")))+") nicht vorhanden."),BA.ObjectToCharSequence("Konfigurationsproblem"),actkader.processBA);
 if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 9;
// This path returns straight out of resume after starting actkicker, so no later state runs.
if (_index==0) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = actkader.mostCurrent._mspotplayer;
_myid = BA.ObjectToString(_mymap.Get((Object)("id")));
actkader.mostCurrent._actmain._gowner._userproperty()._gkickerid = _myid;
_myname = BA.ObjectToString(_mymap.Get((Object)("name")))+"("+BA.ObjectToString(_mymap.Get((Object)("verein")))+"), "+BA.ObjectToString(_mymap.Get((Object)("position_desc")));
actkader.mostCurrent._actmain._gowner._userproperty()._gkickername = _myname;
anywheresoftware.b4a.keywords.Common.StartActivity(actkader.processBA,(Object)(b4a.kickerms.app.actkicker.getObject()));
if (true) return ;

case 9:
this.state = 10;
_mymsg = "";
if (true) break;

case 10:
this.state = 15;
// The index picks the question: 1 asks about the transfer market, 2 about the move abroad.
switch (_index) {
case 1: {
this.state = 12;
 break; }
case 2: {
this.state = 14;
 break; }
}
if (true) break;

case 12:
this.state = 15;
_mymsg = "Spieler "+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("name")))+"("+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("verein")))+") wirklich auf den Transfermarkt werfen?";
 if (true) break;

case 14:
this.state = 15;
_mymsg = "Spieler "+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("name")))+"("+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("verein")))+") wirklich ins Ausland gewechselt?";
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_mymsg),BA.ObjectToCharSequence("Spieler auf den Transfermarkt"),"Ja","Nein","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),actkader.processBA,anywheresoftware.b4a.keywords.Common.False);
// Waits for msgbox_result; state 27 reads the chosen button from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actkader.processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 16;
_result = (Integer) result[0];
if (true) break;

case 16:
this.state = 25;
// Any response other than POSITIVE leaves through states 25 and 26 without a request.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
switch (_index) {
case 1: {
this.state = 21;
 break; }
case 2: {
this.state = 23;
 break; }
}
if (true) break;

case 21:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(actkader.mostCurrent.activityBA,BA.ObjectToCharSequence("Transfer durchführen"));
// The player id is sent as the spieler parameter; _jobdone case 2 hides this progress dialog and
// reloads the list.
actkader.mostCurrent._actmain._grequest._dorequest("TRANSFEROUT",actkader.getObject(),"&spieler="+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("id"))));
 if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(actkader.mostCurrent.activityBA,BA.ObjectToCharSequence("Transfer durchführen"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ausland "+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("name")))),anywheresoftware.b4a.keywords.Common.False);
// Same flow as TRANSFEROUT, with a short toast first; _jobdone case 3 hides the progress dialog
// and reloads the list.
actkader.mostCurrent._actmain._grequest._dorequest("TRANSFERAUSLAND",actkader.getObject(),"&spieler="+BA.ObjectToString(actkader.mostCurrent._mspotplayer.Get((Object)("id"))));
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Popup for players of other managers. Its single entry, index 0, stores the same id and display
 * name as _lvkader_itemclick and opens actkicker; an empty id shows the error message instead.
 */
public static String  _spotlightmenustat_click(int _index) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
String _myid = "";
String _myname = "";
if ((mostCurrent._mspotplayer.Get((Object)("id"))).equals((Object)(""))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("ZuordnungsID des Spielers "+BA.ObjectToString(mostCurrent._mspotplayer.Get((Object)("name")))+"("+BA.ObjectToString(mostCurrent._mspotplayer.Get((Object)("verein")))+") nicht vorhanden."),BA.ObjectToCharSequence("Konfigurationsproblem"),processBA);
 }else {
if (_index==0) { 
_mymap = mostCurrent._mspotplayer;
_myid = BA.ObjectToString(_mymap.Get((Object)("id")));
mostCurrent._actmain._gowner._userproperty()._gkickerid = _myid;
_myname = BA.ObjectToString(_mymap.Get((Object)("name")))+"("+BA.ObjectToString(_mymap.Get((Object)("verein")))+"), "+BA.ObjectToString(_mymap.Get((Object)("position_desc")));
mostCurrent._actmain._gowner._userproperty()._gkickername = _myname;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(b4a.kickerms.app.actkicker.getObject()));
 };
 };
return "";
}
/**
 * Empty; the values of these three events are read in the resumable subs after their WaitFor calls
 * on the same names.
 */
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialogpanel) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}

/**
 * Reposts itself every 5 ms while the layout width is still 0. It stops when setup has already run
 * or no instance is current. Once a width exists it runs afterFirstLayout of the current instance
 * once.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout || mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Pins the layout params to the measured size, for example 1080 by 1920 pixels, so later
        // layout passes keep the size measured now.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
}
