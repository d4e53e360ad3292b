// Stand-in for the B4A Net add-on library, its SMTP object (not the original library): written from this project's calls.
package anywheresoftware.b4a.net;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/** Sends one mail at a time through Jakarta Mail and raises eventName_MessageSent(success). */
public class SMTPWrapper {
    private static final String TIMEOUT_MS = "10000";

    private String server;
    private int port;
    private String user;
    private String password;
    private String eventName;
    private boolean startTLS;
    private boolean useSSL;
    private boolean htmlBody;
    private String subject = "";
    private String body = "";
    private final List to = new List();
    public String Sender = "";

    public void Initialize(String server, int port, String user, String password, String eventName) {
        this.server = server;
        this.port = port;
        this.user = user;
        this.password = password;
        this.eventName = eventName.toLowerCase(BA.cul);
        startTLS = false;
        useSSL = false;
        htmlBody = false;
        to.Initialize();
    }

    public void setStartTLSMode(boolean value) {
        startTLS = value;
    }

    public void setUseSSL(boolean value) {
        useSSL = value;
    }

    public List getTo() {
        return to;
    }

    public void setSubject(String value) {
        subject = value;
    }

    public void setBody(String value) {
        body = value;
    }

    public void setHtmlBody(boolean value) {
        htmlBody = value;
    }

    /** Sends on a background thread; the To list is empty again for the next message. */
    public void Send(final BA ba) {
        final Properties props = new Properties();
        props.put("mail.smtp.host", server);
        props.put("mail.smtp.port", String.valueOf(port));
        props.put("mail.smtp.connectiontimeout", TIMEOUT_MS);
        props.put("mail.smtp.timeout", TIMEOUT_MS);
        props.put("mail.smtp.writetimeout", TIMEOUT_MS);
        final boolean auth = user != null && user.length() > 0;
        props.put("mail.smtp.auth", String.valueOf(auth));
        if (startTLS) {
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.starttls.required", "true");
        }
        if (useSSL)
            props.put("mail.smtp.ssl.enable", "true");
        final java.util.List<Object> recipients = new ArrayList<Object>(to.getObject());
        // Only the To list is emptied here, so the subject, body and HTML setting stay set for the
        // next Send. The Net library's SMTP clears the message fields after each Send.
        to.getObject().clear();
        final String from = Sender, subj = subject, text = body, host = server, u = user, p = password;
        final int prt = port;
        final boolean html = htmlBody;
        final String event = eventName + "_messagesent";
        Thread t = new Thread(new Runnable() {
            public void run() {
                boolean success = false;
                try {
                    Session session = Session.getInstance(props);
                    MimeMessage msg = new MimeMessage(session);
                    msg.setFrom(new InternetAddress(from));
                    for (Object r : recipients)
                        msg.addRecipients(Message.RecipientType.TO, InternetAddress.parse(String.valueOf(r)));
                    msg.setSubject(subj, "UTF-8");
                    msg.setText(text, "UTF-8", html ? "html" : "plain");
                    msg.setSentDate(new Date());
                    msg.saveChanges();
                    Transport transport = session.getTransport("smtp");
                    try {
                        transport.connect(host, prt, auth ? u : null, auth ? p : null);
                        transport.sendMessage(msg, msg.getAllRecipients());
                    } finally {
                        transport.close();
                    }
                    success = true;
                } catch (Exception e) {
                    Log.e("B4A", "SMTP send failed", e);
                }
                ba.raiseEventFromDifferentThread(SMTPWrapper.this, null, 0, event, false, new Object[]{success});
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
