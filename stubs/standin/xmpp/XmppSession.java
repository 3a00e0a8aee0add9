/* Stands in for the chat (XMPP) server: one client connection, its stream, its login and its stanzas. */
package standin.xmpp;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

class XmppSession implements Runnable {

    private static final AtomicLong IDS = new AtomicLong();
    private static final Pattern TO = Pattern.compile("\\sto\\s*=\\s*(['\"])(.*?)\\1");
    private static final String STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas";

    private final XmppServer server;
    private final Socket socket;
    private Reader in;
    private Writer out;
    private int depth;
    private String domain = XmppServer.DOMAIN;
    /** Local part the session logged in with; null before login. */
    String user;
    String fullJid;
    /** Set by the server once the session sent its available presence. */
    boolean available;

    XmppSession(XmppServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            String piece;
            while ((piece = next()) != null) {
                if (piece.startsWith("</")) {
                    send("</stream:stream>");
                    break;
                } else if (piece.startsWith("<stream:stream")) {
                    open(piece);
                } else {
                    handle(piece);
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (user != null) {
                server.closed(this);
            }
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    void send(String xml) {
        synchronized (this) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException e2) {
                    // already closed
                }
            }
        }
    }

    /** Next piece of the stream: its open tag, a whole stanza, its close tag, or null at the end. */
    private String next() throws IOException {
        StringBuilder stanza = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c != '<') {
                if (depth > 1) {
                    stanza.append((char) c);
                }
                continue;
            }
            String tag = readTag();
            if (tag.startsWith("<?") || tag.startsWith("<!")) {
                if (depth > 1) {
                    stanza.append(tag);
                }
            } else if (tag.startsWith("</")) {
                depth--;
                if (depth <= 0) {
                    return tag;
                }
                stanza.append(tag);
                if (depth == 1) {
                    return stanza.toString();
                }
            } else if (tag.endsWith("/>")) {
                stanza.append(tag);
                if (depth == 1) {
                    return stanza.toString();
                }
            } else {
                depth++;
                if (depth == 1) {
                    return tag;
                }
                stanza.append(tag);
            }
        }
        return null;
    }

    private String readTag() throws IOException {
        StringBuilder tag = new StringBuilder("<");
        int quote = 0;
        int c;
        while ((c = in.read()) != -1) {
            tag.append((char) c);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '>') {
                return tag.toString();
            }
        }
        throw new EOFException();
    }

    private void open(String tag) {
        Matcher m = TO.matcher(tag);
        if (m.find() && !m.group(2).isEmpty()) {
            domain = m.group(2);
        }
        // Only legacy iq-auth is offered, with no STARTTLS or SASL feature, unlike a standard XMPP
        // server under RFC 6120, which must offer SASL and normally TLS before accepting a login.
        send("<?xml version='1.0' encoding='UTF-8'?>"
                + "<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                + " from='" + esc(domain) + "' id='standin" + IDS.incrementAndGet() + "' version='1.0'>"
                + "<stream:features><auth xmlns='http://jabber.org/features/iq-auth'/></stream:features>");
    }

    private void handle(String xml) {
        Element e;
        try {
            e = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception ex) {
            // A stanza that does not parse is silently dropped and the stream stays open, whereas
            // a standard XMPP server answers malformed XML with a not-well-formed stream error and
            // closes the stream.
            return;
        }
        if (e.getTagName().equals("iq")) {
            iq(e);
        } else if (user == null) {
            return;
        } else if (e.getTagName().equals("message")) {
            message(e);
        } else if (e.getTagName().equals("presence")) {
            presence(e);
        }
    }

    private void iq(Element iq) {
        String type = iq.getAttribute("type");
        if (!type.equals("get") && !type.equals("set")) {
            return;
        }
        Element q = firstChild(iq, null);
        String ns = q == null ? "" : q.getAttribute("xmlns");
        if (ns.equals("jabber:iq:auth")) {
            auth(iq, q, type);
            return;
        }
        if (user == null) {
            error(iq, "auth", "401", "not-authorized");
            return;
        }
        String node = q.getAttribute("node").isEmpty() ? "" : " node='" + esc(q.getAttribute("node")) + "'";
        switch (ns) {
            case "jabber:iq:roster":
                // The roster is always empty and a roster set is acknowledged without storing
                // anything, whereas a real server keeps each user's roster and pushes changes back
                // to the client.
                reply(iq, type.equals("get") ? "<query xmlns='jabber:iq:roster'/>" : "");
                break;
            case "http://jabber.org/protocol/disco#info":
                String identity = iq.getAttribute("to").contains("@")
                        ? "<identity category='account' type='registered'/>"
                        : "<identity category='server' type='im' name='chat stand-in'/>";
                reply(iq, "<query xmlns='http://jabber.org/protocol/disco#info'" + node + ">" + identity
                        + "<feature var='http://jabber.org/protocol/disco#info'/>"
                        + "<feature var='http://jabber.org/protocol/disco#items'/>"
                        + "<feature var='jabber:iq:auth'/><feature var='jabber:iq:roster'/></query>");
                break;
            case "http://jabber.org/protocol/disco#items":
                reply(iq, "<query xmlns='http://jabber.org/protocol/disco#items'" + node + "/>");
                break;
            case "urn:ietf:params:xml:ns:xmpp-session":
                reply(iq, "");
                break;
            default:
                error(iq, "cancel", "503", "service-unavailable");
        }
    }

    /** jabber:iq:auth: any user name, the shared password in plain text. */
    private void auth(Element iq, Element q, String type) {
        String username = text(q, "username");
        if (type.equals("get")) {
            reply(iq, "<query xmlns='jabber:iq:auth'><username>" + esc(username)
                    + "</username><password/><resource/></query>");
            return;
        }
        if (user != null || username.isEmpty() || !XmppServer.PASSWORD.equals(text(q, "password"))) {
            error(iq, "auth", "401", "not-authorized");
            return;
        }
        String resource = text(q, "resource");
        user = username;
        fullJid = username + "@" + domain + "/" + (resource.isEmpty() ? "standin" : resource);
        server.loggedIn(this);
        reply(iq, "");
    }

    private void presence(Element p) {
        // Presence addressed to someone is ignored outright, so directed presence and subscription
        // requests are never routed, unlike a real server, which delivers them to the addressee;
        // only broadcast available or unavailable presence has an effect here.
        if (!p.getAttribute("to").isEmpty()) {
            return;
        }
        String type = p.getAttribute("type");
        if (type.isEmpty() || type.equals("available")) {
            server.available(this, true);
        } else if (type.equals("unavailable")) {
            server.available(this, false);
        }
    }

    private void message(Element m) {
        if (m.getAttribute("type").equals("error")) {
            return;
        }
        String to = m.getAttribute("to");
        int at = to.indexOf('@');
        m.setAttribute("from", fullJid);
        Element body = firstChild(m, "body");
        server.route(new RoutedMessage(fullJid, to, at > 0 ? to.substring(0, at) : null,
                m.getAttribute("type"), body == null ? null : body.getTextContent(), xml(m)));
    }

    private void reply(Element iq, String child) {
        String from = iq.getAttribute("to");
        send("<iq type='result' id='" + esc(iq.getAttribute("id")) + "'"
                + (from.isEmpty() ? "" : " from='" + esc(from) + "'")
                + (fullJid == null ? "" : " to='" + esc(fullJid) + "'")
                + (child.isEmpty() ? "/>" : ">" + child + "</iq>"));
    }

    private void error(Element iq, String type, String code, String condition) {
        String from = iq.getAttribute("to");
        send("<iq type='error' id='" + esc(iq.getAttribute("id")) + "'"
                + (from.isEmpty() ? "" : " from='" + esc(from) + "'")
                + (fullJid == null ? "" : " to='" + esc(fullJid) + "'")
                + "><error code='" + code + "' type='" + type + "'><" + condition + " xmlns='" + STANZAS
                + "'/></error></iq>");
    }

    private static Element firstChild(Element e, String name) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || ((Element) n).getTagName().equals(name))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element e, String name) {
        Element c = firstChild(e, name);
        return c == null ? "" : c.getTextContent();
    }

    private static String xml(Element e) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(e), new StreamResult(w));
            return w.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
