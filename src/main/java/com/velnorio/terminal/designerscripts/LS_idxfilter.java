/*
 * Lays out a filter form inside a panel centred on the screen. After every view is scaled, fpanel
 * is sized to 80% by 90% of the screen. Four labels and four fields then get the same inset width
 * and are stacked label above field from the top. A square button is pinned to the right end of
 * each field, and two buttons sit along the panel's bottom edge. Each step reads values written by
 * earlier steps, so reordering lines changes the result.
 */
package com.velnorio.terminal.designerscripts;

public class LS_idxfilter {
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
	// The rate is set before scaleAll because scaleAll applies it. Every explicit setter below
	// then overwrites the scaled value it touches.
	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	// fpanel keeps a 10% margin on each side (0.1 + 0.8 + 0.1) and starts 5% down. For example,
	// width 1000 gives left 100 and width 800.
	views.get("fpanel").vw.setWidth((int)((0.8 * width)));
	views.get("fpanel").vw.setHeight((int)((0.9 * height)));
	views.get("fpanel").vw.setTop((int)((0.05 * height)));
	views.get("fpanel").vw.setLeft((int)((0.1 * width)));
	views.get("label1").vw.setLeft((int)((45.0)*scale));
	// The width leaves a 45*scale gap on both sides of fpanel. With fpanel 800 wide and scale 2,
	// the width is 800-90-90=620.
	views.get("label1").vw.setWidth((int)((views.get("fpanel").vw.getWidth()-45.0*scale-45.0*scale)));
	views.get("label2").vw.setLeft((int)((45.0)*scale));
	views.get("label2").vw.setWidth((int)((views.get("fpanel").vw.getWidth()-45.0*scale-45.0*scale)));
	views.get("label3").vw.setLeft((int)((45.0)*scale));
	views.get("label3").vw.setWidth((int)((views.get("fpanel").vw.getWidth()-45.0*scale-45.0*scale)));
	views.get("label4").vw.setLeft((int)((45.0)*scale));
	views.get("label4").vw.setWidth((int)((views.get("fpanel").vw.getWidth()-45.0*scale-45.0*scale)));
	// srch1 copies shem's scaled height before shem is moved. Setting its width equal to that
	// height makes it square, and srch2 to srch4 copy its size.
	views.get("srch1").vw.setHeight((int)(views.get("shem").vw.getHeight()));
	views.get("srch1").vw.setWidth((int)(views.get("srch1").vw.getHeight()));
	views.get("srch2").vw.setHeight((int)(views.get("srch1").vw.getHeight()));
	views.get("srch2").vw.setWidth((int)(views.get("srch1").vw.getWidth()));
	views.get("srch3").vw.setHeight((int)(views.get("srch1").vw.getHeight()));
	views.get("srch3").vw.setWidth((int)(views.get("srch1").vw.getWidth()));
	views.get("srch4").vw.setHeight((int)(views.get("srch1").vw.getHeight()));
	views.get("srch4").vw.setWidth((int)(views.get("srch1").vw.getWidth()));
	views.get("shem").vw.setLeft((int)((45.0)*scale));
	views.get("shem").vw.setWidth((int)((views.get("fpanel").vw.getWidth()-45.0*scale-45.0*scale)));
	views.get("ir").vw.setLeft((int)((45.0)*scale));
	views.get("ir").vw.setWidth((int)((views.get("fpanel").vw.getWidth()-45.0*scale-45.0*scale)));
	views.get("phone").vw.setLeft((int)((45.0)*scale));
	views.get("phone").vw.setWidth((int)((views.get("fpanel").vw.getWidth()-45.0*scale-45.0*scale)));
	views.get("sochen").vw.setLeft((int)((45.0)*scale));
	views.get("sochen").vw.setWidth((int)((views.get("fpanel").vw.getWidth()-45.0*scale-45.0*scale)));
	// Rows stack downward. Each field sits directly under its label, and each next label starts
	// 20*scale below the field above it.
	views.get("label1").vw.setTop((int)((20.0)*scale));
	views.get("shem").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()));
	views.get("label2").vw.setTop((int)(views.get("shem").vw.getTop()+views.get("shem").vw.getHeight()+20.0*scale));
	views.get("ir").vw.setTop((int)(views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()));
	views.get("label3").vw.setTop((int)(views.get("ir").vw.getTop()+views.get("ir").vw.getHeight()+20.0*scale));
	views.get("phone").vw.setTop((int)(views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()));
	views.get("label4").vw.setTop((int)(views.get("phone").vw.getTop()+views.get("phone").vw.getHeight()+20.0*scale));
	views.get("sochen").vw.setTop((int)(views.get("label4").vw.getTop()+views.get("label4").vw.getHeight()));
	views.get("srch1").vw.setTop((int)(views.get("shem").vw.getTop()));
	// Right-aligns srch1 inside shem (shem left + shem width - srch1 width), so the button
	// overlaps the end of the field.
	views.get("srch1").vw.setLeft((int)(views.get("shem").vw.getLeft()+views.get("shem").vw.getWidth()-views.get("srch1").vw.getWidth()));
	views.get("srch2").vw.setTop((int)(views.get("ir").vw.getTop()));
	views.get("srch2").vw.setLeft((int)(views.get("ir").vw.getLeft()+views.get("ir").vw.getWidth()-views.get("srch2").vw.getWidth()));
	views.get("srch3").vw.setTop((int)(views.get("phone").vw.getTop()));
	views.get("srch3").vw.setLeft((int)(views.get("phone").vw.getLeft()+views.get("phone").vw.getWidth()-views.get("srch3").vw.getWidth()));
	views.get("srch4").vw.setTop((int)(views.get("sochen").vw.getTop()));
	views.get("srch4").vw.setLeft((int)(views.get("sochen").vw.getLeft()+views.get("sochen").vw.getWidth()-views.get("srch4").vw.getWidth()));
	views.get("siumbtn").vw.setLeft((int)((45.0)*scale));
	// Anchored 5*scale above fpanel's lower edge, using the button's own scaled height. clearbtn
	// then copies this top.
	views.get("siumbtn").vw.setTop((int)(views.get("fpanel").vw.getHeight()-views.get("siumbtn").vw.getHeight()-(5.0)*scale));
	views.get("clearbtn").vw.setTop((int)(views.get("siumbtn").vw.getTop()));
	// The right edge sits 45*scale in from fpanel's right side, mirroring siumbtn's left inset.
	views.get("clearbtn").vw.setLeft((int)(views.get("fpanel").vw.getWidth()-views.get("clearbtn").vw.getWidth()-(45.0)*scale));
}
}
