/*
 * Robolectric tests of the hazmana order and quote screen, each reached from the main menu's
 * hazmanot or hazaot button after optional seed SQL and then driven by clicks, typed text, preset
 * dialog answers and trips through the customer index and card or the catalog. The helpers hold no
 * state of their own: tbl() and cells() read hazmana.mostCurrent and basket checks read the static
 * main._bsk, so they always see the newest screen and the one shared basket. Results are compared
 * as the seven label cells of each table row, the named text fields, and rows read back from
 * [תעודות] and [תנועות_תעודות] with query(). A test starts with open(), and a screen that has
 * closed must be replaced through reopen() before it is driven again.
 */
package com.velnorio.terminal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowViewRootImpl;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

/** The order / quote screen, reached from the main menu as a user would. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest extends AppTest {
    /**
     * Order heading prefix; tests append the expected number, one above the highest saved order: 1
     * on an empty table, 5 once orders up to 4 are seeded.
     */
    static final String ORDER_HEADING = "הזמנת לקוח מספר - ";
    /**
     * Orders (EZ) 1 and 3 and a quote (OF) 2; order browsing passes over the quote, so stepping
     * forward from 1 lands on 3.
     */
    static final String DOCS = "INSERT INTO [תעודות] ([סוג_מסמך],[מיספר_תעודה],[מס_לקוח],[שם_לקוח]) VALUES"
            + " ('EZ',1,101,'גדי מזרחי'), ('OF',2,102,'אבי כהן'), ('EZ',3,103,'דנה לוי')";
    static final String LINES = "INSERT INTO [תנועות_תעודות] ([סוג],[מספר_תעודה],[שורה],[מקט],[תאור],[כמות],[מחיר_יחידה],[מחיר_נטו]) VALUES"
            + " ('EZ',1,0,'P2','מסמר',2,20,20), ('OF',2,0,'P3','אום',1,8,8), ('EZ',3,0,'P3','אום',2,8,8)";

    /**
     * Seed statements run after launch and before the button is clicked, so the screen already
     * sees them when it sets its number; the cast fails if the button opened another screen.
     */
    static hazmana open(String button, String... seed) throws Exception {
        main m = launchWithData();
        SQL db = db();
        for (String s : seed)
            db.ExecNonQuery(s);
        db.Close();
        click(m, button);
        return (hazmana) next(m);
    }

    /** The closed screen goes away; back on the menu the user presses the button again. */
    static hazmana reopen(Activity old, String button) throws Exception {
        assertTrue(old.isFinishing());
        // Runs the finished screen through pause, stop and destroy, as the system would after
        // finish, before the menu button is pressed again.
        controllers.get(old).pause().stop().destroy();
        click(main.mostCurrent, button);
        return (hazmana) next(main.mostCurrent);
    }

    /**
     * Always the newest hazmana instance's table, not that of a screen passed in, so after reopen
     * it follows the new screen.
     */
    static table tbl() { return hazmana.mostCurrent._tbl; }

    static LabelWrapper[] cells(int row) { return (LabelWrapper[]) tbl()._rows.Get(row); }

    /**
     * Cells 0 to 6 are total, net, discount %, unit price, quantity, description and catalog
     * number, each trimmed and followed by '|'; P1 at 2 × 50 with 10% off reads
     * 90.00|45.00|10.00|50.00|2.00|…|P1|.
     */
    static String row(int r) {
        String s = "";
        for (LabelWrapper l : cells(r))
            s += l.getText().trim() + "|";
        return s;
    }

    /**
     * Separators go only between values and only once s is non-empty, so an empty first value
     * swallows the next separator, while an empty later value leaves a trailing '|'.
     */
    static String texts(Activity a, String... names) {
        String s = "";
        for (String n : names)
            s += (s.isEmpty() ? "" : "|") + text(a, n).trim();
        return s;
    }

    static void tap(ViewWrapper<?> w) { w.getObject().performClick(); idle(); }

    static void pressBack(Activity a) { a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); idle(); }

    /** Which of the seven columns show, as 1 and 0. */
    static String shown(LabelWrapper[] c) {
        // Column 0 comes first: 1100111 hides columns 2 and 3 (discount % and unit price), 1011111
        // only column 1 (net).
        String s = "";
        for (LabelWrapper l : c)
            s += l.getVisible() ? 1 : 0;
        return s;
    }

    /**
     * Sets the text directly and the screen's change handling still runs; limits are checked by
     * reading the field back.
     */
    static void type(Activity a, String name, String text) { ((EditText) view(a, name)).setText(text); }

    static void choose(Activity h, int pos) throws Exception { click(h, "clinom"); pick(h, pos); }

    /** index (opened by clinom) -> the customer at pos -> its card -> selcli, recalculating -> back here. */
    static void pick(Activity h, int pos) throws Exception {
        Activity idx = next(h);
        ListView lv = (ListView) view(idx, "lv");
        lv.performItemClick(lv, pos, pos);
        idle();
        Activity card = next(idx);
        // Answers are always given before the click that raises their dialog; here positive
        // accepts what selcli asks, while MailTest's savedQuote declines it.
        answer(AlertDialog.BUTTON_POSITIVE);
        click(card, "selcli");
        assertTrue(next(card).isFinishing());
        back(h);
    }

    /** Header column 6 -> catalog -> for each item position: tap, plus (quantity 2), adken -> back here. */
    static void add(Activity h, int... items) throws Exception {
        tap(tbl()._hdr[6]);
        Activity c = next(h);
        ListView lv = ncatalog.mostCurrent._ulv.getObject();
        // Waits up to 500 rounds of 10 ms, about 5 seconds, idling between them, for the catalog
        // list to fill.
        for (int i = 0; i < 500 && lv.getCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        // Each position is selected, raised once with plus and added with adken, so rows follow
        // the order given and a repeated position adds a new row; positions 0, 1, 2 give P3, P1,
        // P2.
        for (int it : items) {
            lv.performItemClick(null, it, lv.getItemIdAtPosition(it));
            idle();
            click(c, "plus");
            click(c, "adken");
        }
        click(c, "backbtn");
        assertTrue(c.isFinishing());
        back(h);
    }

    /**
     * Columns are joined with ',' and each row ends in ';', so one row reads EZ,1,101; and no rows
     * give an empty string; it opens and closes its own connection.
     */
    static String query(String sql) {
        SQL db = db();
        Cursor c = db.ExecQuery(sql);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext())
            for (int i = 0; i < c.getColumnCount(); i++)
                sb.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
        c.close();
        db.Close();
        return sb.toString();
    }

    /** The designer script spans upnl and dpnl across the screen and puts dpnl at the bottom. */
    static void placedByScript(hazmana h) {
        assertEquals(h.layout.getWidth(), h._upnl.getWidth());
        assertEquals(h.layout.getHeight(), h._dpnl.getTop() + h._dpnl.getHeight());
    }

    @Test
    public void newOrderOnEmptyTableIsNumberedOne() throws Exception {
        hazmana h = open("hazmanot");
        assertNull(view(h, "label9")); // only the big layout has it
        placedByScript(h);
        // On the default layout the date field ends 5 pixels before the address field starts.
        assertEquals(view(h, "tari").getRight() + 5, view(h, "ktovet").getLeft());
        assertEquals(ORDER_HEADING + 1, text(h, "hazno"));
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
        assertTrue(texts(h, "tari", "shaa").matches(today + "\\|\\d\\d:\\d\\d"));
        assertEquals("7|סה'כ|↕ מק'ט|0", tbl()._hdr.length + "|" + tbl()._hdr[0].getText() + "|" + tbl()._hdr[6].getText() + "|" + tbl()._rows.getSize());
        assertFalse(h._unlock.getVisible());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void customerChosenFromTheListShowsOnTheBigLayout() throws Exception {
        hazmana h = open("hazmanot");
        assertNotNull(view(h, "label9"));
        placedByScript(h);
        assertEquals("%הנחה", tbl()._hdr[2].getText());
        // clinom's Sleep goes on through the main looper: the headers are set again only then
        Object header = tbl()._hdr[0];
        view(h, "clinom").performClick();
        assertSame(header, tbl()._hdr[0]);
        idle();
        assertNotSame(header, tbl()._hdr[0]);
        pick(h, 2);
        assertEquals("הלקוח 101|גדי מזרחי|הרצל 1|חיפה|3100|04-111|04-222|3|2.00",
                texts(h, "clinom", "cliname", "ktovet", "ir", "mikud", "phone", "fax", "mehiron", "disc"));
    }

    @Test
    public void linesAddedInTheCatalogShowWithTotals() throws Exception {
        hazmana h = open("hazmanot");
        // Customer 101 brings a 2% document discount and a 10% line discount on P1; with no
        // customer the next test finds P1 at 0%.
        choose(h, 2);
        add(h, 1, 2);
        // P1 is 2 × 50 less 10% = 90.00 and P2 is 2 × 20 = 40.00; the gross 130.00 less the
        // customer's 2% leaves 127.40 to pay.
        assertEquals("90.00|45.00|10.00|50.00|2.00|בורג|P1|", row(0));
        assertEquals("40.00|20.00|0.00|20.00|2.00|מסמר|P2|", row(1));
        assertEquals("130.00|127.40", texts(h, "bruto", "topay"));
    }

    @Test
    public void rowEditsThroughTheLinePanelWithTheLineDiscountAtMost80() throws Exception {
        hazmana h = open("hazmanot");
        add(h, 1, 2);
        tap(cells(0)[5]);
        assertEquals("true|בורג|2.00|50.00|0.00", h._datapnl.getVisible() + "|" + texts(h, "teur", "kamut", "mehir", "hanaha"));
        type(h, "kamut", "3");
        type(h, "hanaha", "80");
        // 80 is kept, but 80.5 leaves 80 in the field: the line discount stays at 80 or less.
        type(h, "hanaha", "80.5");
        assertEquals("80", text(h, "hanaha"));
        type(h, "hanaha", "10");
        click(h, "adken");
        // Quantity 3 at 50 less 10% gives net 45.00 and total 135.00, and adken hides the panel.
        assertEquals("false|135.00|45.00|10.00|50.00|3.00|בורג|P1|", h._datapnl.getVisible() + "|" + row(0));
        tap(cells(0)[5]);
        type(h, "kamut", "7");
        click(h, "batel");
        assertEquals(3, main._bsk.Tnu[0].Kamut, 0);
        tap(cells(1)[5]);
        pressBack(h);
        assertFalse(h._datapnl.getVisible() || h.isFinishing());
        tap(cells(1)[5]);
        // mohek asks first: negative keeps the panel and both rows, positive deletes row 1,
        // leaving one row and a 135.00 gross.
        answer(AlertDialog.BUTTON_NEGATIVE);
        click(h, "mohek");
        assertTrue(h._datapnl.getVisible() && tbl()._rows.getSize() == 2);
        answer(AlertDialog.BUTTON_POSITIVE);
        click(h, "mohek");
        assertEquals("1|1|135.00", main._bsk.Shurot + "|" + tbl()._rows.getSize() + "|" + texts(h, "bruto"));
    }

    @Test
    public void deleteInTheMiddleOfThreeThenAddTwo() throws Exception {
        hazmana h = open("hazmanot");
        // Rows P3, P1, P2; deleting the middle one leaves P3, P2, and adding 0 and 2 appends new
        // rows P3, P2 rather than merging.
        add(h, 0, 1, 2);
        tap(cells(1)[5]);
        answer(AlertDialog.BUTTON_POSITIVE);
        click(h, "mohek");
        add(h, 0, 2);
        String cats = "";
        for (int r = 0; r < tbl()._rows.getSize(); r++)
            cats += cells(r)[6].getText();
        assertEquals("P3P2P3P2", cats);
        for (int i = 4; i < main._bsk.Tnu.length; i++)
            main._bsk.Tnu[i].Cat = "Q" + i;
        main._bsk.Shurot = main._bsk.Tnu.length; // a full basket
        // Resumes the screen so its table shows the basket changed directly above; cells(198)
        // below relies on it.
        back(h);
        tap(cells(0)[5]);
        answer(AlertDialog.BUTTON_POSITIVE);
        click(h, "mohek");
        // With every slot from 4 up given Q4, Q5, … and the basket full, deleting row 0 moves all
        // later lines up one: the count drops by one, row 0 shows P2, row 198 shows Q199, and the
        // last slot still holds Q199.
        assertEquals(main._bsk.Tnu.length - 1 + "|P2|Q199|", main._bsk.Shurot + "|" + cells(0)[6].getText() + "|" + cells(198)[6].getText() + "|" + main._bsk.Tnu[199].Cat);
    }

    @Test
    public void documentDiscountAtMost90RecomputesTopayAndFieldsGoIntoTheBasket() throws Exception {
        hazmana h = open("hazmanot");
        add(h, 1);
        type(h, "disc", "90");
        // 95 is refused and 90 stays: the document discount is kept at 90 or less.
        type(h, "disc", "95");
        assertEquals("90", text(h, "disc"));
        type(h, "disc", "10");
        // P1 alone is 2 × 50 = 100 gross, so 10% off leaves 90.00 to pay.
        assertEquals("90.00|10.0", texts(h, "topay") + "|" + main._bsk.Disc);
        for (String f : new String[] {"cliname", "ktovet", "ir", "mikud", "phone", "fax", "remark"})
            type(h, f, f);
        main._basket b = main._bsk;
        assertEquals("cliname|ktovet|ir|mikud|phone|fax|remark", String.join("|", b.CliName, b.Ktovet, b.Ir, b.Mikud, b.Phone, b.Fax, b.Mark));
    }

    @Test
    public void saveIsRefusedWithoutCustomerOrLines() throws Exception {
        hazmana h = open("hazmanot");
        answer(AlertDialog.BUTTON_POSITIVE);
        click(h, "doit");
        assertEquals("יש לבחור לקוח לפני רישום התעודה", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        choose(h, 2);
        answer(AlertDialog.BUTTON_POSITIVE);
        click(h, "doit");
        assertEquals("לא ניתן להפיק תעודה ללא פריטים", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(h.isFinishing());
        assertEquals("0;", query("SELECT COUNT(*) FROM [תעודות]"));
        add(h, 2);
        SQL db = db();
        // The trigger aborts every insert into [תעודות], so the save fails at the database.
        db.ExecNonQuery("CREATE TRIGGER full BEFORE INSERT ON [תעודות] BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        answer(AlertDialog.BUTTON_POSITIVE);
        click(h, "doit");
        assertEquals("בעיה בזמן רישום התעודה - התעודה לא נרשמה", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The failed save leaves the screen open, the basket and table with their one row, and no
        // line rows written.
        assertEquals("false|1|1|0;", h.isFinishing() + "|" + main._bsk.Shurot + "|" + tbl()._rows.getSize() + "|" + query("SELECT COUNT(*) FROM [תנועות_תעודות]"));
        db.ExecNonQuery("DROP TRIGGER full");
        db.Close();
        click(h, "doit");
        assertTrue(h.isFinishing());
        assertEquals("EZ,1,101;", query("SELECT [סוג_מסמך],[מיספר_תעודה],[מס_לקוח] FROM [תעודות]"));
    }

    @Test
    public void savedOrderHoldsWhatTheScreenShowedAndReSaveReplaces() throws Exception {
        hazmana h = open("hazmanot");
        choose(h, 2);
        add(h, 0, 1, 2);
        tap(cells(1)[5]);
        // 12.345% on P1 (row 1) is stored as 12.35, with 50 × 12.345% = 6.1725 stored as 6.17 off
        // per unit and 43.83 net.
        type(h, "hanaha", "12.345");
        click(h, "adken");
        type(h, "remark", "דחוף");
        // The shown gross and to-pay values with the customer's 2% and its amount between them:
        // 2×8 + 2×43.83 + 2×20 = 143.66, 2% of it is 2.87, leaving 140.79.
        String shown = texts(h, "bruto", "topay").replace("|", ",2,2.87,");
        click(h, "doit");
        assertTrue(h.isFinishing());
        assertEquals("EZ,1,0,P3,אום,2,8,0,0,8;EZ,1,1,P1,בורג,2,50,12.35,6.17,43.83;EZ,1,2,P2,מסמר,2,20,0,0,20;",
                query("SELECT [סוג],[מספר_תעודה],[שורה],[מקט],[תאור],[כמות],[מחיר_יחידה],[אחוז_הנחה],[סכום_הנחה],[מחיר_נטו] FROM [תנועות_תעודות]"));
        assertEquals("EZ,1,101,גדי מזרחי,דחוף," + shown + ";", query("SELECT [סוג_מסמך],[מיספר_תעודה],[מס_לקוח],"
                + "[שם_לקוח],[הערה],[סכום_ברוטו],[אחוז_הנחה],[סכום_הנחה],[לתשלום] FROM [תעודות]"));

        h = reopen(h, "hazmanot");
        assertEquals(ORDER_HEADING + 2, text(h, "hazno"));
        click(h, "ahora");
        assertEquals("43.83", row(1).split("\\|")[1]);
        tap(cells(2)[5]);
        // Saving order 1 again with P2 at quantity 5 replaces it: one document, gross 16 + 87.66 +
        // 100 = 203.66, and still three lines.
        type(h, "kamut", "5");
        click(h, "adken");
        click(h, "doit");
        assertEquals("1,EZ,1,203.66;", query("SELECT COUNT(*),[סוג_מסמך],[מיספר_תעודה],[סכום_ברוטו] FROM [תעודות]"));
        assertEquals("3,5;", query("SELECT COUNT(*),MAX([כמות]) FROM [תנועות_תעודות]"));
    }

    @Test
    public void quoteSaveOpensTheMailPanelAndCancelClosesTheScreen() throws Exception {
        hazmana h = open("hazaot");
        assertEquals("הצעת מחיר מספר - 1", text(h, "hazno"));
        choose(h, 2);
        add(h, 2);
        // For a quote, doit stores the document and shows the mail panel rather than closing; P2
        // at 2 × 20 = 40 less 2% is stored as 39.2 to pay.
        click(h, "doit");
        assertTrue(h._ofmail.getVisible() && !h.isFinishing());
        back(h); // the user switches to another app and back
        assertTrue(h._ofmail.getVisible());
        click(h, "cancel");
        assertTrue(!h._ofmail.getVisible() && h.isFinishing());
        assertEquals("OF,1,101,39.2;", query("SELECT [סוג_מסמך],[מיספר_תעודה],[מס_לקוח],[לתשלום] FROM [תעודות]"));
        assertEquals("OF,P2;", query("SELECT [סוג],[מקט] FROM [תנועות_תעודות]"));
    }

    @Test
    public void browseStepsThroughSavedOrdersAndStopsAtTheEnds() throws Exception {
        hazmana h = open("hazmanot", DOCS, LINES, "INSERT INTO [תעודות] ([סוג_מסמך],[מיספר_תעודה],[מס_לקוח],[שם_לקוח]) VALUES ('EZ',4,104,'בני פרץ')");
        assertEquals(ORDER_HEADING + 5, text(h, "hazno"));
        click(h, "ahora");
        assertEquals(ORDER_HEADING + "4|בני פרץ|0|0", texts(h, "hazno", "cliname") + "|" + tbl()._rows.getSize() + "|" + main._bsk.Shurot);
        click(h, "ahora");
        assertEquals(ORDER_HEADING + "3|דנה לוי|16.00|8.00|0.00|8.00|2.00|אום|P3|", texts(h, "hazno", "cliname") + "|" + row(0));
        // Two steps back from 3 pass over quote 2 to order 1 and then stay there, at the oldest.
        click(h, "ahora");
        click(h, "ahora");
        assertEquals(ORDER_HEADING + "1|גדי מזרחי|40.00|20.00|0.00|20.00|2.00|מסמר|P2|", texts(h, "hazno", "cliname") + "|" + row(0));
        click(h, "kadima");
        // kadima from 1 passes over quote 2 as well.
        assertEquals(ORDER_HEADING + "3|דנה לוי|1", texts(h, "hazno", "cliname") + "|" + tbl()._rows.getSize());
        click(h, "kadima"); // a document without lines after one with lines
        // At order 4, the newest saved, this step stays put rather than moving on to the new
        // number.
        click(h, "kadima");
        assertEquals(ORDER_HEADING + "4|בני פרץ|0|0", texts(h, "hazno", "cliname") + "|" + tbl()._rows.getSize() + "|" + main._bsk.Shurot);
    }

    @Test
    public void clearStartsAFreshDocumentAndUnlockTogglesTheMark() throws Exception {
        hazmana h = open("hazmanot", DOCS, LINES);
        click(h, "ahora");
        assertTrue(h._unlock.getVisible());
        String sochen = "SELECT [סוכן] FROM [תעודות] WHERE [סוג_מסמך]='EZ' AND [מיספר_תעודה]=3";
        answer(AlertDialog.BUTTON_POSITIVE);
        // Confirming unlock marks the order, adding a suffix to the heading, changing the button
        // text and setting [סוכן] to 99; confirming again undoes all three, with 0.
        click(h, "unlock");
        assertEquals(ORDER_HEADING + "3  (שודר)|שחרר|99;", texts(h, "hazno", "unlock") + "|" + query(sochen));
        answer(AlertDialog.BUTTON_POSITIVE);
        click(h, "unlock");
        assertEquals(ORDER_HEADING + "3|סימון|0;", texts(h, "hazno", "unlock") + "|" + query(sochen));
        answer(AlertDialog.BUTTON_NEGATIVE);
        click(h, "clear");
        assertEquals("דנה לוי", text(h, "cliname"));
        answer(AlertDialog.BUTTON_POSITIVE);
        click(h, "clear");
        assertEquals(ORDER_HEADING + "4||0", texts(h, "hazno", "cliname") + "|" + tbl()._rows.getSize());
        assertFalse(h._unlock.getVisible());
    }

    @Test
    public void headersOneAndTwoSwitchTheHiddenColumnsForEveryScreen() throws Exception {
        hazmana h = open("hazmanot");
        add(h, 1);
        tap(tbl()._hdr[2]);
        // Header 2 sets main._hidecol and hides columns 2 and 3; header 1 clears it and hides
        // column 1 instead.
        assertEquals("true|1100111", main._hidecol + "|" + shown(cells(0)));
        tap(tbl()._hdr[1]);
        assertEquals("false|1011111", main._hidecol + "|" + shown(cells(0)));
        tap(tbl()._hdr[2]);
        pressBack(h);
        // main._hidecol is static, so the columns left hidden here are hidden on the quote screen
        // too, header row included.
        h = reopen(h, "hazaot");
        assertEquals("1100111", shown(tbl()._hdr));
    }

    @Test
    public void keyboardShowsForTheLinePanelAndItsHeightMovesTheBottomPanel() throws Exception {
        hazmana h = open("hazmanot");
        add(h, 1);
        tap(cells(0)[5]);
        InputMethodManager im = h.getSystemService(InputMethodManager.class);
        assertTrue(shadowOf(im).isSoftInputVisible());
        View root = h.getWindow().getDecorView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // Bottom panel top minus visible height; after the resize the new top must be this plus
        // 300, so the panel keeps its place above the visible bottom.
        int top = h._dpnl.getTop() - r.height();
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "+h300dp"); // the height the keyboard leaves visible
        ((ShadowViewRootImpl) Shadow.extract(root.getViewRootImpl())).callDispatchResized();
        idle();
        root.getWindowVisibleDisplayFrame(r);
        assertEquals(top + 300, h._dpnl.getTop());
        assertEquals(300, r.height());
        click(h, "batel");
        assertFalse(shadowOf(im).isSoftInputVisible());
    }
}
