/*
 * Carries an integer event id plus at most one payload, picked by the constructor used: string,
 * int, boolean or object. Payloads that are not set keep Java defaults: null, 0 or false.
 */
package com.pelvinex.internal;

import android.content.Context;

public class EventMessage {

    private int mEventId;
    private String mStringParam;
    private int mIntParam;
    private boolean mBooleanParam;
    private Object mObject;
    private String message;
    /**
     * Public field set directly by callers; no constructor fills it.
     */
    public Context context;

    public EventMessage(){

    }

    /**
     * Id-only form, as posted by the address carousel with id 2.
     */
    public EventMessage(int eventId){
        mEventId = eventId;
    }

    public EventMessage(int eventId, String stringParam){
        mEventId = eventId;
        mStringParam = stringParam;
    }

    public EventMessage(int eventId, int intParam){
        mEventId = eventId;
        mIntParam = intParam;
    }

    public EventMessage(int eventId, boolean booleanParam){
        mEventId = eventId;
        mBooleanParam = booleanParam;
    }

    public EventMessage(int eventId, Object object) {
        mEventId = eventId;
        mObject = object;
    }

    public final int getEventId(){
        return mEventId;
    }

    public final String getStringParam(){
        return mStringParam;
    }

    public final int getIntParam(){
        return mIntParam;
    }

    public final boolean getBooleanParam(){
        return mBooleanParam;
    }

    public final Object getObject(){
        return mObject;
    }
}
