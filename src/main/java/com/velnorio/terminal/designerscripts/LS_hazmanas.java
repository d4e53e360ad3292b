/*
 * Lays out a compact variant of the order screen. After scaling all views at a rate of 0.3, it
 * pins a top and a bottom panel and places each field with offsets of 5 to 20 times scale, or
 * against views placed earlier. Statements must stay in order because most positions read values
 * an earlier line has set. The right-hand label column and the address block are built outward
 * from clinom, and the buttons are built leftward from doit.
 */
package com.velnorio.terminal.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_hazmanas {
public static void  LS_general (java.util.LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale){ 
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("upnl").vw.setTop((int)(0));
views.get("upnl").vw.setLeft((int)(0));
views.get("upnl").vw.setWidth((int)((1 * width) - 0.0));
// dpnl keeps its scaled height and sits flush with the screen bottom, so a height of 1200 minus a
// dpnl height of 300 gives top 900.
views.get("dpnl").vw.setTop((int)((1 * height) - views.get("dpnl").vw.getHeight()));
views.get("dpnl").vw.setLeft((int)(0));
views.get("dpnl").vw.setWidth((int)((1 * width) - 0.0));
// hazno spans the full width at 5*scale from the top, and ahora and kadima share that row at the
// left and right ends.
views.get("hazno").vw.setTop((int)(5.0 * scale));
views.get("hazno").vw.setLeft((int)(0));
views.get("hazno").vw.setWidth((int)((1 * width) - 0.0));
views.get("kadima").vw.setTop((int)(5.0 * scale));
views.get("ahora").vw.setTop((int)(5.0 * scale));
views.get("ahora").vw.setLeft((int)(10.0 * scale));
// kadima is right-aligned to the screen with a 5*scale margin. With a width of 720, a scale of 2
// and kadima 100 wide, left = 720 - 10 - 100 = 610.
views.get("kadima").vw.setLeft((int)(((1 * width) - (5.0 * scale)) - views.get("kadima").vw.getWidth()));
// clinom is flush with the screen's right edge, 20*scale below hazno. label2, label3 and label4
// stack directly under it on the same right edge.
views.get("clinom").vw.setTop((int)((views.get("hazno").vw.getTop() + views.get("hazno").vw.getHeight()) + (20.0 * scale)));
views.get("clinom").vw.setLeft((int)((1 * width) - views.get("clinom").vw.getWidth()));
views.get("label2").vw.setTop((int)(views.get("clinom").vw.getTop() + views.get("clinom").vw.getHeight()));
views.get("label2").vw.setLeft((int)((1 * width) - views.get("label2").vw.getWidth()));
views.get("label3").vw.setTop((int)(views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()));
views.get("label3").vw.setLeft((int)(views.get("label2").vw.getLeft()));
views.get("label4").vw.setTop((int)(views.get("label3").vw.getTop() + views.get("label3").vw.getHeight()));
views.get("label4").vw.setLeft((int)(views.get("label2").vw.getLeft()));
views.get("cliname").vw.setTop((int)(views.get("clinom").vw.getTop()));
// cliname sits immediately left of clinom on the same row.
views.get("cliname").vw.setLeft((int)((views.get("clinom").vw.getLeft() -  views.get("cliname").vw.getWidth())));
views.get("ktovet").vw.setTop((int)(views.get("cliname").vw.getTop() + views.get("cliname").vw.getHeight()));
// tari is placed before ktovet, whose left is read from it.
views.get("tari").vw.setLeft((int)(5.0 * scale));
views.get("ktovet").vw.setLeft((int)((views.get("tari").vw.getLeft() + views.get("tari").vw.getWidth()) + (5.0 * scale)));
// tari takes its top from ktovet, whose top was set above, so the two share a row. shaa then
// stacks 5*scale under tari.
views.get("tari").vw.setTop((int)(views.get("ktovet").vw.getTop()));
views.get("shaa").vw.setTop((int)((views.get("tari").vw.getTop() + views.get("tari").vw.getHeight()) + (5.0 * scale)));
views.get("shaa").vw.setLeft((int)(5.0 * scale));
// ir sits below ktovet on its right edge, mikud sits on ir's row at ktovet's left edge, and phone
// sits below ir on its right edge.
views.get("ir").vw.setTop((int)((views.get("ktovet").vw.getTop() + views.get("ktovet").vw.getHeight())));
views.get("ir").vw.setLeft((int)(((views.get("ktovet").vw.getLeft() + views.get("ktovet").vw.getWidth()) - views.get("ir").vw.getWidth())));
views.get("mikud").vw.setTop((int)(views.get("ir").vw.getTop()));
views.get("mikud").vw.setLeft((int)(views.get("ktovet").vw.getLeft()));
views.get("phone").vw.setTop((int)((views.get("ir").vw.getTop() + views.get("ir").vw.getHeight())));
views.get("phone").vw.setLeft((int)(((views.get("ir").vw.getLeft() + views.get("ir").vw.getWidth()) - views.get("phone").vw.getWidth())));
// fax shares phone's row at ktovet's left edge, and label8 sits just left of phone.
views.get("fax").vw.setLeft((int)(views.get("ktovet").vw.getLeft()));
views.get("fax").vw.setTop((int)(views.get("phone").vw.getTop()));
views.get("label8").vw.setTop((int)(views.get("fax").vw.getTop()));
views.get("label8").vw.setLeft((int)(views.get("phone").vw.getLeft() - views.get("label8").vw.getWidth()));
// mehiron takes phone's row at the 5*scale left margin.
views.get("mehiron").vw.setTop((int)(views.get("phone").vw.getTop()));
views.get("mehiron").vw.setLeft((int)(5.0 * scale));
views.get("label12").vw.setTop((int)(0));
// This uses remark's left and width as they are here, since remark is placed further down, below
// label12.
views.get("label12").vw.setLeft((int)(((views.get("remark").vw.getLeft() + views.get("remark").vw.getWidth()) - views.get("label12").vw.getWidth())));
// The totals group starts at 5*scale from the left and 10*scale from the top. label5 follows
// bruto, and label10 and label11 stack under it with 15*scale gaps.
views.get("bruto").vw.setLeft((int)(5.0 * scale));
views.get("bruto").vw.setTop((int)(10.0 * scale));
views.get("label5").vw.setTop((int)(views.get("bruto").vw.getTop()));
views.get("label5").vw.setLeft((int)(views.get("bruto").vw.getLeft() + views.get("bruto").vw.getWidth()));
views.get("label10").vw.setTop((int)((views.get("label5").vw.getTop() + views.get("label5").vw.getHeight()) + (15.0 * scale)));
views.get("label10").vw.setLeft((int)(views.get("label5").vw.getLeft()));
views.get("label11").vw.setTop((int)((views.get("label10").vw.getTop() + views.get("label10").vw.getHeight()) + (15.0 * scale)));
views.get("label11").vw.setLeft((int)(views.get("label5").vw.getLeft()));
views.get("topay").vw.setTop((int)(views.get("label11").vw.getTop()));
views.get("topay").vw.setLeft((int)(5.0 * scale));
// disc sits just left of label10 and 2*scale higher than it.
views.get("disc").vw.setTop((int)(views.get("label10").vw.getTop() - (2.0 * scale)));
views.get("disc").vw.setLeft((int)(views.get("label10").vw.getLeft() - views.get("disc").vw.getWidth()));
views.get("remark").vw.setTop((int)(views.get("label12").vw.getTop() + views.get("label12").vw.getHeight()));
// remark is right-aligned to the screen with a 5*scale margin, directly under label12.
views.get("remark").vw.setLeft((int)(((1 * width) - (5.0 * scale)) - views.get("remark").vw.getWidth()));
// doit goes 5*scale below remark and is right-aligned within dpnl's width with a 5*scale margin.
views.get("doit").vw.setTop((int)((views.get("remark").vw.getTop() + views.get("remark").vw.getHeight()) + (5.0 * scale)));
views.get("doit").vw.setLeft((int)(((views.get("dpnl").vw.getWidth() - (5.0 * scale)) - views.get("doit").vw.getWidth())));
views.get("unlock").vw.setTop((int)(views.get("doit").vw.getTop()));
// unlock and then clear chain leftward from doit with 5*scale gaps, so each one needs the left
// edge of the button placed just before it.
views.get("unlock").vw.setLeft((int)((views.get("doit").vw.getLeft() - views.get("unlock").vw.getWidth()) - (5.0 * scale)));
views.get("clear").vw.setTop((int)(views.get("doit").vw.getTop()));
views.get("clear").vw.setLeft((int)((views.get("unlock").vw.getLeft() - views.get("clear").vw.getWidth()) - (5.0 * scale)));

} 
}
