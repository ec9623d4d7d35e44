/*
 * Broadcast receiver tied to one AlarmService. It writes each received intent's action into the
 * service. For the stop-alarm action it also logs the time, then calls stopAlarm and after it
 * cleanUp.
 */
package com.SelnoRel.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class AlarmReceiver extends BroadcastReceiver
{

    final AlarmService service;

    AlarmReceiver(AlarmService alarmService)
    {
        super();
        service = alarmService;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The action is stored for every broadcast, not only the stop action, and may be null.
        service.action = intent.getAction();
        if(service.action != null && service.action.equals("com.way.note.STOP_ALARM"))
        {
            Log.v(AlarmService.TAG, (new StringBuilder("receiver   time=")).append(System.currentTimeMillis()).toString());
            service.stopAlarm();
            service.cleanUp();
        }
    }
}
