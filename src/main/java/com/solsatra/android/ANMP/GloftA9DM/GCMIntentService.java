/*
 * Receives GCM callbacks and turns incoming push messages into notifications. On registration a
 * non-empty token is handed to three SimplifiedAndroidUtils calls. Each message goes through
 * onReceiveOnlinePush. That method drops pushes that lack an id or arrive while Prefs reports push
 * disabled, and copies every extra into a JSON object. Then, when a body is present and the type
 * isn't blocked, it sets the static icon, image and sound fields of SimplifiedAndroidUtils from
 * the extras, requests the notification and rebroadcasts the JSON.
 */
package com.solsatra.android.ANMP.GloftA9DM;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftA9DM.PushNotification.PNImageHelper;
import com.solsatra.android.ANMP.GloftA9DM.PushNotification.Prefs;
import com.solsatra.android.ANMP.GloftA9DM.PushNotification.RemoteImageManager;
import com.solsatra.android.ANMP.GloftA9DM.PushNotification.SimplifiedAndroidUtils;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.Iterator;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	public GCMIntentService() {
		super(SENDER_ID);
	}


	@Override
	protected void onRegistered(Context context, String registrationId) {
		
		  // A null or empty id is ignored, so none of the three follow-up calls run.
		  if (registrationId != null && registrationId.length() > 0) {
			  
			  SimplifiedAndroidUtils.setTokenReady();
		      SimplifiedAndroidUtils.nativeSendRegistrationData(registrationId); 
			  SimplifiedAndroidUtils.AddEndpointRecordToDB(registrationId);
		 }
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		if (GCMRegistrar.isRegisteredOnServer(context)) {

		}
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		onReceiveOnlinePush(context, intent);
	}

	@Override
	public void onError(Context context, String errorId) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}
	
	//////////////////////////////////////////////////////////////////////////
	
	  // On receive online push, create a notification
	  public static void onReceiveOnlinePush(Context context, Intent intent) {
		  Bundle extras = intent.getExtras();

	    // These checks come before any static field is touched, so dropped pushes leave the
	    // earlier state as it was.
	    if (extras == null || extras.getString("id") == null || !Prefs.isEnabled(context)) {
	      return;
	    }
	    
	    // Collect the push data to send it through a broadcast
	    Iterator<String> iter = extras.keySet().iterator();
        JSONObject obj = new JSONObject();

        while (iter.hasNext()) {
            String key = iter.next();
            // Extras that JSONObject.put rejects are skipped, so one bad value doesn't lose the
            // rest of the payload.
            try {
                Object value = extras.get(key);
                obj.put(key, value);
            } catch (Exception e) {
            }
        }

	    if (extras != null && !extras.isEmpty()) {
	      String text = extras.getString("subject");
	      String replyTo = extras.getString("reply_to");
	      String title = extras.getString("title");
	      String type = extras.getString("type");
	      String body = extras.getString("body");
	      String url = extras.getString("url");

	      // Figure out a good title for the message
	      // Title is prioritized from subject, title to app name
	      if (text == null || text.length() == 0) {
	        if (title != null && title.length() > 0) {
	          text = title;
	        } else {
	          text = context.getString(R.string.app_name);
	        }
	      }

	      // With a type defaulted to info, only a null body or a blocked type can skip the
	      // notification below.
	      if (type == null || type.length() == 0) {
	        type = "info";
	      }
	      
	      if (type != null && body != null && !SimplifiedAndroidUtils.isTypeBlock(type)) {
			  // For play pushes the reply_to value is copied to friend_id in the same extras,
			  // which then go to the launch intent and to generateNotification.
			  if (type != null && type.equals("play") && replyTo != null) {
					  extras.putString("friend_id", replyTo);
			  }
			  
			  // Each optional field is either set or cleared, so nothing from an earlier push
			  // lingers in these static fields.
			  if (extras.containsKey("customIcon")) {
					SimplifiedAndroidUtils.hasCustomIcon = true;
					SimplifiedAndroidUtils.customIcon = extras.getString("customIcon");
			  } else {
					SimplifiedAndroidUtils.hasCustomIcon = false;
					SimplifiedAndroidUtils.customIcon = null;
			  }
			  
			  if (extras.containsKey("image")) {
				    SimplifiedAndroidUtils.hasImage = true;
					SimplifiedAndroidUtils.image = extras.getString("image");
					// assetName is set before GetLocalAsset runs, which is given only the context.
					SimplifiedAndroidUtils.assetName = SimplifiedAndroidUtils.image;

					// Check if the image of PN is already in the local resources
				    // If not, request the image from the server  
					if(!RemoteImageManager.GetLocalAsset(context)) {
					  // Before the remote request the stored map is loaded, expired and excess
					  // entries are removed, and the map is saved again.
					  PNImageHelper.loadMap(context);
					  PNImageHelper.checkAndRemoveExpiredResouce(context);
					  PNImageHelper.checkAndRemoveIfReachLimitedResourceAmount(context);
					  PNImageHelper.saveMap(context);
					  // Remote Asset will be downloaded
					  RemoteImageManager.GetRemoteAsset(context);
				    }
			  } else {
				   SimplifiedAndroidUtils.hasImage = false;
				   SimplifiedAndroidUtils.image = null;
			  }			  

			  if (extras.containsKey("sound")) {
					SimplifiedAndroidUtils.hasSound = true;
					SimplifiedAndroidUtils.sound = extras.getString("sound");
				  } else {
					SimplifiedAndroidUtils.hasSound = false;
					SimplifiedAndroidUtils.sound = null;
				  }
			 
			  // The launch intent is built from body, type, url and the possibly modified extras.
			  SimplifiedAndroidUtils.generateNotification(context, body, text, type, SimplifiedAndroidUtils.getLaunchIntent(context, body, type, url, extras), extras);

	        if (obj != null) {
	            Intent broadcast;
	            try {
	                // The action is the package name plus _pushbroadcast, and the JSON of every
	                // extra goes in get_broadcast_push. A failure here is ignored once the
	                // notification call has already run.
	                broadcast = new Intent(("com.solsatra.android.ANMP.GloftA9DM" + "_pushbroadcast"));
	                if (broadcast != null) {
	                    broadcast.putExtra("get_broadcast_push", obj.toString());
	                    context.sendBroadcast(broadcast);
	                }
	            } catch (Exception e) {
	            }
	        }
	      }
	    }
	  }
	
}
