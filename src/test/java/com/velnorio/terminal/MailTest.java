/*
 * Robolectric tests of mailing a saved quote to a GreenMail SMTP server started on this machine
 * for each test. Settings are typed on the screen the menu's shidur button opens and saved to the
 * xmit.setting map file; savedQuote then makes a quote for customer 101 with one line written
 * straight into main._bsk, saves it and types a recipient on the mail panel. Tests check the
 * delivered subject, recipient and HTML body, the messages for a wrong port or sender, and that a
 * refused login still closes the screen with a failure toast.
 */
package com.velnorio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

@RunWith(RobolectricTestRunner.class)
public class MailTest extends AppTest {
    /** A mail server on this machine, reached through the mail settings. */
    GreenMail server;

    /**
     * A new server for each test, so received messages hold only that test's mail.
     */
    @Before
    public void startServer() {
        // Standard SMTP port and a single account; the user and password typed in the settings
        // must match it for mail to get through.
        server = new GreenMail(new ServerSetup(ServerSetup.PORT_SMTP, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
                .withConfiguration(GreenMailConfiguration.aConfig().withUser("agent@example.com", "agent", "secret"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static final String[] FIELDS = {"mailsrvr", "mailport", "mailuser", "mailpass", "mailsender", "usrname", "pratim"};

    /** Types the mail settings on the settings screen and saves them. */
    static void settings(main m, String... values) throws Exception {
        click(m, "shidur");
        Activity t = next(m);
        for (int i = 0; i < FIELDS.length; i++)
            ((EditText) view(t, FIELDS[i])).setText(values[i]);
        click(t, "save");
        click(t, "back");
        assertTrue(t.isFinishing());
    }

    static void settings(main m, String port, String sender) throws Exception {
        // Server, user and password always match the test server; only port and sender vary, and
        // the details text has a line break the mail shows as <br>.
        settings(m, "127.0.0.1", port, "agent", "secret", sender, "סוכן א", "טל 050\nחיפה");
    }

    /** A quote for customer 101 with one line, saved, its recipient typed on the mail panel. */
    static hazmana savedQuote(main m) throws Exception {
        click(m, "hazaot");
        hazmana hz = (hazmana) next(m);
        click(hz, "clinom");
        Activity idx = next(hz);
        CustomersTest.tap(idx, 2);
        Activity card = next(idx);
        // Declines the question selcli asks, where DocumentTest's pick accepts it.
        answer(AlertDialog.BUTTON_NEGATIVE);
        click(card, "selcli");
        next(card);
        // The line bypasses the catalog: quantity 3 at 50 with 10% off, net 45, which the mail
        // shows with a 135.00 total; back(hz) then resumes the screen before doit.
        main._bsk.Shurot = 1;
        main._bsk.Tnu[0].Cat = "P1";
        main._bsk.Tnu[0].Teur = "בורג";
        main._bsk.Tnu[0].Kamut = 3;
        main._bsk.Tnu[0].Price = 50;
        main._bsk.Tnu[0].Disc = 10;
        main._bsk.Tnu[0].Net = 45;
        back(hz);
        click(hz, "doit");
        assertTrue(view(hz, "mailpnl").isShown());
        ((EditText) view(hz, "mailtxt")).setText("customer@example.com");
        return hz;
    }

    /**
     * Polls up to 500 times at 20 ms, about 10 seconds, for the send to close the screen; it
     * returns quietly on timeout, so callers assert isFinishing.
     */
    static void waitUntilClosed(Activity a) throws Exception {
        for (int i = 0; i < 500 && !a.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void settingsAreSavedAndShownAgain() throws Exception {
        main m = launchWithData();
        settings(m, "127.0.0.1", "25", "agent", "secret", "agent@example.com", "סוכן א", "שורה 1\nשורה 2");
        // Stored in internal storage keyed by field name, the details' line break kept.
        Map saved = Common.File.ReadMap(Common.File.getDirInternal(), "xmit.setting");
        assertEquals("25", saved.Get("mailport"));
        assertEquals("שורה 1\nשורה 2", saved.Get("pratim"));
        click(m, "shidur");
        Activity t = next(m);
        assertEquals("127.0.0.1", text(t, "mailsrvr"));
        assertEquals("agent@example.com", text(t, "mailsender"));
    }

    @Test
    public void quoteIsMailedToTheCustomer() throws Exception {
        main m = launchWithData();
        settings(m, "25", "agent@example.com");
        hazmana hz = savedQuote(m);
        click(hz, "send");
        waitUntilClosed(hz);
        assertTrue(hz.isFinishing());
        assertEquals("משלוח הדואר התבצע בהצלחה", ShadowToast.getTextOfLatestToast());
        MimeMessage[] mails = server.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("הצעת מחיר מספר - 1", mails[0].getSubject());
        assertEquals("customer@example.com", mails[0].getAllRecipients()[0].toString());
        // Line ends are normalised to \n before matching.
        String html = ((String) mails[0].getContent()).replace("\r\n", "\n");
        assertTrue(html.contains("101  גדי מזרחי"));
        // Cells per line: catalog number, description, quantity, price, discount %, net, and total
        // 3 × 45 = 135.00.
        assertTrue(html.contains("<td>P1</td>\n<td>בורג</td>\n<td>3.00</td>\n<td>50.00</td>\n<td>10.00</td>\n<td>45.00</td>\n<td>135.00</td>"));
        assertTrue(html.contains("טל 050<br>חיפה"));
        assertTrue(html.endsWith("</body></html>"));
        SQL db = db();
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(db.ExecQuery("SELECT * FROM [תעודות] WHERE [סוג_מסמך] = 'OF'"));
        assertEquals(1, c.getRowCount());
        c.Close();
        db.Close();
    }

    @Test
    public void wrongSettingsStopAtTheirMessage() throws Exception {
        main m = launchWithData();
        // Port 2525, where the server does not listen, gives the wrong-port message; a sender in
        // other letter case, or none, gives the invalid-sender message.
        String[][] cases = {{"2525", "agent@example.com", "מיספר יציאה שגוי"},
                {"25", "Agent@Example.com", "כתובת השולח אינה כתובת חוקית"}, {"25", "", "כתובת השולח אינה כתובת חוקית"}};
        for (String[] c : cases) {
            settings(m, c[0], c[1]);
            hazmana hz = savedQuote(m);
            answer(AlertDialog.BUTTON_POSITIVE);
            click(hz, "send");
            assertEquals(c[2], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(hz.isFinishing());
            click(hz, "cancel");
            assertTrue(hz.isFinishing());
        }
        assertEquals(0, server.getReceivedMessages().length);
    }

    @Test
    public void refusedMailStillClosesTheDocument() throws Exception {
        main m = launchWithData();
        settings(m, "127.0.0.1", "25", "agent", "wrong", "agent@example.com", "", "");
        hazmana hz = savedQuote(m);
        click(hz, "send");
        waitUntilClosed(hz);
        assertTrue(hz.isFinishing());
        // The failure shows only as a toast: the screen still closes and the basket is emptied.
        assertEquals("!!!  - בדוק הגדרות משלוח הדואר נכשל !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main._bsk.Shurot);
    }
}
