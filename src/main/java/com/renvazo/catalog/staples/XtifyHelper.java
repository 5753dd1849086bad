/*
 * Handles a tap on a rich notification. getRNView reads where the message should come from: for
 * the local database it looks the message up in NotificationDBA by its id, and for the server it
 * records a click metric and starts GetNotifTask on the user's rich-notification URL plus that id.
 * The task shows a progress dialog, fetches the URL in the background and keeps the first
 * notification parsed from the reply. Back on the UI thread it dismisses the dialog and stores
 * that notification locally.
 */
package com.renvazo.catalog.staples;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.xtify.rn.HttpHelper;
import com.xtify.rn.NotificationDBA;
import com.xtify.rn.RichNotification;
import com.xtify.sdk.NotificationsUtility;
import com.xtify.sdk.api.XtifySDK;
import com.xtify.sdk.metrics.MetricAction;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONException;

public class XtifyHelper {

	/*
	 *  on RN msg click, looks the rich notification up in the local DB
	 *  or fetches it from the server and stores it.
	 */
	public static void getRNView (final Context context, Bundle extras) 
		throws MalformedURLException, IOException, JSONException {
		
		Log.d("RichNotifActivity - getRNView", "getRNView ");
		String retreveLocation=extras.getString("com.xtify.sdk.rn.RETRIEVE_LOCATION");				
		
		// A missing retrieve-location extra makes retreveLocation null, and this call throws a
		// NullPointerException; a value matching neither constant does nothing.
		if(retreveLocation.equals("com.xtify.sdk.rn.RETREVE_FROM_DB")) 
		{
			NotificationDBA notificationEntity = new NotificationDBA(context);
			String rnMid = extras.getString("com.xtify.sdk.rn.RICH_NOTIFICATION_ID");
			notificationEntity.getNotifByMid(rnMid);
		}
		else if(retreveLocation.equals("com.xtify.sdk.rn.RETREVE_FROM_SERVER")) 
		{
			String mid = extras.getString("com.xtify.sdk.rn.RICH_NOTIFICATION_ID");
			XtifySDK.addMetric(context, MetricAction.SN_CLICKED, mid);
			
			String rnQuery = NotificationsUtility.getUserRNUrl(context);	 
			// The id is joined with '&' as one more query parameter, e.g. id 42 adds "&mid=42".
			rnQuery += "&mid=" + mid;
			new GetNotifTask(rnQuery, context).execute();						
		}
	}
	

	private static class GetNotifTask extends AsyncTask<Void,Void,RichNotification>{
		private ProgressDialog pd;
		RichNotification rn;
		String rnQuery = null;
		HybridAppTabControllerCore context;
		public GetNotifTask(String query, Context context){
			// Throws ClassCastException unless the caller passes a HybridAppTabControllerCore.
			this.context = (HybridAppTabControllerCore) context;
			// Not cancelable (last argument false), so it stays up until onPostExecute dismisses
			// it.
			pd = ProgressDialog.show( context, "Loading..", "Getting Notification", true, false);
			rnQuery = query;
		}
		@Override
		protected RichNotification doInBackground(Void... params) {
			try{
				Log.i("", "Rn Query is : "+rnQuery);
				HttpHelper.Response resp = HttpHelper.get(rnQuery);
				// Any other status, or an empty parsed list, leaves rn unset, so null reaches
				// onPostExecute and nothing is stored.
				if(resp.getHttpResponseCode() == 200 || resp.getHttpResponseCode() == 204){
					ArrayList<RichNotification> rnList = RichNotification.getRnFronJsonString(resp.getResponseMessage());
					if(rnList.size()>0)
						rn = rnList.get(0);
				}
				return rn;
			}
			catch(Exception e){
				e.printStackTrace();
				return null;
			}
		}

		private void insertRN(RichNotification rn, Context context){
			NotificationDBA notificationEntity = new NotificationDBA(context);
			notificationEntity.insertNotif(rn);
		}

		@Override
		protected void onPostExecute(RichNotification resultRN)
		{
			pd.dismiss();
			if(resultRN!=null)
			{
				insertRN(resultRN, context);
				rn = resultRN;
			}
		}
	}
}
