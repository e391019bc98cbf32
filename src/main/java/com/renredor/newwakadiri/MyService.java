/*
 * Runs a repeating timer on the main thread. Each start cancels any pending tick and schedules a
 * new one INTERVAL milliseconds ahead; each tick clicks the chat's refresh view when one exists
 * and then reschedules itself. onDestroy cancels the chain.
 */
package com.renredor.newwakadiri;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/** While the chat is open, taps its refresh area every few seconds so that new messages show. */
public class MyService extends Service {
    static final long INTERVAL = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (MessageActivity.lnNews != null) MessageActivity.lnNews.performClick();
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending tick first keeps repeated starts from stacking several ticking
        // chains.
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, INTERVAL);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(refresh);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
