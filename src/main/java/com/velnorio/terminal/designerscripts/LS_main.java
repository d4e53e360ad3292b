/*
 * Lays out a home screen with a centred image at 30% of the height, two full-width labels and a
 * row of five buttons near the bottom. Two more buttons sit on either side of the centre at 65% of
 * the height. The scale rate rises from 0.3 to 0.8 on small screens before all views are scaled.
 */
package com.velnorio.terminal.designerscripts;

public class LS_main {
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	// A getScreenSize result below 6 switches to the larger rate 0.8; otherwise 0.3 stays in
	// effect.
	if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()<6){ 
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.8);
	}
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	views.get("imgmain").vw.setWidth((int)((380.0)*scale));
	views.get("imgmain").vw.setHeight((int)((170.0)*scale));
	views.get("imgmain").vw.setTop((int)((0.3*height)));
	// Centres the image horizontally: left = half the width minus half the image width.
	views.get("imgmain").vw.setLeft((int)((0.5*width)-views.get("imgmain").vw.getWidth()/2.0));
	views.get("lbl1").vw.setLeft((int)((0)));
	views.get("lbl1").vw.setWidth((int)((1.0 * width)-(0)));
	views.get("lbl2").vw.setLeft((int)((0)));
	views.get("lbl2").vw.setWidth((int)((1.0 * width)-(0)));
	views.get("sium").vw.setLeft((int)((10.0)*scale));
	views.get("sium").vw.setTop((int)((0.93*height)-views.get("sium").vw.getHeight()));
	views.get("clients").vw.setLeft((int)(1.0 * width-views.get("clients").vw.getWidth()-(10.0)*scale));
	views.get("clients").vw.setTop((int)(views.get("sium").vw.getTop()));
	views.get("klita").vw.setLeft((int)((1.0 * width)/2.0-views.get("klita").vw.getWidth()/2.0));
	views.get("klita").vw.setTop((int)(views.get("sium").vw.getTop()));
	// The gap between bottom-row buttons is (width - 5 * sium width - 20*scale) / 4, using sium's
	// width for all five buttons. With width 1000, sium width 150 and scale 2, the gap is
	// (1000-750-40)/4 = 52.5. pritim follows klita by one gap, and shidur follows sium by one gap.
	views.get("pritim").vw.setLeft((int)(views.get("klita").vw.getLeft()+views.get("klita").vw.getWidth()+((1.0 * width)-(5.0*views.get("sium").vw.getWidth())-(20.0*scale))/4.0));
	views.get("pritim").vw.setTop((int)(views.get("sium").vw.getTop()));
	views.get("shidur").vw.setLeft((int)(views.get("sium").vw.getLeft()+views.get("sium").vw.getWidth()+((1.0 * width)-(5.0*views.get("sium").vw.getWidth())-(20.0*scale))/4.0));
	views.get("shidur").vw.setTop((int)(views.get("sium").vw.getTop()));
	// hazmanot starts 20*scale right of the centre line, and hazaot ends 20*scale left of it.
	views.get("hazmanot").vw.setLeft((int)((1.0 * width)/2.0+(20.0)*scale));
	views.get("hazmanot").vw.setTop((int)((0.65*height)));
	views.get("hazaot").vw.setLeft((int)((1.0 * width)/2.0-views.get("hazaot").vw.getWidth()-(20.0)*scale));
	views.get("hazaot").vw.setTop((int)((0.65*height)));
}
}
