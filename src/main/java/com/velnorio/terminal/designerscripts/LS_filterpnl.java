/*
 * Sets the automatic scale rate to 0.3, then scales every view in the map at that rate.
 */
package com.velnorio.terminal.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_filterpnl {
public static void  LS_general (java.util.LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height,float scale){ 
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

} 
}
