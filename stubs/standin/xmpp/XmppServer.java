/* Stands in for the chat (XMPP) server on 127.0.0.1:7222 (jabber:iq:auth with the one shared password, no TLS, no SASL). */
package standin.xmpp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmppServer {

    /** The password every account logs in with. */
    public static final String PASSWORD = "YOUR_XMPP_PASSWORD";
    public static final String DOMAIN = "imservice.example";

    private static XmppServer instance;

    private final ServerSocket serverSocket;
    /** Logged-in sessions by user (local part). */
    private final Map<String, List<XmppSession>> sessions = new HashMap<>();
    /** Messages waiting for their user to come online, by user. */
    private final Map<String, List<RoutedMessage>> kept = new HashMap<>();
    private final List<RoutedMessage> messages = new ArrayList<>();

    private XmppServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(this::acceptLoop, "xmpp-standin-accept");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server once (port from system property standin.xmpp.port, default 7222). */
    public static synchronized XmppServer start() {
        if (instance == null) {
            try {
                instance = new XmppServer(Integer.getInteger("standin.xmpp.port", 7222));
            } catch (IOException e) {
                throw new IllegalStateException("xmpp stand-in cannot listen", e);
            }
        }
        return instance;
    }

    public static synchronized XmppServer get() {
        return instance;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** True while the user has a logged-in session. */
    public synchronized boolean isOnline(String user) {
        List<XmppSession> list = sessions.get(user);
        return list != null && !list.isEmpty();
    }

    /** Every message routed so far, delivered or kept, oldest first. */
    public synchronized List<RoutedMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                Thread t = new Thread(new XmppSession(this, s), "xmpp-standin-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // keep accepting
            }
        }
    }

    synchronized void loggedIn(XmppSession session) {
        sessions.computeIfAbsent(session.user, k -> new ArrayList<>()).add(session);
    }

    /** Available or unavailable presence; becoming available hands the session what was kept for its user. */
    synchronized void available(XmppSession session, boolean available) {
        session.available = available;
        if (!available) {
            return;
        }
        List<RoutedMessage> list = kept.remove(session.user);
        if (list != null) {
            for (RoutedMessage m : list) {
                session.send(m.xml);
                m.setDelivered();
            }
        }
    }

    synchronized void closed(XmppSession session) {
        List<XmppSession> list = sessions.get(session.user);
        if (list != null) {
            list.remove(session);
            if (list.isEmpty()) {
                sessions.remove(session.user);
            }
        }
    }

    /** Sends the message to the available sessions of its user, or keeps it. */
    synchronized void route(RoutedMessage m) {
        messages.add(m);
        if (m.toUser == null) {
            return;
        }
        boolean sent = false;
        // Only the user part of the address counts: every available session of that user gets the
        // message, ignoring resource and priority, unlike RFC 6121 routing.
        List<XmppSession> list = sessions.get(m.toUser);
        if (list != null) {
            for (XmppSession s : list) {
                if (s.available) {
                    s.send(m.xml);
                    sent = true;
                }
            }
        }
        if (sent) {
            m.setDelivered();
        } else {
            // Kept whatever its type, whereas RFC 6121 offline storage covers only normal and chat
            // messages.
            kept.computeIfAbsent(m.toUser, k -> new ArrayList<>()).add(m);
        }
    }
}
