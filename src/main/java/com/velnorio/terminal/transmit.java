/*
 * Runs one Android screen that shows the mail settings stored in the internal file xmit.setting
 * and writes them back on save, within the B4A activity lifecycle. onCreate builds a content
 * layout and polls with WaitForLayout until it has a size. afterFirstLayout then creates the
 * activity BA, runs the process and activity globals, and raises activity_create followed by
 * activity_resume. The static mostCurrent points at the live instance, and the static event subs
 * use it to reach the views; it is set on create and resume and cleared on pause. Key, menu,
 * permission and result callbacks are forwarded to processBA as events or hooks.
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

public class transmit extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on; it is null while the screen is paused.
	 */
	public static transmit mostCurrent;
	/**
	 * Set once the current create has seen its first layout pass, which stops WaitForLayout from
	 * polling again.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances for the whole process, and created only by the first onCreate.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so an earlier instance that has already closed can still be collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises activity_pause but keeps mostCurrent and the running state.
     */
    public static boolean dontPause;
    /**
     * Cached lookup results; each stays null until the first key event asks whether its sub
     * exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before anything else so that WaitForLayout and afterFirstLayout treat this instance
        // as current.
        mostCurrent = this;
		// processBA lives as long as the process, so it is created only once; later creates
		// replace the instance that was left paused.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.velnorio.terminal", "com.velnorio.terminal.transmit");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A paused earlier instance is closed so only one copy of this screen remains.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (transmit).");
				p.finish();
			}
		}
        // The screen counts as paused until afterFirstLayout has raised the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        // The old activity context is dropped until the new layout is ready.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // afterFirstLayout is reset just above, so every new create waits for its own layout pass.
        WaitForLayout wl = new WaitForLayout();
        // The layout wait starts here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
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
		// Created only now because it needs the measured layout.
		activityBA = new BA(this, layout, processBA, "com.velnorio.terminal", "com.velnorio.terminal.transmit");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;

        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.velnorio.terminal.transmit", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and activity globals second, so _globals has made the
        // EditText wrappers before activity_create fills them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (transmit) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is true only for the first create in this process; later instances see false.
		isFirst = false;
		// The create event may have started another activity, in which case resume is not raised
		// here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (transmit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection; it makes the
        // system call onCreateOptionsMenu again, so items added during create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are only collected here; they reach the system menu in onCreateOptionsMenu.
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
            // The home button is enabled only when the module handles activity_actionbarhomeclick.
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
		// With no items false is returned, and the system then shows no menu.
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
    // The action bar home button arrives here with the android.R.id.home id.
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
    // Always true, so the menu is shown after the hook has had its chance to change it.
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
       // The event is raised only if the module defines it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the sender of the event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return transmit.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Whether the sub exists is looked up once and then cached for this instance.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // Without an activity_keypress sub, every key goes to the system default.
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
                // Keys other than the delayed Back are handled at once, and the event's result
                // decides whether the default runs.
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
        // Cached the same way as the key-down lookup; without activity_keyup the system default
        // runs.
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the screen pauses before its first layout finished, and no pause
        // event is raised then.
        if (_activity == null)
            return;
        // An instance already replaced by a newer one raises no pause event.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (transmit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (transmit) Pause event (activity is not paused). **");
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
		// Cleared so that the next onCreate does not finish an instance that is already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During create, resume is raised from afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised directly, so the resume event runs on a later handler
        	// turn, where ResumeMessage checks again that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Weak, so a queued message does not keep a closed activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A resume queued for an instance that is no longer current is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (transmit) Resume **");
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
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults is read at the same index as permissions; each event gets the permission
        // name and whether it was granted.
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
            // The class is looked up by name at run time, so main must exist in the application's
            // package.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Seven input fields of the Email layout; _globals creates them anew for each instance, and
 * activity_create fills them from the settings file.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _mailsrvr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mailport = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mailuser = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mailpass = null;
public anywheresoftware.b4a.objects.EditTextWrapper _mailsender = null;
public anywheresoftware.b4a.objects.EditTextWrapper _usrname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _pratim = null;
public com.velnorio.terminal.main _main = null;
public com.velnorio.terminal.recieve _recieve = null;
public com.velnorio.terminal.index _index = null;
public com.velnorio.terminal.tnuot _tnuot = null;
public com.velnorio.terminal.hazmana _hazmana = null;
public com.velnorio.terminal.ncatalog _ncatalog = null;
/**
 * The mail settings that hazmana reads from xmit.setting, shown as they are saved.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// The layout is loaded on every create, not only the first, since each instance has new views.
mostCurrent._activity.LoadLayout("Email",mostCurrent.activityBA);
// Without the file, the fields keep whatever the layout gives them.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"xmit.setting")) { 
// GetDefault returns "" for any key missing from the map, so a file that has fewer keys still
// loads.
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"xmit.setting");
mostCurrent._mailsrvr.setText(BA.ObjectToCharSequence(_m.GetDefault((Object)("mailsrvr"),(Object)(""))));
mostCurrent._mailport.setText(BA.ObjectToCharSequence(_m.GetDefault((Object)("mailport"),(Object)(""))));
mostCurrent._mailuser.setText(BA.ObjectToCharSequence(_m.GetDefault((Object)("mailuser"),(Object)(""))));
mostCurrent._mailpass.setText(BA.ObjectToCharSequence(_m.GetDefault((Object)("mailpass"),(Object)(""))));
mostCurrent._mailsender.setText(BA.ObjectToCharSequence(_m.GetDefault((Object)("mailsender"),(Object)(""))));
mostCurrent._usrname.setText(BA.ObjectToCharSequence(_m.GetDefault((Object)("usrname"),(Object)(""))));
mostCurrent._pratim.setText(BA.ObjectToCharSequence(_m.GetDefault((Object)("pratim"),(Object)(""))));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_click() throws Exception{
// Finishing makes onPause see isFinishing as true, so this instance is not kept in previousOne.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create on every create, so each instance starts with fresh wrappers.
mostCurrent._mailsrvr = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mailport = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mailuser = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mailpass = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._mailsender = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._usrname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pratim = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Writes the seven values with their keys in lower case, as hazmana's getSetting reads them.
 */
public static String  _save_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Server, port, user and sender are trimmed, while password, usrname and pratim are saved exactly
// as typed, with any surrounding spaces.
_m.Put((Object)("mailsrvr"),(Object)(mostCurrent._mailsrvr.getText().trim()));
_m.Put((Object)("mailport"),(Object)(mostCurrent._mailport.getText().trim()));
_m.Put((Object)("mailuser"),(Object)(mostCurrent._mailuser.getText().trim()));
_m.Put((Object)("mailpass"),(Object)(mostCurrent._mailpass.getText()));
_m.Put((Object)("mailsender"),(Object)(mostCurrent._mailsender.getText().trim()));
_m.Put((Object)("usrname"),(Object)(mostCurrent._usrname.getText()));
_m.Put((Object)("pratim"),(Object)(mostCurrent._pratim.getText()));
// WriteMap rewrites the whole file, so every key takes the current field value.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"xmit.setting",_m);
// The toast is short because the second argument is False.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("הגדרות הדואר נשמרו"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
