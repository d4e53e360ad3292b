/*
 * Lays out a top bar with a full-width justpnl at the top. backbtn sits at the left, searchbtn at
 * the right, and searchcat stretches between them with 5*scale gaps.
 */
package com.velnorio.terminal.designerscripts;

public class LS_ncatalog {
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	views.get("justpnl").vw.setLeft((int)((0)));
	views.get("justpnl").vw.setWidth((int)((width * 1.0)-(0)));
	views.get("justpnl").vw.setTop((int)((0)));
	views.get("searchbtn").vw.setTop((int)((5.0)*scale));
	views.get("searchbtn").vw.setLeft((int)(width * 1.0-(5.0)*scale-views.get("searchbtn").vw.getWidth()));
	// searchcat sits 2*scale lower than searchbtn.
	views.get("searchcat").vw.setTop((int)(views.get("searchbtn").vw.getTop()+(2.0)*scale));
	views.get("backbtn").vw.setLeft((int)((5.0)*scale));
	views.get("backbtn").vw.setTop((int)((5.0)*scale));
	views.get("searchcat").vw.setLeft((int)(views.get("backbtn").vw.getLeft()+views.get("backbtn").vw.getWidth()+(5.0)*scale));
	// The width runs from 5*scale past backbtn's right edge to 5*scale before searchbtn's left
	// edge.
	views.get("searchcat").vw.setWidth((int)((views.get("searchbtn").vw.getLeft()-(5.0)*scale)-(views.get("backbtn").vw.getLeft()+views.get("backbtn").vw.getWidth()+(5.0)*scale)));
}
}
