/*
 * Logs Smack connection events and, on a normal close or a close whose error message is exactly
 * the stream conflict text, asks the MXmppConnManager singleton to close and log in again with the
 * context given at construction. Any other error and the reconnect callbacks do nothing.
 */
package com.dradano.im.controller.connection;

import android.content.Context;
import android.util.Log;

import org.jivesoftware.smack.ConnectionListener;

public class ReConnectionListener implements ConnectionListener {
    public static String TAG = ReConnectionListener.class.getName();
    private Context context;

    public ReConnectionListener(Context context) {
        this.context = context;
    }

    @Override
    public void connectionClosed() {
        Log.d(TAG,"connectionClosed");
        MXmppConnManager.getInstance().closeConnection();
        MXmppConnManager.getInstance().login(context);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
    	 Log.d(TAG,"connectionClosedOnError");
    	 // Calling equals on the literal also handles an exception without a message.
    	 if("stream:error (conflict)".equals(e.getMessage())){
    		 MXmppConnManager.getInstance().closeConnection();
    		 MXmppConnManager.getInstance().login(context);
    	 }
    }

    @Override
    public void reconnectingIn(int i) {
    }

    @Override
    public void reconnectionSuccessful() {
    }

    @Override
    public void reconnectionFailed(Exception exception) {
    }
}
