/*
 * Lays out a centered data panel and its children. The panel is sized from the screen, then each
 * child is placed from the panel's size or from the position of a view set earlier. Statements run
 * in order and each one reads values written above it, so moving a line can change where later
 * views land.
 */
package com.velnorio.terminal.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_datapnl {
public static void  LS_general (java.util.LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale){ 
// The rate has to be set before scaleAll, which scales all views in the map with it. The explicit
// placements below are applied after that scaling.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// A left margin of 10% and a width of 80% leave 10% on the right as well. With a width of 1000,
// the panel spans 100 to 900.
views.get("datapnl").vw.setLeft((int)(0.1 * width));
views.get("datapnl").vw.setWidth((int)(0.8 * width));
views.get("datapnl").vw.setTop((int)(0.02  * height));
views.get("datapnl").vw.setHeight((int)(0.7  * height));
// Children are placed from datapnl's width and height, not the screen's, so label5 spans the
// panel's full width from its left edge.
views.get("label5").vw.setTop((int)(10.0  * scale));
views.get("label5").vw.setLeft((int)(0));
views.get("label5").vw.setWidth((int)(views.get("datapnl").vw.getWidth()  - 0.0));
// label1 is right-aligned inside the panel with a 10*scale margin. teur then sits 5*scale to its
// left on the same row.
views.get("label1").vw.setLeft((int)((views.get("datapnl").vw.getWidth()  - views.get("label1").vw.getWidth()) - (10.0 * scale)));
views.get("label1").vw.setTop((int)((views.get("label5").vw.getTop() + views.get("label5").vw.getHeight()) + (10.0 * scale)));
views.get("teur").vw.setTop((int)(views.get("label1").vw.getTop()));
views.get("teur").vw.setLeft((int)((views.get("label1").vw.getLeft() - (5.0 * scale)) - views.get("teur").vw.getWidth()));
// label2, label3 and label4 stack below label1 with 20*scale gaps and share its left edge.
views.get("label2").vw.setTop((int)((views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()) + (20.0 * scale)));
views.get("label2").vw.setLeft((int)(views.get("label1").vw.getLeft()));
views.get("label3").vw.setTop((int)((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (20.0 * scale)));
views.get("label3").vw.setLeft((int)(views.get("label1").vw.getLeft()));
views.get("label4").vw.setTop((int)((views.get("label3").vw.getTop() + views.get("label3").vw.getHeight()) + (20.0 * scale)));
views.get("label4").vw.setLeft((int)(views.get("label1").vw.getLeft()));
// kamut, mehir and hanaha share teur's right edge and sit 5*scale above the tops of label2, label3
// and label4 respectively.
views.get("kamut").vw.setLeft((int)((views.get("teur").vw.getLeft() + views.get("teur").vw.getWidth()) - views.get("kamut").vw.getWidth()));
views.get("kamut").vw.setTop((int)(views.get("label2").vw.getTop() - (5.0 * scale)));
views.get("mehir").vw.setLeft((int)((views.get("teur").vw.getLeft() + views.get("teur").vw.getWidth()) - views.get("mehir").vw.getWidth()));
views.get("mehir").vw.setTop((int)(views.get("label3").vw.getTop() - (5.0 * scale)));
views.get("hanaha").vw.setLeft((int)((views.get("teur").vw.getLeft() + views.get("teur").vw.getWidth()) - views.get("hanaha").vw.getWidth()));
views.get("hanaha").vw.setTop((int)(views.get("label4").vw.getTop() - (5.0 * scale)));
views.get("batel").vw.setLeft((int)(10.0 * scale));
// batel, mohek and adken form a bottom row 10*scale above the panel's bottom edge, and the other
// two copy batel's top.
views.get("batel").vw.setTop((int)((views.get("datapnl").vw.getHeight() - views.get("batel").vw.getHeight()) - (10.0 * scale)));
views.get("mohek").vw.setTop((int)(views.get("batel").vw.getTop()));
// mohek is centered in the panel. With a panel width of 800 and a mohek width of 200, left = 400 -
// 100 = 300.
views.get("mohek").vw.setLeft((int)((views.get("datapnl").vw.getWidth() / 2.0) - (views.get("mohek").vw.getWidth() / 2.0)));
// adken is right-aligned with a 10*scale margin, mirroring batel's margin on the left.
views.get("adken").vw.setLeft((int)((views.get("datapnl").vw.getWidth() - (10.0 * scale)) - views.get("adken").vw.getWidth()));
views.get("adken").vw.setTop((int)(views.get("batel").vw.getTop()));

} 
}
