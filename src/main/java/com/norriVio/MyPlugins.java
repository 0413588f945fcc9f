/*
 * Dispatches Cordova bridge calls by action name to native Android work: ending the process,
 * returning a fixed server address, opening a URI in a viewing activity, checking whether any
 * activity handles a URI, and toggling keep-screen-on. Each action that takes an argument reads it
 * from the first array element, and results go back through the callback context. Any exception
 * yields an error callback and a false return; otherwise true is returned, including for unknown
 * actions.
 */
package com.norriVio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MyPlugins extends CordovaPlugin {
	private static final String APPSTOREPAGE = "appStorePage";
	private static final String SOCKETAPP = "socketApp";
	public static final String EXITAPP = "exitApp";
	private static final String RESOLVEPACKAGE = "resolvePackage";
	private static final String SCREENONENABLE = "screenOnEnable";
	private static final String SCREENONDISABLE = "screenOnDisable";
	
	@Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        try
    	{
            if (EXITAPP.equals(action))
            {
                // Ends the process at once, so no callback reaches JavaScript for this action.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
    		else if (SOCKETAPP.equals(action))
            {
                callbackContext.success("http://game-server.example");
            }
    		else if (APPSTOREPAGE.equals(action))
    		{
    			String url = args.optString(0);
    			Intent intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse(url));
    			this.cordova.getActivity().startActivityForResult(intent,0);
    		}
    		else if (RESOLVEPACKAGE.equals(action))
            {
              String scheme = args.optString(0);
              Context ctx = this.cordova.getActivity().getApplicationContext();
              Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(scheme));
              ResolveInfo resInfo = ctx.getPackageManager().resolveActivity(intent, 0);
              // Sends 1 when some installed activity can handle the URI, or 0 when resolveActivity
              // finds none.
              callbackContext.success(resInfo != null ? 1 : 0);
            }
    		else if (SCREENONENABLE.equals(action))
            {
              // Window flag changes must run on the UI thread, since plugin calls arrive on a
              // background thread.
              this.cordova.getActivity().runOnUiThread(() -> this.cordova.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            }
    		else if (SCREENONDISABLE.equals(action))
            {
              this.cordova.getActivity().runOnUiThread(() -> this.cordova.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            }
    	}
    	catch (Exception e)
    	{
    		callbackContext.error(e.toString());
    		return false;
    	}
        return true;
    }
}
