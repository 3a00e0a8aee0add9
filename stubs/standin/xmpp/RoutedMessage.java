/* Stands in for the chat (XMPP) server: one <message> the server routed, kept for tests to look at. */
package standin.xmpp;

public class RoutedMessage {

    /** Full address of the sender, as stamped by the server. */
    public final String from;
    /** Address the sender wrote. */
    public final String to;
    /** Local part of {@link #to}: the user the message is for (null when the address has none). */
    public final String toUser;
    public final String type;
    public final String body;
    /** The stanza as it is (or will be) handed to the receiver. */
    final String xml;
    private volatile boolean delivered;

    RoutedMessage(String from, String to, String toUser, String type, String body, String xml) {
        this.from = from;
        this.to = to;
        this.toUser = toUser;
        this.type = type;
        this.body = body;
        this.xml = xml;
    }

    /** True once a session of {@link #toUser} got it; false while the server keeps it. */
    public boolean isDelivered() {
        return delivered;
    }

    void setDelivered() {
        delivered = true;
    }

    @Override
    public String toString() {
        return from + " -> " + to + (delivered ? "" : " (kept)") + ": " + body;
    }
}
