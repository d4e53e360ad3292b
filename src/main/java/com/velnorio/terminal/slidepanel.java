/*
 * A full-screen panel shows one item's text fields and image and lets the user adjust a quantity,
 * passing touches and button presses on by sub name to the object held in _ncatalog. _initialize
 * must run first, because it builds ba, runs _class_globals and loads the layout into the panel.
 * After that, callers fill the views through the setters and show the panel through _setvisible
 * and _setenabled. During a touch callback, the callee reads the gesture back through _getaction
 * and _getxx, which hold the values the touch handler has just stored.
 */
package com.velnorio.terminal;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class slidepanel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of sub methods, static so it is filled on the first instance only and then passed to
     * every later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds a BA, so calling _initialize again on the same instance keeps
        // the existing one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.velnorio.terminal.slidepanel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run _class_globals: directly by reflection in shell mode, otherwise as a
        // raised event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.velnorio.terminal.slidepanel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _ppanel1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _teurp = null;
    public anywheresoftware.b4a.objects.LabelWrapper _heara = null;
    public anywheresoftware.b4a.objects.LabelWrapper _sheara = null;
    public anywheresoftware.b4a.objects.LabelWrapper _price = null;
    public anywheresoftware.b4a.objects.PanelWrapper _img = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _kamut = null;
    /**
     * Last touch action and truncated x position, written by _ppanel_touch and returned by
     * _getaction and _getxx.
     */
    public int _act = 0;
    public int _xx = 0;
    public anywheresoftware.b4a.objects.ButtonWrapper _bleft = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _bright = null;
    /**
     * True only while _ppanel_touch is running its callback.
     */
    public boolean _inside = false;
    public com.velnorio.terminal.main _main = null;
    public com.velnorio.terminal.recieve _recieve = null;
    public com.velnorio.terminal.index _index = null;
    public com.velnorio.terminal.hazmana _hazmana = null;
    public com.velnorio.terminal.tnuot _tnuot = null;
    public com.velnorio.terminal.transmit _transmit = null;
    public com.velnorio.terminal.ncatalog _ncatalog = null;
public String  _adken_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_ncatalog.getObject()),"Adken_Click");
return "";
}
public String  _bleft_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_ncatalog.getObject()),"MoveLeft");
return "";
}
public String  _bright_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_ncatalog.getObject()),"MoveRight");
return "";
}
public String  _btnback_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_ncatalog.getObject()),"BBack_Click");
return "";
}
public String  _class_globals() throws Exception{
_ppanel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_teurp = new anywheresoftware.b4a.objects.LabelWrapper();
_heara = new anywheresoftware.b4a.objects.LabelWrapper();
_sheara = new anywheresoftware.b4a.objects.LabelWrapper();
_price = new anywheresoftware.b4a.objects.LabelWrapper();
_img = new anywheresoftware.b4a.objects.PanelWrapper();
_kamut = new anywheresoftware.b4a.objects.EditTextWrapper();
_act = 0;
_xx = 0;
_bleft = new anywheresoftware.b4a.objects.ButtonWrapper();
_bright = new anywheresoftware.b4a.objects.ButtonWrapper();
_inside = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public int  _getaction() throws Exception{
return _act;
}
public String  _getkamut() throws Exception{
return _kamut.getText();
}
public long  _getleft() throws Exception{
return _ppanel1.getLeft();
}
public int  _getwidth() throws Exception{
return _ppanel1.getWidth();
}
public long  _getxx() throws Exception{
return _xx;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent) throws Exception{
innerInitialize(_ba);
_ppanel1.Initialize(ba,"pPanel");
// 0 to 100 percent on both axes, so the panel covers the whole parent.
_parent.AddView((android.view.View)(_ppanel1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_ppanel1.LoadLayout("PratParit",ba);
// The panel starts hidden and disabled until the caller switches it on through _setvisible and
// _setenabled.
_ppanel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_ppanel1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _minus_click() throws Exception{
// Non-numeric text is reset to 0 first, so the Double.parseDouble below cannot throw.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_kamut.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_kamut.setText(BA.ObjectToCharSequence(0));};
// Empty or other non-numeric text counts as 0. For example, "" or "." becomes -1, which formats to
// "-1.00". Nothing stops the value going below zero.
String _a = BA.NumberToString((double)(Double.parseDouble(_kamut.getText())-1));
// At least one integer digit, exactly two decimals and no grouping, so 4 minus 1 gives "3.00".
_a = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_a),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_kamut.setText(BA.ObjectToCharSequence(_a));
// Puts the cursor just before the decimal point, so "3.00" gives position 1 and "12.00" gives
// position 2.
_kamut.setSelectionStart(_a.indexOf("."));
_kamut.RequestFocus();
return "";
}
public String  _plus_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(_kamut.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_kamut.setText(BA.ObjectToCharSequence(0));};
// Same steps as _minus_click but adds one, so "2.50" becomes 3.5 and then "3.50".
String _a = BA.NumberToString((double)(Double.parseDouble(_kamut.getText())+1));
_a = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_a),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_kamut.setText(BA.ObjectToCharSequence(_a));
_kamut.setSelectionStart(_a.indexOf("."));
_kamut.RequestFocus();
return "";
}
public String  _ppanel_touch(int _action,float _x,float _y) throws Exception{
 // guard against handling a second touch while the previous one is still being processed
if (_inside==anywheresoftware.b4a.keywords.Common.False) { 
_inside = anywheresoftware.b4a.keywords.Common.True;
_act = _action;
// x is truncated toward zero, so 47.9 is stored as 47.
_xx = (int) (_x);
// The callee is expected to read _act and _xx back through the getters during this call, and
// _inside stays true until it returns.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_ncatalog.getObject()),"P_Touch");
_inside = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public String  _setenabled(boolean _v) throws Exception{
_ppanel1.setEnabled(_v);
return "";
}
public String  _setheara(String _gheara) throws Exception{
_heara.setText(BA.ObjectToCharSequence(_gheara));
return "";
}
public String  _setimg(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _gimg) throws Exception{
_img.SetBackgroundImageNew((android.graphics.Bitmap)(_gimg.getObject()));
return "";
}
public String  _setkamut(String _gkamut) throws Exception{
_kamut.setText(BA.ObjectToCharSequence(_gkamut));
return "";
}
public String  _setleft(int _l) throws Exception{
_ppanel1.setLeft(_l);
return "";
}
public String  _setprice(String _gprice) throws Exception{
_price.setText(BA.ObjectToCharSequence(_gprice));
return "";
}
public String  _setsheara(String _gsheara) throws Exception{
_sheara.setText(BA.ObjectToCharSequence(_gsheara));
return "";
}
public String  _setteurp(String _gteurp) throws Exception{
_teurp.setText(BA.ObjectToCharSequence(_gteurp));
return "";
}
public String  _setvisible(boolean _v) throws Exception{
_ppanel1.setVisible(_v);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only ADKEN_CLICK is dispatched by name here. Every other sub name returns SubNotFound.
return BA.fastSubCompare(sub, "ADKEN_CLICK") ? _adken_click() : BA.SubDelegator.SubNotFound;
}
}
