/*
 * Shows the customer list screen: a list filled from the customers table, a type-ahead box that
 * scrolls it, and a hidden filter panel with four searches. The lifecycle methods wait for the
 * first layout pass. They then run process globals, globals and activity_create in that order, and
 * pass key, menu, pause and resume callbacks on to the lower-case event methods further down.
 * Every event method reaches the views through the static mostCurrent, so they work only while an
 * instance is current. Picking a customer stores its number in _curcat and opens tnuot. When
 * main._buzy is set, the next resume closes this screen.
 */
package com.velnorio.terminal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class index extends Activity implements B4AActivity{
	/**
	 * The instance that events are routed to. It is set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set. The static event methods below read every view through it.
	 */
	public static index mostCurrent;
	/**
	 * Static, so shared by all instances. It is reset to false in each onCreate and set once
	 * WaitForLayout sees a non-zero width.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One per process and shared by every instance of this screen. It is created on the first
	 * onCreate and never replaced.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout. It is null from onCreate until afterFirstLayout,
     * and onResume uses that to tell a create from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so holding it does not keep a paused screen alive. It is set in onPause and cleared in
     * onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Three states: null means not yet looked up, after which true or false is kept for this
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives as long as the process, so it is created only once; later creates
		// replace the instance that was left paused.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.velnorio.terminal", "com.velnorio.terminal.index");
			processBA.loadHtSubs(this.getClass());
	        // Layouts are scaled by the display density, for example 2.0 on a 320 dpi screen. It
	        // is set once per process.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A paused earlier instance is closed so only one copy of this screen remains.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (index).");
				p.finish();
			}
		}
        // The screen counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        // The old activity context is dropped until the new layout is ready.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here so that the WaitForLayout started below polls again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait starts here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs on the handler and reposts itself until the layout has a size. Once afterFirstLayout is
	 * set, any stray copy returns at once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Polls every 5 ms until the layout has a real width; the event code needs the final
			// size of the screen.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout to the size it was measured at, so later changes to the content do
			// not resize it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the layout was pending; only the current
        // one starts the events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.velnorio.terminal", "com.velnorio.terminal.index");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset before any layout is loaded for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;

        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.velnorio.terminal.index", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before globals and activity_create, so _sql1 and main's _dbpath
        // exist when _activity_create opens the database.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (index) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is true only for the first create in this process; later instances see false.
		isFirst = false;
		// The create event may have started another activity, in which case resume is not raised
		// here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (index) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu to be rebuilt after create. The method is looked up by
        // reflection, and the version check skips older API levels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are only collected here; onCreateOptionsMenu reads this list when the menu is built.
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
            // The home button is enabled through reflection only when a handler for its click
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no hook and no items, false means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Click events use the item's event name in lower case with _click added.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action-bar home button enabled in onCreateOptionsMenu.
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
    // The hook's result is ignored; true is always returned, so the menu is shown.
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
	/**
	 * Keeps one lower-case event name per item and passes the item's title as the first argument
	 * when it is clicked.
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
     * Other modules start this screen through getObject, as _lv_itemclick does with tnuot.
     */
    public static Class<?> getObject() {
		return index.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Whether the sub exists is looked up once and then cached for this instance.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // Example: Back on API 18 or later with the filter panel hidden. A HandleKeyDelayed is
        // posted and true returned; when it runs, _activity_keypress returns False and runDirectly
        // calls finish().
        if (onKeySubExist) {
            // From API 18 the Back key is handled on a later handler turn; returning true keeps
            // the system from closing the activity before the event has run.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and Back before API 18, run the event at once. A false result falls
                // through to the default handling.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        /**
         * kc was set by onKeyDown before the post.
         */
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null result from the event counts as handled. A false result for Back closes the
         * activity here, because the system default was already skipped.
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
			// As with key down, a null result counts as handled.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent instead of the one that started the
		// screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause before then raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (index) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (index) Pause event (activity is not paused). **");
        // The pause event is raised before mostCurrent is cleared below, so the event can still
        // reach this instance.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());        
		// With dontPause set, the event is raised but the activity is still treated as running.
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept so the next onCreate can close this instance if it is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the resume message is posted, so ResumeMessage's check passes
        // unless another instance becomes current first.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During create, resume is raised from afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a closed screen alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A resume queued for an instance that is no longer current is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (index) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to the framework before the hook runs; the hook does not receive
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh view wrappers before the
	 * layouts bind them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Example: two permissions, one granted and one denied, raise two events, (p0, true) then
        // (p1, false).
        for (int i = 0;i < permissions.length;i++) {
            // Each permission raises its own event.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Runs main.initializeProcessGlobals (every module's process globals, once) by reflection; any
     * failure is thrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            // The class is found by name under the package, so the call reaches
            // main.initializeProcessGlobals, whose flag stops the modules' process globals from
            // running twice.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static and opened once per process by _activity_create, so it stays open across instances of
 * this screen.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * The customer number chosen in the list, as text; tnuot reads it.
 */
public static String _curcat = "";
/**
 * The view fields below are created empty by _globals and filled when LoadLayout binds the
 * layouts' views to them.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
public anywheresoftware.b4a.objects.EditTextWrapper _searchcli = null;
public anywheresoftware.b4a.objects.ButtonWrapper _searchbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backbtn = null;
public anywheresoftware.b4a.objects.PanelWrapper _justpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _fpanel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _shem = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ir = null;
public anywheresoftware.b4a.objects.EditTextWrapper _phone = null;
public anywheresoftware.b4a.objects.EditTextWrapper _sochen = null;
/**
 * The customer names in list order, for the type-ahead search.
 */
public anywheresoftware.b4a.objects.collections.List _names = null;
public com.velnorio.terminal.main _main = null;
public com.velnorio.terminal.recieve _recieve = null;
public com.velnorio.terminal.tnuot _tnuot = null;
public com.velnorio.terminal.hazmana _hazmana = null;
public com.velnorio.terminal.transmit _transmit = null;
public com.velnorio.terminal.ncatalog _ncatalog = null;
/**
 * Loads the list and the hidden filter panel, which covers the list when searchbtn opens it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Opened without the create flag, so the database file must already exist; main's first start
// creates it.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(mostCurrent._main._dbpath,mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);};
// Index is loaded first and IdxFilter over it, so the filter panel lies above the list.
mostCurrent._activity.LoadLayout("Index",mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("IdxFilter",mostCurrent.activityBA);
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// If the table is empty, a start shows the no-match message and leaves the list empty.
_loadlist("SELECT * FROM [לקוחות] ORDER BY [שם_לקוח]",new String[]{});
return "";
}
/**
 * Back closes the filter panel first, and then the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// While the panel is shown, Back only closes it, and true tells runDirectly the key was handled.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._fpanel.getVisible()) { 
_siumbtn_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// False in every other case, so runDirectly closes the screen on Back and other keys get the
// default handling.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * After tnuot's selcli has put the customer into the basket, this screen closes too, so the user
 * is back where the choice started.
 */
public static String  _activity_resume() throws Exception{
// The flag is cleared before finishing, so a later list screen does not close on its own.
if (mostCurrent._main._buzy) { 
mostCurrent._main._buzy = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _backbtn_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Empties the four filter fields and shows every customer again.
 */
public static String  _clearbtn_click() throws Exception{
mostCurrent._shem.setText(BA.ObjectToCharSequence(""));
mostCurrent._ir.setText(BA.ObjectToCharSequence(""));
mostCurrent._phone.setText(BA.ObjectToCharSequence(""));
mostCurrent._sochen.setText(BA.ObjectToCharSequence(""));
// The fields are emptied first, so the next search starts blank. The full list is then reloaded
// before the panel closes.
_loadlist("SELECT * FROM [לקוחות] ORDER BY [שם_לקוח]",new String[]{});
_siumbtn_click();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers on each create; the previous instance's views are not reused.
mostCurrent._lv = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._searchcli = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._searchbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._backbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._justpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._fpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._shem = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ir = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._phone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sochen = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._names = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Fills the list from query _q with its parameters, each customer as "number - name" with the
 * number as its value. A query without rows says so and keeps the list shown.
 */
public static boolean  _loadlist(String _q,String[] _args) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The args fill the ? placeholders in order; an empty array suits a query without any.
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2(_q,_args)));
// With zero rows the cursor is closed, the message shown and false returned. lv and _names are
// left as they were, so the earlier result stays on screen.
if (_c.getRowCount()==0) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("לא נמצאו לקוחות העונים לתנאי החיפוש"),BA.ObjectToCharSequence("חיפוש לקוח"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// lv and _names are rebuilt together, so row i in one matches name i in the other, which
// _searchcli_textchanged relies on.
mostCurrent._lv.Clear();
mostCurrent._names.Initialize();
{
final int step9 = 1;
final int limit9 = (int) (_c.getRowCount()-1);
// Example: 3 rows give limit9 = 2, so _i runs 0, 1, 2.
for (int _i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_c.setPosition(_i);
// For customer number 12 the row reads "12 - " followed by the name, and the value handed to
// _lv_itemclick is "12".
mostCurrent._lv.AddSingleLine2(BA.ObjectToCharSequence(_c.GetString("מספר_לקוח")+" - "+_c.GetString("שם_לקוח")),(Object)(_c.GetString("מספר_לקוח")));
mostCurrent._names.Add((Object)(_c.GetString("שם_לקוח")));
 }
};
_c.Close();
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * The tapped customer's number goes to _curcat and its card opens.
 */
public static String  _lv_itemclick(int _position,Object _value) throws Exception{
// _value is the number stored by AddSingleLine2, so _curcat holds the number as text, for example
// "12".
_curcat = BA.ObjectToString(_value);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._tnuot.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_curcat = "";
return "";
}
/**
 * Opens the filter panel; the header controls and the list stay disabled until it closes.
 */
public static String  _searchbtn_click() throws Exception{
// BringToFront keeps the panel above the list even if views were added after it.
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fpanel.BringToFront();
// The header controls and the list are disabled, so taps cannot reach them under the panel.
mostCurrent._justpnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._searchbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._backbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._searchcli.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Moves the list to the first name at or after the typed text; the names are sorted.
 */
public static String  _searchcli_textchanged(String _old,String _new) throws Exception{
// An empty box leaves the selection where it is.
if (_new.length()==0) { 
if (true) return "";};
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._names.getSize()-1);
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// compareTo compares by character code, so case counts. Example: with names Avi, Dan, Rina and
// text "B", Avi is less and Dan is the first at or after, so row 1 is selected.
if (BA.ObjectToString(mostCurrent._names.Get(_i)).compareTo(_new)>=0) { 
mostCurrent._lv.SetSelection(_i);
if (true) return "";
 };
 }
};
// When no name reaches the text, for example "Z" with the names above, the last row, 2, is
// selected.
mostCurrent._lv.SetSelection((int) (mostCurrent._names.getSize()-1));
return "";
}
/**
 * Closes the filter panel and enables what searchbtn_Click disabled.
 */
public static String  _siumbtn_click() throws Exception{
mostCurrent._fpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._justpnl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._backbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchcli.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Customers whose name contains the text in shem.
 */
public static String  _srch1_click() throws Exception{
// Example: shem text ab becomes %ab% and matches any name containing ab. An empty field gives %%,
// which matches every row whose name is not null.
_loadlist("SELECT * FROM [לקוחות] WHERE [שם_לקוח] LIKE ? ORDER BY [שם_לקוח]",new String[]{"%"+mostCurrent._shem.getText()+"%"});
// The panel closes even when loadlist found nothing and kept the old list.
_siumbtn_click();
return "";
}
/**
 * Customers whose city contains the text in ir.
 */
public static String  _srch2_click() throws Exception{
// Same pattern as the name search, applied to the city column.
_loadlist("SELECT * FROM [לקוחות] WHERE [עיר] LIKE ? ORDER BY [שם_לקוח]",new String[]{"%"+mostCurrent._ir.getText()+"%"});
_siumbtn_click();
return "";
}
/**
 * Customers whose phone contains the text in phone.
 */
public static String  _srch3_click() throws Exception{
// Same pattern again, on the phone column, so a partial number matches.
_loadlist("SELECT * FROM [לקוחות] WHERE [טלפון] LIKE ? ORDER BY [שם_לקוח]",new String[]{"%"+mostCurrent._phone.getText()+"%"});
_siumbtn_click();
return "";
}
/**
 * Customers of the agent whose number is in sochen.
 */
public static String  _srch4_click() throws Exception{
// An exact match rather than LIKE; the field's text is passed as it is.
_loadlist("SELECT * FROM [לקוחות] WHERE [סוכן] = ? ORDER BY [שם_לקוח]",new String[]{mostCurrent._sochen.getText()});
_siumbtn_click();
return "";
}
}
