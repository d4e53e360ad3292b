/*
 * Lays out a full-width top bar and a list below it. The bar has a back button at the left, a
 * search button at the right and a search field stretched between them. The list fills the rest of
 * the screen under the bar.
 */
package com.velnorio.terminal.designerscripts;

public class LS_index {
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	views.get("justpnl").vw.setLeft((int)((0)));
	views.get("justpnl").vw.setWidth((int)((1.0 * width)-(0)));
	views.get("justpnl").vw.setTop((int)((0)));
	views.get("searchbtn").vw.setTop((int)((5.0)*scale));
	// searchbtn's right edge sits 5*scale from the screen edge.
	views.get("searchbtn").vw.setLeft((int)(1.0 * width-(5.0)*scale-views.get("searchbtn").vw.getWidth()));
	views.get("searchcli").vw.setTop((int)(views.get("searchbtn").vw.getTop()+(2.0)*scale));
	views.get("backbtn").vw.setLeft((int)((5.0)*scale));
	views.get("backbtn").vw.setTop((int)((5.0)*scale));
	views.get("searchcli").vw.setLeft((int)(views.get("backbtn").vw.getLeft()+views.get("backbtn").vw.getWidth()+(5.0)*scale));
	// The field spans from 5*scale right of backbtn to 5*scale left of searchbtn. With width 1000,
	// scale 2 and both buttons 80 wide, searchbtn's left is 910, the field starts at 100 and its
	// width is 900-100=800.
	views.get("searchcli").vw.setWidth((int)((views.get("searchbtn").vw.getLeft()-(5.0)*scale)-(views.get("backbtn").vw.getLeft()+views.get("backbtn").vw.getWidth()+(5.0)*scale)));
	views.get("lv").vw.setTop((int)(views.get("justpnl").vw.getTop()+views.get("justpnl").vw.getHeight()+(5.0)*scale));
	// lv starts 5*scale below the bar, and its height is the screen height minus that top, so it
	// ends at the screen bottom.
	views.get("lv").vw.setHeight((int)(1.0 * height-(views.get("justpnl").vw.getTop()+views.get("justpnl").vw.getHeight()+(5.0)*scale)));
	views.get("lv").vw.setLeft((int)((0)));
	views.get("lv").vw.setWidth((int)((1.0 * width)-(0)));
}
}
