/*
 * Lays out an order screen with a top panel, a bottom panel and their fields. It picks a scale
 * rate from the device scale, scales all views, then places each view by fixed offsets times scale
 * or relative to views placed before it. The order of statements matters, since most positions
 * read the top, left, width or height that earlier lines have just set.
 */
package com.velnorio.terminal.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_hazmana {
public static void  LS_general (java.util.LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale){ 
LayoutBuilder.setScaleRate(0.3);
// When scale formats as "2", the rate is -1.5; any other scale gives 0.0. scaleAll then uses
// whichever rate was chosen.
if (BA.NumberToString(100.0 * scale / 100.0).equals("2")){
LayoutBuilder.setScaleRate(-1.5);
}else{
LayoutBuilder.setScaleRate(0.0);
}

LayoutBuilder.scaleAll(views);
// upnl is pinned to the top-left corner and stretched to the full screen width.
views.get("upnl").vw.setTop((int)(0));
views.get("upnl").vw.setLeft((int)(0));
views.get("upnl").vw.setWidth((int)((1 * width) - 0.0));
// dpnl keeps its scaled height and is pinned to the bottom. With a height of 1200 and a dpnl
// height of 300, top = 900.
views.get("dpnl").vw.setTop((int)((1 * height) - views.get("dpnl").vw.getHeight()));
views.get("dpnl").vw.setLeft((int)(0));
views.get("dpnl").vw.setWidth((int)((1 * width) - 0.0));
// hazno spans the full width at 15*scale from the top, and ahora and kadima share its row at
// either end.
views.get("hazno").vw.setTop((int)(15.0 * scale));
views.get("hazno").vw.setLeft((int)(0));
views.get("hazno").vw.setWidth((int)((1 * width) - 0.0));
views.get("kadima").vw.setTop((int)(views.get("hazno").vw.getTop()));
views.get("ahora").vw.setTop((int)(views.get("hazno").vw.getTop()));
views.get("ahora").vw.setLeft((int)(20.0 * scale));
// kadima is right-aligned in upnl with a 20*scale margin, using the width upnl received above.
// With a width of 720, a scale of 2 and kadima 100 wide, left = 720 - 40 - 100 = 580.
views.get("kadima").vw.setLeft((int)((views.get("upnl").vw.getWidth() - (20.0 * scale)) - views.get("kadima").vw.getWidth()));
// tari sits 15*scale below hazno at 25*scale from the left, and shaa stacks 10*scale below tari
// with the same left edge.
views.get("tari").vw.setTop((int)((views.get("hazno").vw.getTop() + views.get("hazno").vw.getHeight()) + (15.0 * scale)));
views.get("tari").vw.setLeft((int)(25.0 * scale));
views.get("shaa").vw.setTop((int)((views.get("tari").vw.getTop() + views.get("tari").vw.getHeight()) + (10.0 * scale)));
views.get("shaa").vw.setLeft((int)(25.0 * scale));
// label6 follows tari's right edge, 5*scale higher than tari. label7 follows shaa's right edge on
// shaa's row.
views.get("label6").vw.setTop((int)(views.get("tari").vw.getTop() - (5.0 * scale)));
views.get("label6").vw.setLeft((int)(views.get("tari").vw.getLeft() + views.get("tari").vw.getWidth()));
views.get("label7").vw.setTop((int)(views.get("shaa").vw.getTop()));
views.get("label7").vw.setLeft((int)(views.get("shaa").vw.getLeft() + views.get("shaa").vw.getWidth()));
views.get("label1").vw.setTop((int)(views.get("tari").vw.getTop()));
// label1 is right-aligned to the screen with a 20*scale margin on tari's row. label2 and label3
// stack directly under it, and label4 adds a 2*scale gap.
views.get("label1").vw.setLeft((int)((1 * width) - views.get("label1").vw.getWidth() - (20.0 * scale)));
views.get("label2").vw.setTop((int)(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()));
views.get("label2").vw.setLeft((int)(views.get("label1").vw.getLeft()));
views.get("label3").vw.setTop((int)(views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()));
views.get("label3").vw.setLeft((int)(views.get("label1").vw.getLeft()));
views.get("label4").vw.setTop((int)((views.get("label3").vw.getTop() + views.get("label3").vw.getHeight()) + (2.0 * scale)));
views.get("label4").vw.setLeft((int)(views.get("label1").vw.getLeft()));
// clinom sits immediately left of label1 and 2*scale lower, and cliname sits immediately left of
// clinom, so the row builds leftward from label1.
views.get("clinom").vw.setTop((int)(views.get("label1").vw.getTop() + (2.0 * scale)));
views.get("clinom").vw.setLeft((int)((views.get("label1").vw.getLeft() -  views.get("clinom").vw.getWidth())));
views.get("cliname").vw.setTop((int)(views.get("label1").vw.getTop()));
views.get("cliname").vw.setLeft((int)((views.get("clinom").vw.getLeft() -  views.get("cliname").vw.getWidth())));
// mehiron's right edge lines up with shaa's right edge, 13*scale below label4's top.
views.get("mehiron").vw.setTop((int)((views.get("label4").vw.getTop() + (13.0 * scale))));
views.get("mehiron").vw.setLeft((int)(((views.get("shaa").vw.getLeft() + views.get("shaa").vw.getWidth()) - views.get("mehiron").vw.getWidth())));
views.get("label12").vw.setTop((int)(0));
// This reads remark's left and width as they stand at this point, before remark is placed further
// down.
views.get("label12").vw.setLeft((int)(((views.get("remark").vw.getLeft() + views.get("remark").vw.getWidth()) - views.get("label12").vw.getWidth())));
views.get("phone").vw.setTop((int)(views.get("label4").vw.getTop()));
views.get("phone").vw.setLeft((int)(views.get("cliname").vw.getLeft()));
// The address block stacks under cliname: ktovet shares cliname's left edge, ir sits under ktovet
// on its right edge, and mikud shares ir's row on ktovet's left edge.
views.get("ktovet").vw.setTop((int)(views.get("cliname").vw.getTop() + views.get("cliname").vw.getHeight()));
views.get("ktovet").vw.setLeft((int)(views.get("cliname").vw.getLeft()));
views.get("ir").vw.setTop((int)((views.get("ktovet").vw.getTop() + views.get("ktovet").vw.getHeight())));
views.get("ir").vw.setLeft((int)(((views.get("ktovet").vw.getLeft() + views.get("ktovet").vw.getWidth()) - views.get("ir").vw.getWidth())));
views.get("mikud").vw.setTop((int)(views.get("ir").vw.getTop()));
views.get("mikud").vw.setLeft((int)(views.get("ktovet").vw.getLeft()));
// phone ends up directly below ir and right-aligned with it, and fax takes the same row at
// cliname's left edge.
views.get("phone").vw.setTop((int)((views.get("ir").vw.getTop() + views.get("ir").vw.getHeight())));
views.get("phone").vw.setLeft((int)(((views.get("ir").vw.getLeft() + views.get("ir").vw.getWidth()) - views.get("phone").vw.getWidth())));
views.get("fax").vw.setLeft((int)(views.get("cliname").vw.getLeft()));
views.get("fax").vw.setTop((int)(views.get("phone").vw.getTop()));
// label8 sits just left of phone on fax's row, and label9 follows shaa's right edge on that same
// row.
views.get("label8").vw.setTop((int)(views.get("fax").vw.getTop()));
views.get("label8").vw.setLeft((int)(views.get("phone").vw.getLeft() - views.get("label8").vw.getWidth()));
views.get("label9").vw.setTop((int)(views.get("label8").vw.getTop()));
views.get("label9").vw.setLeft((int)(views.get("shaa").vw.getLeft() + views.get("shaa").vw.getWidth()));
// The totals group starts at fixed offsets of 25*scale from the left and 35*scale from the top.
// label5 follows bruto's right edge, and label10 and label11 stack below it with 15*scale gaps.
views.get("bruto").vw.setLeft((int)(25.0 * scale));
views.get("bruto").vw.setTop((int)(35.0 * scale));
views.get("label5").vw.setTop((int)(views.get("bruto").vw.getTop()));
views.get("label5").vw.setLeft((int)(views.get("bruto").vw.getLeft() + views.get("bruto").vw.getWidth()));
views.get("label10").vw.setTop((int)((views.get("label5").vw.getTop() + views.get("label5").vw.getHeight()) + (15.0 * scale)));
views.get("label10").vw.setLeft((int)(views.get("label5").vw.getLeft()));
views.get("label11").vw.setTop((int)((views.get("label10").vw.getTop() + views.get("label10").vw.getHeight()) + (15.0 * scale)));
views.get("label11").vw.setLeft((int)(views.get("label5").vw.getLeft()));
// topay goes back to the 25*scale left margin on label11's row, and disc sits just left of
// label10.
views.get("topay").vw.setTop((int)(views.get("label11").vw.getTop()));
views.get("topay").vw.setLeft((int)(25.0 * scale));
views.get("disc").vw.setTop((int)(views.get("label10").vw.getTop()));
views.get("disc").vw.setLeft((int)(views.get("label10").vw.getLeft() - views.get("disc").vw.getWidth()));
views.get("remark").vw.setTop((int)(views.get("label5").vw.getTop()));
// remark is right-aligned to the screen with a 25*scale margin on label5's row. doit and clear
// below take their positions from its edges.
views.get("remark").vw.setLeft((int)((1 * width) - (25.0 * scale) - views.get("remark").vw.getWidth()));
views.get("doit").vw.setTop((int)(views.get("label11").vw.getTop()));
// doit is right-aligned with remark on label11's row, and clear is left-aligned with remark on the
// same row.
views.get("doit").vw.setLeft((int)(((views.get("remark").vw.getLeft() + views.get("remark").vw.getWidth()) - views.get("doit").vw.getWidth())));
views.get("clear").vw.setTop((int)(views.get("doit").vw.getTop()));
views.get("clear").vw.setLeft((int)(views.get("remark").vw.getLeft()));
views.get("unlock").vw.setTop((int)(views.get("clear").vw.getTop()));
// unlock follows clear with a 10*scale gap, so it depends on clear's left edge having been set
// first.
views.get("unlock").vw.setLeft((int)((views.get("clear").vw.getLeft() + views.get("clear").vw.getWidth()) + (10.0 * scale)));

} 
}
