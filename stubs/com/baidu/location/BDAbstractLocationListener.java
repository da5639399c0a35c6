// Stand-in for Baidu's BDAbstractLocationListener (not served by any registry): only the members this app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** Runs on the main thread with the fix. */
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
