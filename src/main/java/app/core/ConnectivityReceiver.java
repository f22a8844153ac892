/*
 * Calls NetworkHelper.refreshState when a broadcast's action equals the string CryptoUtil.decode
 * yields for its constant; every other action is ignored.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (CryptoUtil.decode("WYW5kcm9pZC5uZXQuY29ubi5DT05ORUNUSVZJVFlfQ0hBTkdF").equals(intent.getAction())) {
            NetworkHelper.refreshState();
        }
    }
}
