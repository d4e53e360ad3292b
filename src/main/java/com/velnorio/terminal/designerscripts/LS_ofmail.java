/*
 * Lays out a panel covering 90% of the width that holds a label, a text field and two buttons. The
 * panel's height is then set to fit its contents.
 */
package com.velnorio.terminal.designerscripts;

public class LS_ofmail {
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	views.get("mailpnl").vw.setLeft((int)((0.05*width)));
	views.get("mailpnl").vw.setWidth((int)((0.9*width)));
	views.get("label1").vw.setLeft((int)((10.0)*scale));
	views.get("label1").vw.setWidth((int)((views.get("mailpnl").vw.getWidth()-(20.0)*scale)));
	views.get("mailtxt").vw.setLeft((int)(views.get("label1").vw.getLeft()));
	views.get("mailtxt").vw.setWidth((int)(views.get("label1").vw.getWidth()));
	views.get("cancel").vw.setLeft((int)(views.get("label1").vw.getLeft()));
	// cancel shares label1's left edge and sits 15*scale below mailtxt.
	views.get("cancel").vw.setTop((int)(views.get("mailtxt").vw.getTop()+views.get("mailtxt").vw.getHeight()+(15.0)*scale));
	views.get("send").vw.setLeft((int)(views.get("label1").vw.getLeft()+views.get("label1").vw.getWidth()-views.get("send").vw.getWidth()));
	// send is right-aligned with label1 and bottom-aligned with cancel, so buttons of different
	// heights share a bottom edge.
	views.get("send").vw.setTop((int)(views.get("cancel").vw.getTop()+views.get("cancel").vw.getHeight()-views.get("send").vw.getHeight()));
	views.get("mailpnl").vw.setTop((int)((0.25*height)));
	// The height is send's bottom plus 10*scale, so it must be computed after the children are
	// placed.
	views.get("mailpnl").vw.setHeight((int)(views.get("send").vw.getTop()+views.get("send").vw.getHeight()+(10.0)*scale));
}
}
