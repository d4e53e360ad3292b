/*
 * Only applies the 0.3 scale rate to every view, with no further explicit positioning.
 */
package com.velnorio.terminal.designerscripts;

public class LS_tnuot {
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
