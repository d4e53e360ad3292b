package com.velnorio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.LabelWrapper;

@RunWith(RobolectricTestRunner.class)
public class CustomersTest extends AppTest {
    static Activity openIndex() throws Exception {
        main m = launchWithData();
        click(m, "clients");
        // next starts the index screen requested by the clients click.
        return next(m);
    }

    static ListView list(Activity idx) {
        return (ListView) view(idx, "lv");
    }

    static String values(Activity idx) {
        StringBuilder sb = new StringBuilder();
        // Adapter items are customer numbers, so the result lists customers in the list's order.
        for (int i = 0; i < list(idx).getAdapter().getCount(); i++)
            sb.append(list(idx).getAdapter().getItem(i)).append(' ');
        return sb.toString().trim();
    }

    static void tap(Activity idx, int position) {
        ListView lv = list(idx);
        // Unlike the catalog's tap, a real row view built by getView is passed.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        idle();
    }

    /** Opens the card of customer 101 (third by name). */
    static tnuot openCard() throws Exception {
        return openCard(launchWithData());
    }

    static tnuot openCard(main m) throws Exception {
        click(m, "clients");
        Activity idx = next(m);
        tap(idx, 2);
        return (tnuot) next(idx);
    }

    static String cell(int col, int row) {
        // col picks the label within the row's LabelWrapper array.
        return ((LabelWrapper[]) tnuot.mostCurrent._tbl._rows.Get(row))[col].getText();
    }

    static void headerTap(int col) {
        tnuot.mostCurrent._tbl._hdr[col].getObject().performClick();
        idle();
    }

    @Test
    public void listShowsCustomersByNameAndTypingMovesIt() throws Exception {
        Activity idx = openIndex();
        // Sorting by name gives the order 102, 104, 101, 103.
        assertEquals("102 104 101 103", values(idx));
        assertEquals("102 - אבי כהן", ((android.widget.TextView) list(idx).getAdapter().getView(0, null, list(idx))).getText().toString());
        ((EditText) view(idx, "searchcli")).setText("ד");
        // Typing a name's first letter selects that customer: 103 at position 3, then 104 at 1.
        assertEquals(3, list(idx).getSelectedItemPosition());
        ((EditText) view(idx, "searchcli")).setText("ב");
        assertEquals(1, list(idx).getSelectedItemPosition());
        click(idx, "backbtn");
        assertTrue(idx.isFinishing());
    }

    @Test
    public void filterPanelFiltersByEachFieldAndKeepsTheListWithoutMatch() throws Exception {
        Activity idx = openIndex();
        click(idx, "searchbtn");
        assertTrue(view(idx, "fpanel").isShown());
        assertFalse(view(idx, "searchcli").isEnabled());
        ((EditText) view(idx, "ir")).setText("חיפה");
        click(idx, "srch2");
        // The city filter keeps 104 and 101 in name order, closes the panel and re-enables typing.
        assertEquals("104 101", values(idx));
        assertFalse(view(idx, "fpanel").isShown());
        assertTrue(view(idx, "searchcli").isEnabled());
        // Each row holds: field, filter button, value and expected customers; agent 5 matches 101
        // and 103.
        String[][] filters = {{"shem", "srch1", "לוי", "103"}, {"phone", "srch3", "02-", "102"}, {"sochen", "srch4", "5", "101 103"}};
        for (String[] f : filters) {
            click(idx, "searchbtn");
            ((EditText) view(idx, f[0])).setText(f[2]);
            click(idx, f[1]);
            assertEquals(f[0], f[3], values(idx));
        }
        click(idx, "searchbtn");
        ((EditText) view(idx, "shem")).setText("אין כזה");
        // Queued before srch1 to answer the no-match box. The list keeps the previous result.
        answer(AlertDialog.BUTTON_POSITIVE);
        click(idx, "srch1");
        assertEquals("101 103", values(idx));
        click(idx, "searchbtn");
        click(idx, "clearbtn");
        assertEquals("102 104 101 103", values(idx));
        assertEquals("", text(idx, "shem"));
        click(idx, "searchbtn");
        // The back key while the panel shows closes it without leaving the screen.
        idx.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(view(idx, "fpanel").isShown());
        assertFalse(idx.isFinishing());
        click(idx, "searchbtn");
        click(idx, "siumbtn");
        assertFalse(view(idx, "fpanel").isShown());
    }

    @Test
    public void tappingACustomerOpensItsCard() throws Exception {
        tnuot card = openCard();
        // The tap stores the customer number as text before the card starts.
        assertEquals("101", index._curcat);
        assertEquals("גדי מזרחי", text(card, "cliname"));
        // Address, city and zip are joined by commas. The balance 1234.5 shows with a thousands
        // separator.
        assertEquals("הרצל 1, חיפה, 3100", text(card, "ktovet"));
        assertEquals("04-111    נייד : 050-111    פקס : 04-222", text(card, "phones"));
        assertEquals("5              מחירון : 3", text(card, "agent"));
        assertEquals("gadi@example.com|לקוח ותיק", text(card, "mail") + "|" + text(card, "remark"));
        assertTrue(text(card, "itra").startsWith("1,234.5 "));
        click(card, "goback");
        assertTrue(card.isFinishing());
    }

    @Test
    public void cardShowsLedgerStockAndPaymentsSortedByHeader() throws Exception {
        tnuot card = openCard();
        click(card, "showtnuot");
        // by registration date: debit 100, credit 30, debit 50 with the running balance
        assertEquals(3, tnuot.mostCurrent._tbl._rows.getSize());
        // Column 0 is the running balance: 100, then 100 - 30 = 70, then 70 + 50 = 120. Column 1
        // is empty on a row with no credit.
        assertEquals("100.00 70.00 120.00", cell(0, 0) + " " + cell(0, 1) + " " + cell(0, 2));
        assertEquals("", cell(1, 0));
        assertEquals("30.00", cell(1, 1));
        assertEquals("04-01-26", cell(6, 0));
        headerTap(4); // value date
        assertEquals("05-01-26", cell(4, 0));
        headerTap(5); // reference
        // Sorting by reference ascends, so R1 comes after A1 and A2.
        assertEquals("R1", cell(5, 2));
        // 101's two stock rows; sorting by quantity puts P2's 0 before P1's 2.
        click(card, "kniot");
        assertEquals(2, tnuot.mostCurrent._tbl._rows.getSize());
        assertEquals("20.00 בורג", cell(0, 0) + " " + cell(3, 0));
        assertEquals("50.00 מסמר", cell(0, 1) + " " + cell(3, 1));
        headerTap(2); // quantity
        assertEquals("מסמר", cell(3, 0));
        // A1 for 100 less 40 leaves 60, and A2 for 50 less 50 leaves 0. The receipt and 102's row
        // are not listed. Sorting by amount puts A2 first, with its total of 50.
        click(card, "ptuhim");
        assertEquals(2, tnuot.mostCurrent._tbl._rows.getSize());
        assertEquals("60.00 40.00 100.00", cell(0, 0) + " " + cell(1, 0) + " " + cell(2, 0));
        headerTap(0); // amount
        assertEquals("50.00", cell(2, 0));
    }

    @Test
    public void selectingTheCustomerFillsTheBasketAndRecalculatesOnYes() throws Exception {
        main m = launchWithData();
        tnuot card = openCard(m);
        // A line at P1 with price 50 and net 50 gives the recalculation prompt something to
        // change.
        main._bsk.Shurot = 1;
        main._bsk.Tnu[0].Cat = "P1";
        main._bsk.Tnu[0].Price = 50;
        main._bsk.Tnu[0].Net = 50;
        // No still copies the customer and fixed discount 2, but keeps price list 0 and the line
        // unchanged.
        answer(AlertDialog.BUTTON_NEGATIVE);
        click(card, "selcli");
        assertEquals(101, main._bsk.CliNo);
        assertEquals("גדי מזרחי", main._bsk.CliName);
        assertEquals(2f, main._bsk.Disc, 0);
        assertEquals(0, main._bsk.Mhiron);
        assertEquals(50f, main._bsk.Tnu[0].Net, 0);
        assertTrue(card.isFinishing());
        // _buzy stays true until the index screen the card started runs and finishes itself.
        assertTrue(main._buzy);
        Activity idx = next(card);
        assertTrue(idx instanceof index);
        assertTrue(idx.isFinishing());
        assertFalse(main._buzy);

        card = openCard(m);
        // Yes takes list 3 and reprices the line: 10 percent off 50 gives 45.
        answer(AlertDialog.BUTTON_POSITIVE);
        click(card, "selcli");
        assertEquals(3, main._bsk.Mhiron);
        assertEquals(10f, main._bsk.Tnu[0].Disc, 0);
        assertEquals(45f, main._bsk.Tnu[0].Net, 0);
    }

    @Test
    public void priceListRulesOfRecalculation() throws Exception {
        openCard();
        // P3 has no list-3 row and keeps 8. List 105 prices from list 5: P1's net 40 is 20 percent
        // off 50, and P2's net row of 0 gives 0.
        Object[][] cases = {
            // list, customer, item, price -> disc, net
            {0, 101L, "P1", 50.0, 0f, 50f},
            {3, 0L, "P1", 50.0, 0f, 50f},
            {3, 101L, "P1", 50.0, 10f, 45f},
            {3, 101L, "P3", 8.0, 0f, 8f},
            {99, 104L, "P1", 50.0, 25f, 37.5f},
            {105, 103L, "P1", 50.0, 20f, 40f},
            {105, 103L, "P2", 20.0, 0f, 0f},
        };
        for (Object[] c : cases) {
            main._bsk.Mhiron = (Integer) c[0];
            main._bsk.CliNo = (Long) c[1];
            main._bsk.Tnu[0].Cat = (String) c[2];
            main._bsk.Tnu[0].Price = (Double) c[3];
            // Net is preset to -1 so a case that leaves the line untouched fails.
            main._bsk.Tnu[0].Net = -1;
            // Reprices the basket line at the given index in place, from main._bsk's price list
            // and customer.
            tnuot._calc_price(0);
            assertEquals(java.util.Arrays.toString(c), (Float) c[4], main._bsk.Tnu[0].Disc, 0.001);
            assertEquals(java.util.Arrays.toString(c), (Float) c[5], main._bsk.Tnu[0].Net, 0.001);
        }
    }
}
