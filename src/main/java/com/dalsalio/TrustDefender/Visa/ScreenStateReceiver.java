package com.dalsalio.TrustDefender.Visa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * This class implements a receiver that is installed to watch for state changes to
 * the screen.  The intent here is that once the screen is off, the app is generally not
 * going to do any more profiling unless the screen is on.
 */
final class ScreenStateReceiver extends BroadcastReceiver
{
    final ProfilingController profiler;

    ScreenStateReceiver(ProfilingController profiler)
    {
        this.profiler = profiler;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Screen off does not block profiling at once. A timer blocks it after blockDelaySeconds
        // unless the screen comes back on first.
        if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
        {
            profiler.screenOn = false;
            new StringBuilder("Screen is off, any future profiling will be blocked after ").append(profiler.blockDelaySeconds)
                    .append(" seconds.");
            ErrorReporter.debug();

            // Any earlier timer is cancelled before scheduling, so repeated screen-off events
            // restart the delay instead of stacking blocks.
            if(profiler.blockTimer != null)
            {
                profiler.blockTimer.cancel();
            }

            profiler.blockTimer = new Timer();
            TimerTask task = new TimerTask()
            {
                @Override
                public final void run()
                {
                    synchronized (ScreenStateReceiver.this)
                    {
                        // Checked again when the timer fires, because the screen may have turned
                        // on during the delay.
                        if (!profiler.screenOn)
                        {
                            profiler.profilingEnabled = false;
                            profiler.refresh(true);
                        }
                    }
                }
            };

            // Example: a blockDelaySeconds of 30 runs the task 30000 ms later.
            profiler.blockTimer.schedule(task, TimeUnit.SECONDS.toMillis(profiler.blockDelaySeconds));
        }
        else if(Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
        {
            // Screen on re-enables profiling immediately and drops any pending block.
            synchronized (this)
            {
                profiler.screenOn = true;
                profiler.profilingEnabled = true;

                if (profiler.blockTimer != null)
                {
                    profiler.blockTimer.cancel();
                }

                profiler.refresh(false);

                ErrorReporter.debug();
            }
        }
    }

}
