/*
 * Drives the catalog screen ncatalog as a user would. open seeds extra rows and a picture, sets
 * the basket's customer and price list, and clicks main's pritim button. loaded then waits until
 * the asynchronous load hides its progress dialog. Helpers read ncatalog.mostCurrent directly:
 * list rows through the adapter, and the slide panel chosen by _curpnl with its texts. Tests cover
 * row prices, type-to-scroll, the filter panel, paging, quantities added to main._bsk, the way
 * back, and the static _calcprice and _pad.
 */
package com.velnorio.terminal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/** The catalog, reached from the main menu and from a document as a user would. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest extends AppTest {
    /** main -> pritim, the basket holding the customer a document chose (0: none); P1 has a 200 x 150 picture. */
    static Activity open(long customer, int priceList, String... seed) throws Exception {
        // Customer and price list are set before the catalog opens, so its first load prices rows
        // against them.
        main m = launchWithData();
        main._bsk.CliNo = customer;
        main._bsk.Mhiron = priceList;
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A blank 200 by 150 PNG is stored as P1's BLOB through a bound parameter. Rows scale it
        // to 100x100, while the item panel keeps its 200 width.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 150, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        SQL db = db();
        db.ExecNonQuery2("UPDATE [קטלוג] SET [תמונה] = ? WHERE [מקט] = 'P1'", Common.ArrayToList(new Object[] {png.toByteArray()}));
        // Extra statements run before the click, so they are part of the catalog's first load.
        for (String s : seed)
            db.ExecNonQuery(s);
        db.Close();
        click(m, "pritim");
        Activity c = next(m);
        loaded();
        return c;
    }

    /** Waits for the asynchronous query while its progress dialog shows. */
    static void loaded() throws Exception {
        // Each round sleeps in real time for the query, then idles the looper to deliver its
        // result. The loop stops when the latest dialog hides or after 500 rounds. A dialog must
        // already have been shown, since getLatestDialog is otherwise null.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(5);
            idle();
        }
    }

    static ListView list() { return ncatalog.mostCurrent._ulv.getObject(); }

    /**
     * No row view is passed, and the position doubles as the id.
     */
    static void tap(int item) { list().performItemClick(null, item, item); idle(); }

    /** The row the list shows for the item when scrolled to it. */
    static ViewGroup shown(int item) { return (ViewGroup) list().getAdapter().getView(item, null, list()); }

    /** The texts of a list row: description and four detail lines. */
    static String row(int item) {
        // Child 0 is the picture and is skipped. Each text is followed by a bar, so splitting on
        // \\| yields the description first.
        ViewGroup p = shown(item);
        String s = "";
        for (int i = 1; i < 6; i++)
            s += ((TextView) p.getChildAt(i)).getText() + "|";
        return s;
    }

    static Bitmap picture(int item) { return ((BitmapDrawable) ((ImageView) shown(item).getChildAt(0)).getDrawable()).getBitmap(); }

    /** The slide panel that shows now. */
    static View panel() { return ncatalog.mostCurrent._pnl[ncatalog._curpnl]._ppanel1.getObject(); }

    /**
     * The id is looked up by name, then searched only inside the current panel, so a view with the
     * same id on another panel is not picked.
     */
    static View onPanel(String name) { return panel().findViewById(view(ncatalog.mostCurrent, name).getId()); }

    static String shows(String... names) {
        String s = "";
        for (String n : names)
            s += ((TextView) onPanel(n)).getText() + "|";
        return s;
    }

    static void swipe(float from, float to) {
        // Sends down, move and up at y 300. Moving right (50 to 200) pages to the previous item,
        // and moving left pages to the next.
        panel().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 300, 0));
        panel().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 300, 0));
        panel().dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 300, 0));
        idle();
    }

    /**
     * setText fires the field's text-change handling, and idle runs whatever it posted.
     */
    static void type(Activity a, String name, String text) { ((EditText) view(a, name)).setText(text); idle(); }

    @Test
    public void listShowsEveryItemWithItsPriceAndPicture() throws Exception {
        // Customer 103 on list 105 is priced from list 5. P1's net 40 on gross 50 shows as 20
        // percent off. The added P4 (gross 0) gets net 30, and sorting by description puts it at
        // position 2.
        open(103, 105, "INSERT INTO [קטלוג] ([מקט],[תאור],[מחיר_מכירה]) VALUES ('P4','דסקית',0)", "INSERT INTO [מחירונים] VALUES (5,'P4',0,30)");
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("המתן לטעינת הנתונים", shadowOf(wait).getMessage());
        assertFalse(wait.isShowing());
        assertEquals(4, list().getCount());
        assertTrue(row(0).startsWith("אום|"));
        assertEquals("בורג| מק'ט - P1            מידה - יח      קבוצה- 1| ברקוד - 729001        ספק - ספק א|"
                + " ברוטו - 50.00      %הנחה - 20.00  מחיר - 40.00| במלאי- 100.00     אספקה - 3      אריזה - 10.00|", row(1));
        assertTrue(row(2), row(2).contains("מחיר - 30.00"));
        assertEquals("100x100", picture(1).getWidth() + "x" + picture(1).getHeight());
        assertEquals(64, picture(0).getWidth()); // NoPic.Png
    }

    @Test
    public void typingScrollsToTheDescription() throws Exception {
        // The six S items sort after the three seeded ones, at positions 3 to 8.
        Activity c = open(0, 0, "INSERT INTO [קטלוג] ([מקט],[תאור]) VALUES ('S1','ש1'),('S2','ש2'),('S3','ש3'),('S4','ש4'),('S5','ש5'),('S6','ש6')");
        // The selection goes to the first row whose description does not sort before the text. ג
        // falls between P1's and P2's descriptions, giving 2. Text past every description, such as
        // תת, gives the last row, 8.
        type(c, "searchcat", "ג");
        assertEquals(2, list().getSelectedItemPosition());
        type(c, "searchcat", "א");
        assertEquals(0, list().getSelectedItemPosition());
        type(c, "searchcat", "מסמר");
        assertEquals(2, list().getSelectedItemPosition());
        type(c, "searchcat", "תת");
        assertEquals(8, list().getSelectedItemPosition());
        EditText search = (EditText) view(c, "searchcat");
        InputMethodManager ime = c.getSystemService(InputMethodManager.class);
        ime.showSoftInput(search, 0);
        // Done on the keyboard must close the soft input that showSoftInput opened.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertFalse(shadowOf(ime).isSoftInputVisible());
    }

    @Test
    public void filterByCodeDescriptionGroupAndSupplier() throws Exception {
        Activity c = open(0, 0);
        click(c, "searchbtn");
        assertTrue(view(c, "fback").isShown());
        assertFalse(list().isEnabled() || view(c, "searchcat").isEnabled() || view(c, "backbtn").isEnabled());
        ListView groups = (ListView) view(c, "kvulv");
        assertFalse(groups.isShown());
        // Three seeded groups, one with an empty name, give two entries, and the second entry is
        // 3.
        view(c, "kvutsa").requestFocus();
        idle();
        assertTrue(groups.isShown());
        assertEquals(2, groups.getCount());
        assertEquals("3", groups.getItemAtPosition(1));
        type(c, "kvutsa", "x"); // no number: the list stays
        type(c, "kvutsa", "3");
        assertEquals(1, groups.getSelectedItemPosition());
        groups.performItemClick(null, 0, 0);
        assertEquals("1", text(c, "kvutsa"));
        // Each row holds: filter button, field, value, and the descriptions expected in list
        // order.
        String[][] filters = {{"srch2", "kvutsa", "1", "אום,בורג,"}, {"srch0", "makat", "P2", "מסמר,"},
            {"srch1", "steur", "בור", "בורג,"}, {"srch3", "sapak", "ב", "מסמר,"}};
        // Each filter runs a new query and waits in loaded. The panel closes after a match.
        for (String[] f : filters) {
            click(c, "searchbtn");
            type(c, f[1], f[2]);
            click(c, f[0]);
            loaded();
            String found = "";
            for (int i = 0; i < list().getCount(); i++)
                found += row(i).split("\\|")[0] + ",";
            assertEquals(f[0], f[3], found);
            assertFalse(view(c, "fback").isShown());
        }
        click(c, "searchbtn");
        type(c, "makat", "ZZ");
        // Queued before srch0 to press OK on the no-match box. The list keeps the one row the
        // supplier filter left.
        answer(AlertDialog.BUTTON_POSITIVE);
        click(c, "srch0");
        loaded();
        assertEquals("לא נמצאו פריטים עם מילת החיפוש הרצויה", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(1, list().getCount());
        click(c, "searchbtn");
        // Clearing reloads all three items and empties every filter field.
        click(c, "clearbtn");
        loaded();
        assertEquals(3, list().getCount());
        assertEquals("", text(c, "makat") + text(c, "steur") + text(c, "kvutsa") + text(c, "sapak"));
        click(c, "searchbtn");
        click(c, "siumbtn");
        assertTrue(list().isEnabled() && view(c, "searchcat").isEnabled());
        click(c, "searchbtn");
        // Back while the filter panel shows only closes the panel.
        DocumentTest.pressBack(c);
        assertFalse(view(c, "fback").isShown());
        assertFalse(c.isFinishing());
    }

    @Test
    public void itemPanelPagesByButtonAndSwipe() throws Exception {
        Activity c = open(0, 0);
        // Opening P1 hides the list and justpnl. The panel shows the price with its currency text
        // and a quantity of 1.
        tap(1);
        assertFalse(list().isShown() || view(c, "justpnl").isShown());
        assertEquals("בורג|הערה 1|פרוט 1|50.00 ש'ח|1.00|", shows("teurp", "sheara", "heara", "price", "kamut"));
        assertEquals(200, ((BitmapDrawable) onPanel("img").getBackground()).getBitmap().getWidth());
        click(c, "bright");
        assertEquals("מסמר|20.00 ש'ח|", shows("teurp", "price"));
        // bright on the last item, P2, stays on it.
        click(c, "bright");
        assertEquals("מסמר|", shows("teurp"));
        swipe(50, 200);
        assertEquals("בורג|", shows("teurp"));
        // From P1, the first bleft reaches P3 at position 0, and the second stays there.
        click(c, "bleft");
        click(c, "bleft");
        assertEquals("אום|", shows("teurp"));
        swipe(200, 50);
        assertEquals("בורג|", shows("teurp"));
        // After the swipe settles, the shown panel is back at the left edge.
        assertEquals(0, panel().getLeft());
        click(c, "plus");
        click(c, "plus");
        assertEquals("3.00|", shows("kamut"));
        click(c, "minus");
        assertEquals("2.00|", shows("kamut"));
        EditText kamut = (EditText) onPanel("kamut");
        kamut.setText("."); // not a number: counts as 0
        click(c, "plus");
        assertEquals("1.00|", shows("kamut"));
        kamut.setText(".");
        click(c, "minus");
        assertEquals("-1.00|", shows("kamut"));
        kamut.setText(".");
        // adken with a non-number quantity adds no basket line and leaves the panel up.
        click(c, "adken");
        assertEquals("0|true", main._bsk.Shurot + "|" + panel().isShown());
    }

    @Test
    public void itemsAddedFromADocumentShowThere() throws Exception {
        hazmana h = DocumentTest.open("hazmanot");
        DocumentTest.choose(h, 2); // גדי מזרחי, list 3: 10% off P1
        DocumentTest.tap(DocumentTest.tbl()._hdr[2]); // hides the supplier and gross / discount
        DocumentTest.tap(DocumentTest.tbl()._hdr[6]);
        Activity c = next(h);
        loaded();
        // With those columns hidden, the supplier is empty, and the net 45 shows as gross with
        // discount 0.
        assertEquals("בורג| מק'ט - P1            מידה - יח      קבוצה- 1| ברקוד - 729001        ספק - |"
                + " ברוטו - 45.00      %הנחה - 0מחיר - 45.00| במלאי- 100.00     אספקה - 3      אריזה - 10.00|", row(1));
        // plus raises 1 to 2, and adken adds P1 at price 50, discount 10 and net 45, then returns
        // to the list.
        tap(1);
        click(c, "plus");
        click(c, "adken");
        assertTrue(list().isShown());
        assertEquals(1, main._bsk.Shurot);
        main._shura line = main._bsk.Tnu[0];
        assertEquals("P1 בורג 2.0 50.0 10.0 45.0", line.Cat + " " + line.Teur + " " + line.Kamut + " " + line.Price + " " + line.Disc + " " + line.Net);
        // P2 brought down to 0 with minus is not added.
        tap(2);
        click(c, "minus");
        click(c, "adken");
        assertEquals(1, main._bsk.Shurot);
        // btnback closes the panel and backbtn finishes the catalog. The resumed document then
        // shows 2 x 45 = 90.
        click(c, "btnback");
        click(c, "backbtn");
        assertTrue(c.isFinishing());
        back(h);
        assertEquals("90.00|45.00|10.00|50.00|2.00|בורג|P1|", DocumentTest.row(0));
        assertEquals("90.00", text(h, "bruto").trim());
    }

    @Test
    public void backLeavesThePanelThenTheCatalog() throws Exception {
        Activity c = open(0, 0);
        tap(0);
        // The first back closes the item panel, and the second leaves the catalog.
        DocumentTest.pressBack(c);
        assertTrue(list().isShown() && !panel().isShown());
        assertFalse(c.isFinishing());
        DocumentTest.pressBack(c);
        assertTrue(c.isFinishing());
    }

    @Test
    public void calcPriceFollowsTheCustomersPriceList() throws Exception {
        open(0, 0, "INSERT INTO [מחירונים] VALUES (104,'P3',0,6)");
        // Columns are customer, list, item, gross, expected net and expected _nnahuz. Customer 0
        // or list 0 keeps the price. 101 on list 3 gives 50 to 45. 104 gives 50 to 37.5. A net row
        // of 6 on gross 8 reads as 25 percent. A net row of 0 gives 0. An item with no row keeps
        // its price.
        Object[][] cases = {{0L, 3, "P1", 50.0, 50.0, 0.0}, {101L, 0, "P1", 50.0, 50.0, 0.0}, {101L, 3, "P1", 50.0, 45.0, 10.0},
                {104L, 99, "P1", 50.0, 37.5, 25.0}, {104L, 199, "P3", 8.0, 6.0, 25.0}, {103L, 105, "P1", 50.0, 40.0, 20.0},
                {103L, 105, "P2", 20.0, 0.0, 0.0}, {101L, 3, "P2", 20.0, 20.0, 0.0}};
        for (Object[] k : cases) {
            main._bsk.CliNo = (Long) k[0];
            main._bsk.Mhiron = (Integer) k[1];
            // The net comes back as the result, while the discount is left in static _nnahuz, read
            // right after each call.
            double net = ncatalog._calcprice((String) k[2], (Double) k[3]);
            assertEquals(k[2] + " " + k[1], k[4] + " " + k[5], net + " " + ncatalog._nnahuz);
        }
    }

    @Test
    public void padFillsWithSpacesToTheWidth() throws Exception {
        // Shorter strings get spaces on the right and longer ones stay whole. The empty string
        // stays empty rather than becoming five spaces.
        assertEquals("12   ", ncatalog._pad("12", 5));
        assertEquals("123456", ncatalog._pad("123456", 5));
        assertEquals("", ncatalog._pad("", 5));
    }
}
