/*
 * Builds a scrolling grid of label cells inside an activity and passes taps on them to another
 * module by event name. Initialize sets the column count and resets state. AddToActivity creates
 * the header panel and the scroll view under it. SetHeader fills the header, SetColumnsWidths
 * positions every existing row, and AddRow appends rows below the last one. Each cell carries an
 * int array tag of {column, row} that the click handlers read back, and text size and row height
 * are read only when views are made.
 */
package com.velnorio.terminal;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A table of text cells: a header row over a vertically scrolling body. Column i is drawn left of
 * column i+1; a column of width 0 is hidden. Taps raise <EventName>_HeaderClick (Col) and
 * <EventName>_CellClick (Col, Row) in the module that owns the table.
 */
public class table extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every table instance shares it; the first instance loads the sub lookup table and
     * later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // On a second Initialize the existing BA is kept, and only class_globals is raised again,
        // which recreates the fields through _class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.velnorio.terminal.table");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Module that receives the HeaderClick and CellClick calls; _eventname is put before those sub
     * names.
     */
    public Object _callback = null;
    public String _eventname = "";
    public int _numcols = 0;
    public anywheresoftware.b4a.objects.PanelWrapper _header = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
    public anywheresoftware.b4a.objects.LabelWrapper[] _hdr = null;
    /**
     * One LabelWrapper array per body row, in row order, so the list index equals the row number
     * stored in each cell's tag.
     */
    public anywheresoftware.b4a.objects.collections.List _rows = null;
    /**
     * Pixel widths per column, indexed like the cells; it must hold at least _numcols entries
     * before any layout.
     */
    public int[] _widths = null;
    /**
     * Row height in pixels, used for the header height, each body row's top and the scroll panel
     * height.
     */
    public int _rowheight = 0;
    public float _textsize = 0f;
    public boolean _enabled = false;
public String  _addrow(String[] _values) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper[] _cells = null;
int _row = 0;
// The current row count is the index of the new row, so with two rows already present the third is
// placed at top 2*_rowheight.
_row = _rows.getSize();
// _values must hold at least _numcols strings; each cell is added at width 0 and moved into place
// by _layoutcells below.
_cells = new anywheresoftware.b4a.objects.LabelWrapper[_numcols];
{
final int step3 = 1;
final int limit3 = (int) (_numcols-1);
for (int _i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_cells[_i] = _makecell("cell",_values[_i],new int[]{_i,_row});
_sv.getPanel().AddView((android.view.View)(_cells[_i].getObject()),(int) (0),(int) (_row*_rowheight),(int) (0),_rowheight);
 }
};
_rows.Add((Object)(_cells));
// The inner panel grows to rows times row height, for example 5 rows of 36 dip give 180 dip, so
// the scroll view can reach the last row.
_sv.getPanel().setHeight((int) (_rows.getSize()*_rowheight));
// Uses the widths already set, so rows added after SetColumnsWidths line up with the header.
_layoutcells(_cells);
return "";
}
/**
 * The header takes one row height and the scroll view the rest; a height of 400 px with 36 px rows
 * leaves 364 px for the body.
 */
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _act,int _left,int _top,int _width,int _height) throws Exception{
_header.Initialize(ba,"");
_header.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (5),(int) (35),(int) (56)));
_act.AddView((android.view.View)(_header.getObject()),_left,_top,_width,_rowheight);
_sv.Initialize(ba,(int) (0));
_act.AddView((android.view.View)(_sv.getObject()),_left,(int) (_top+_rowheight),_width,(int) (_height-_rowheight));
return "";
}
public String  _cell_click() throws Exception{
int[] _pos = null;
// While disabled, taps are ignored and no event reaches the owner module.
if (_enabled==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// The tag was set by _makecell as {column, row}, and both values are passed as separate arguments.
_pos = (int[])(((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag());
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_CellClick",(Object)(_pos[0]),(Object)(_pos[1]));
return "";
}
public String  _class_globals() throws Exception{
_callback = new Object();
_eventname = "";
_numcols = 0;
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_hdr = new anywheresoftware.b4a.objects.LabelWrapper[(int) (0)];
_rows = new anywheresoftware.b4a.objects.collections.List();
_widths = new int[(int) (0)];
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36));
_textsize = (float) (16);
_enabled = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Removes every body row; the header, widths and scroll view stay.
 */
public String  _clearall() throws Exception{
// Before AddToActivity the scroll view is not initialized, so only the row list is reset.
if (_sv.IsInitialized()) { 
_sv.getPanel().getObject().removeAllViews();
_sv.getPanel().setHeight((int) (0));};
_rows.Initialize();
return "";
}
public String  _header_click() throws Exception{
int[] _pos = null;
if (_enabled==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_pos = (int[])(((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))).getTag());
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_HeaderClick",(Object)(_pos[0]));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _evname,int _columns) throws Exception{
// a table set up again leaves the screen before its new views are made
if (_sv != null && _sv.IsInitialized()) { 
_header.RemoveView();
_sv.RemoveView();
 };
// class_globals replaces the header, scroll view, row list and widths with new objects, so
// AddToActivity and SetHeader must be called again afterwards.
innerInitialize(_ba);
_callback = _module;
_eventname = _evname;
_numcols = _columns;
_rows.Initialize();
// Widths start at 0, so every column is hidden until SetColumnsWidths is called.
_widths = new int[_numcols];
return "";
}
/**
 * Places one row of cells side by side by the column widths; a width of 0 hides its cell.
 */
public String  _layoutcells(anywheresoftware.b4a.objects.LabelWrapper[] _cells) throws Exception{
int _x = 0;
_x = 0;
{
final int step2 = 1;
final int limit2 = (int) (_numcols-1);
// Hidden columns do not advance x: widths {100, 0, 50} give lefts 0, 100 and 100, and the middle
// cell is made invisible.
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_cells[_i].setLeft(_x);
_cells[_i].setWidth(_widths[_i]);
_cells[_i].setVisible(_widths[_i]>0);
_x = (int) (_x+_widths[_i]);
 }
};
return "";
}
public anywheresoftware.b4a.objects.LabelWrapper  _makecell(String _event,String _text,int[] _pos) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,_event);
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextSize(_textsize);
_l.setGravity(android.view.Gravity.CENTER);
_l.setTag((Object)(_pos));
if ((_event).equals("header")) { 
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);}
else {
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)));
// Rows alternate by the row index in the tag: row 2 is white and row 3 gets the light blue.
_l.setBackground(new android.graphics.drawable.ColorDrawable((_pos[1]%2==0) ? anywheresoftware.b4a.keywords.Common.Colors.White : anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (225),(int) (235),(int) (245))));
};
return _l;
}
public String  _setcolumnswidths(int[] _w) throws Exception{
// The array is kept as given, not copied; _hdr must already hold _numcols labels, so SetHeader has
// to come first.
_widths = _w;
_layoutcells(_hdr);
{
final int step3 = 1;
final int limit3 = (int) (_rows.getSize()-1);
for (int _r = (int) (0) ; (step3 > 0 && _r <= limit3) || (step3 < 0 && _r >= limit3); _r = ((int)(0 + _r + step3)) ) {
_layoutcells((anywheresoftware.b4a.objects.LabelWrapper[])(_rows.Get(_r)));
 }
};
return "";
}
/**
 * Small screens get smaller text and lower rows.
 */
public String  _setdevice(boolean _small) throws Exception{
// Cells and panels already created keep their old size.
if (_small) { 
_textsize = (float) (12);
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28));
 }else {
_textsize = (float) (16);
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36));
 };
return "";
}
public String  _setenable(boolean _v) throws Exception{
_enabled = _v;
_sv.setEnabled(_v);
return "";
}
public String  _setheader(String[] _titles) throws Exception{
// Old header labels are removed first, so a second call replaces the titles; _titles needs at
// least _numcols entries.
_header.getObject().removeAllViews();
_hdr = new anywheresoftware.b4a.objects.LabelWrapper[_numcols];
{
final int step3 = 1;
final int limit3 = (int) (_numcols-1);
for (int _i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_hdr[_i] = _makecell("header",_titles[_i],new int[]{_i,0});
_header.AddView((android.view.View)(_hdr[_i].getObject()),(int) (0),(int) (0),(int) (0),_rowheight);
 }
};
_layoutcells(_hdr);
return "";
}
/**
 * Only the text changes; row must be below the row count and col below the column count.
 */
public String  _setvalue(int _col,int _row,String _text) throws Exception{
((anywheresoftware.b4a.objects.LabelWrapper[])(_rows.Get(_row)))[_col].setText(BA.ObjectToCharSequence(_text));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
