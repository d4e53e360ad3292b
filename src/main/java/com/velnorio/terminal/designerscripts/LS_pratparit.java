/*
 * Lays out a full-screen panel with a square framed image centred in the lower half and a button
 * on each side of it. Above that are a title strip near the top, a control row below the strip, a
 * price line, and two text lines stacked just above the image. Most sizes are fractions of width
 * and height. The control row inside kamuiot is built right to left, starting from plus.
 */
package com.velnorio.terminal.designerscripts;

public class LS_pratparit {
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	views.get("ppanel").vw.setLeft((int)((0)));
	views.get("ppanel").vw.setTop((int)((0)));
	views.get("ppanel").vw.setWidth((int)((1.0 * width)));
	views.get("ppanel").vw.setHeight((int)((1.0 * height)));
	// imgback fills the lower half minus a 2% gap. For example, height 1000 gives top 520 and
	// height 480, and the width is then set to 480 to keep it square.
	views.get("imgback").vw.setTop((int)(views.get("ppanel").vw.getHeight()/2.0+(0.02*height)));
	views.get("imgback").vw.setHeight((int)(views.get("ppanel").vw.getHeight()/2.0-(0.02*height)));
	views.get("imgback").vw.setWidth((int)(views.get("imgback").vw.getHeight()));
	views.get("imgback").vw.setLeft((int)(views.get("ppanel").vw.getWidth()/2.0-views.get("imgback").vw.getWidth()/2.0));
	// img is 4*scale smaller than imgback and offset 2*scale, which leaves a 2*scale border on
	// each side.
	views.get("img").vw.setWidth((int)(views.get("imgback").vw.getWidth()-(4.0)*scale));
	views.get("img").vw.setHeight((int)(views.get("imgback").vw.getHeight()-(4.0)*scale));
	views.get("img").vw.setTop((int)((2.0)*scale));
	views.get("img").vw.setLeft((int)((2.0)*scale));
	views.get("bleft").vw.setTop((int)(views.get("imgback").vw.getTop()+views.get("imgback").vw.getHeight()-views.get("bleft").vw.getHeight()));
	// Both side buttons take the width of the space left of imgback, so they fill the side
	// margins, and both are bottom-aligned with imgback.
	views.get("bleft").vw.setWidth((int)(views.get("imgback").vw.getLeft()));
	views.get("bright").vw.setWidth((int)(views.get("bleft").vw.getWidth()));
	views.get("bleft").vw.setLeft((int)(views.get("imgback").vw.getLeft()-views.get("bleft").vw.getWidth()));
	views.get("bright").vw.setLeft((int)(views.get("imgback").vw.getLeft()+views.get("imgback").vw.getWidth()));
	views.get("bright").vw.setTop((int)(views.get("imgback").vw.getTop()+views.get("imgback").vw.getHeight()-views.get("bright").vw.getHeight()));
	views.get("teurp").vw.setLeft((int)((0.05*width)));
	views.get("teurp").vw.setWidth((int)((0.95*width)-(0.05*width)));
	views.get("teurp").vw.setTop((int)((0.01*height)));
	views.get("kamuiot").vw.setTop((int)(views.get("teurp").vw.getTop()+views.get("teurp").vw.getHeight()+(0.02*height)));
	views.get("kamuiot").vw.setLeft((int)((0.01*width)));
	views.get("kamuiot").vw.setWidth((int)((0.98*width)-(0.01*width)));
	views.get("kamuiot").vw.setHeight((int)((0.1*height)));
	views.get("price").vw.setTop((int)(views.get("kamuiot").vw.getTop()+views.get("kamuiot").vw.getHeight()));
	views.get("label1").vw.setTop((int)(views.get("price").vw.getTop()));
	// price ends 4*scale left of the centre and label1 begins 2*scale right of it, on the same
	// top.
	views.get("price").vw.setLeft((int)(0.5*width-(4.0)*scale-views.get("price").vw.getWidth()));
	views.get("label1").vw.setLeft((int)(0.5*width+(2.0)*scale));
	views.get("heara").vw.setLeft((int)((0.05*width)));
	views.get("heara").vw.setWidth((int)((0.95*width)-(0.05*width)));
	// heara sits 1% of the height above imgback and sheara directly above heara, so both are
	// placed from the image upward.
	views.get("heara").vw.setTop((int)(views.get("imgback").vw.getTop()-views.get("heara").vw.getHeight()-(0.01*height)));
	views.get("sheara").vw.setLeft((int)((0.05*width)));
	views.get("sheara").vw.setWidth((int)((0.95*width)-(0.05*width)));
	views.get("sheara").vw.setTop((int)(views.get("heara").vw.getTop()-views.get("sheara").vw.getHeight()));
	views.get("btnback").vw.setLeft((int)((0)));
	views.get("adken").vw.setLeft((int)(views.get("btnback").vw.getLeft()+views.get("btnback").vw.getWidth()+(2.0)*scale));
	views.get("btnback").vw.setTop((int)((2.0)*scale));
	// Each control in kamuiot gets its height minus 4*scale with a 2*scale top, which centres it
	// vertically.
	views.get("btnback").vw.setHeight((int)(views.get("kamuiot").vw.getHeight()-(4.0)*scale));
	// plus is right-aligned in kamuiot; kamut and minus are then placed leftward edge to edge.
	views.get("plus").vw.setLeft((int)(views.get("kamuiot").vw.getWidth()-views.get("plus").vw.getWidth()));
	views.get("plus").vw.setTop((int)((2.0)*scale));
	views.get("plus").vw.setHeight((int)(views.get("btnback").vw.getHeight()));
	views.get("kamut").vw.setLeft((int)(views.get("plus").vw.getLeft()-views.get("kamut").vw.getWidth()));
	views.get("kamut").vw.setTop((int)((2.0)*scale));
	views.get("kamut").vw.setHeight((int)(views.get("btnback").vw.getHeight()));
	views.get("minus").vw.setLeft((int)(views.get("kamut").vw.getLeft()-views.get("minus").vw.getWidth()));
	views.get("minus").vw.setTop((int)((2.0)*scale));
	views.get("minus").vw.setHeight((int)(views.get("btnback").vw.getHeight()));
	// adken takes the remaining width: kamuiot width minus three plus widths, kamut's width and
	// 2*scale. With kamuiot 980, plus 100, kamut 120 and scale 2, the width is
	// 980-(300+120+4)=556.
	views.get("adken").vw.setWidth((int)(views.get("kamuiot").vw.getWidth()-(views.get("plus").vw.getWidth()*3.0+views.get("kamut").vw.getWidth()+(2.0)*scale)));
	views.get("adken").vw.setTop((int)((2.0)*scale));
	views.get("adken").vw.setHeight((int)(views.get("btnback").vw.getHeight()));
}
}
