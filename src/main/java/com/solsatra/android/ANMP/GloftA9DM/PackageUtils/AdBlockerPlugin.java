/*
 * Plugin hooks that, when the JVM http.proxyHost property is set, wrap the process-wide default
 * ProxySelector in an AdBlockingProxySelector, plus a static helper that pushes an empty proxy
 * host and port 0 into a WebView by the reflection route suited to the running API level. The
 * start and pre-resume hooks share one install check through the proxySelector field, so one
 * plugin instance installs at most one wrapper. Each WebView route returns true only when all of
 * its reflective steps finish, and any exception becomes false.
 */
package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftA9DM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftA9DM.PackageUtils.PluginSystem.Plugin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ProxySelector;
import java.util.Iterator;

import org.apache.http.HttpHost;

public class AdBlockerPlugin implements Plugin {
	
	/**
	 * Set on first install and never cleared here; this is what keeps the two hooks from wrapping
	 * the default selector again, which would nest a new wrapper around the previous one.
	 */
	private AdBlockingProxySelector proxySelector = null;
	private static Activity currentActivity = null;
	
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
	
	@Override
	public void onPluginStart(Activity activity, ViewGroup vg) {
		// getProxyDetails returns null when http.proxyHost is unset, so with no proxy host nothing
		// is installed.
		if(getProxyDetails() != null && proxySelector == null){
			// The current default must be read and handed to the wrapper before setDefault
			// replaces it.
			proxySelector = new AdBlockingProxySelector(ProxySelector.getDefault());
            ProxySelector.setDefault(proxySelector);
		}
	}
	
	
	
	@Override
	public void onPreNativePause() {
		
	}
	
	@Override
	public void onPostNativePause() {
		
	}

	@Override
	public void onPreNativeResume() {
		// Same check as onPluginStart, so a proxy host set after start is still picked up on
		// resume, while the null test stops a second wrapper.
		if(getProxyDetails() != null && proxySelector == null){
			proxySelector = new AdBlockingProxySelector(ProxySelector.getDefault());
			ProxySelector.setDefault(proxySelector);
		}
	}
	
	@Override
	public void onPostNativeResume() {
		
	}
	
	/**
	 * Routes by API level: up to 13, then 14 to 15, then 16 to 18, then 19 and above; on API 17,
	 * for example, the first two tests fail and setProxyJB runs. Each route gets host "" and port
	 * 0, and the result only says whether that route finished without an exception.
	 */
	public static boolean setProxyForWebview (WebView webView)
    {
    	if (Build.VERSION.SDK_INT <= 13)
    	{
    		return setProxyUpToHC (webView, "", 0);
    	}
    	if (Build.VERSION.SDK_INT <= 15)
    	{
    		return setProxyICS (webView, "", 0);
    	}
    	if (Build.VERSION.SDK_INT <= 18)
    	{
    		return setProxyJB (webView, "", 0);
    	}
    	
    	return setProxyKKPlus (webView, "", 0, "android.app.Application");
    }
	
	
	/////////////////////////////////////////////////
    ////////////////// WEB PROXY ////////////////////
    /////////////////////////////////////////////////
	
	private static boolean setProxyUpToHC(WebView webView, String host, int port)
    {
        // Built first because it is the object later written into the request queue's mProxyHost
        // field.
        HttpHost proxyServer = new HttpHost (host, port);
        boolean result = false;

        try
        {
            Class networkClass = null; /* a Webkit class */
            Object networkInstance = null;
            Field requestQueueField = null;

            networkClass = Class.forName("android.webkit.Network");
            if (networkClass == null)
                return false;

            Method m = networkClass.getMethod ("getInstance", new Class[] { Context.class });

            networkInstance = m.invoke (networkClass, new Object[] { webView.getContext () });
            if (networkInstance == null)
                return false;

            Object o;
            try
            {
                // The Network instance's request queue is read first; a null queue leaves nothing
                // to set the proxy on.
                requestQueueField = networkClass.getDeclaredField ("mRequestQueue");
                o = getFieldValueSafely (requestQueueField, networkInstance);
                if (o == null)
                    return false;
                // The field variable is reused to hold RequestQueue.mProxyHost, which is then
                // written on the queue object o.
                requestQueueField = Class.forName ("android.net.http.RequestQueue").getDeclaredField ("mProxyHost");
            }catch (Exception e){ return false; }
            
            // The previous accessibility is kept so the finally block restores it whether the
            // write succeeds or throws.
            boolean wasAccessible = requestQueueField.isAccessible ();
            try
            {
                requestQueueField.setAccessible (true);
                requestQueueField.set (o, proxyServer);
            } catch (Exception e) {
                return false;
            } finally {
                requestQueueField.setAccessible (wasAccessible);
            }
            result = true;
        }
        catch (Exception e)
        {
            result = false;
        }
        return result;
    }
	
	public static boolean setProxyICS(WebView webView, String host, int port)
    {
        boolean result = true;

        try
        {
            // Walks WebView.mWebViewCore, then WebViewCore.mBrowserFrame, then the static
            // BrowserFrame.sJavaBridge, and calls its updateProxy with a ProxyProperties built
            // from host, port and a null third argument.
            final Class webViewClass = Class.forName ("android.webkit.WebView");
            final Class webViewCoreClass = Class.forName ("android.webkit.WebViewCore");
            final Class javaBridgeClass = Class.forName ("android.webkit.JWebCoreJavaBridge");
            final Class proxyPropertiesClass = Class.forName ("android.net.ProxyProperties");
            final Class browserFrameClass = Class.forName ("android.webkit.BrowserFrame");

            final Method method = javaBridgeClass.getDeclaredMethod ("updateProxy", proxyPropertiesClass);
            final Field webViewCoreField = webViewClass.getDeclaredField ("mWebViewCore");
            final Field browserFrameField = webViewCoreClass.getDeclaredField ("mBrowserFrame");
            final Field javaBridgeField = browserFrameClass.getDeclaredField ("sJavaBridge");

            Object webViewCore = getFieldValueSafely (webViewCoreField, webView);
            Object browserFrame = getFieldValueSafely (browserFrameField, webViewCore);
            Object javaBridge = getFieldValueSafely (javaBridgeField, browserFrame);
            Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor (new Class[] { String.class, int.class, String.class });
            Object proxyProperties = proxyPropertiesConstructor.newInstance (host, port, null);

            /* update proxy inside JavaBridge */
            method.invoke (javaBridge, new Object[] { proxyProperties });

        } catch (Exception e) {
            // Any class, field, method or constructor missing on the running API level ends up
            // here as false.
            result = false;
        }

        return result;
    }

	private static boolean setProxyJB(WebView webView, String host, int port)
    {
        boolean result = true;
        try
        {
            Class webViewCoreClass;
            Class webViewClassicClass;
            Class javaBridgeClass;
            Class proxyPropertiesClass;
            Class browserFrameClass;
            Object webViewClassic;

            webViewCoreClass = Class.forName ("android.webkit.WebViewCore");
            webViewClassicClass= Class.forName ("android.webkit.WebViewClassic");
            javaBridgeClass = Class.forName ("android.webkit.JWebCoreJavaBridge");
            proxyPropertiesClass = Class.forName ("android.net.ProxyProperties");
            browserFrameClass = Class.forName ("android.webkit.BrowserFrame");

            // Here the static fromWebView lookup on WebViewClassic supplies the object that holds
            // mWebViewCore, instead of reading that field from the WebView itself as setProxyICS
            // does; the rest of the chain to updateProxy is the same.
            Method fromWebViewMethod = webViewClassicClass.getDeclaredMethod("fromWebView", Class.forName("android.webkit.WebView"));
            webViewClassic = fromWebViewMethod.invoke(null, webView);

            Field webViewCoreField = webViewClassicClass.getDeclaredField("mWebViewCore");
            Object webViewCore = getFieldValueSafely(webViewCoreField, webViewClassic);

            Field browserFrameField = webViewCoreClass.getDeclaredField("mBrowserFrame");
            final Object browserFrame = getFieldValueSafely(browserFrameField, webViewCore);

            Field javaBridgeField = browserFrameClass.getDeclaredField("sJavaBridge");
            Object javaBridge = getFieldValueSafely (javaBridgeField, browserFrame);

            Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor (new Class[] { String.class, int.class, String.class });
            Object proxyProperties = proxyPropertiesConstructor.newInstance (host, port, null);

            /* update proxy inside JavaBridge */
            Method method = javaBridgeClass.getDeclaredMethod("updateProxy", proxyPropertiesClass);
            method.invoke (javaBridge, new Object[] { proxyProperties });
        } catch (Exception e) {
            result = false;
        }

        return result;
    }
    
    @SuppressLint ("NewApi")
	private static boolean setProxyKKPlus (WebView webView, String host, int port, String applicationClassName)
    {
        boolean result = false;
        Method actionProxyChangeReceiverOnReceive = null;
        
        // get current application's context
        Context c = SUtils.getApplicationContext ();
        
        // These JVM properties are set before any reflection, so they stay changed even if the
        // receiver lookup below fails. With the arguments from setProxyForWebview the ports become
        // "0" and http.proxyHost becomes "", which is not null, so later getProxyDetails calls
        // return an array and the plugin hooks go on to install their wrapper.
        System.setProperty ("http.proxyHost", host);
        System.setProperty ("http.proxyPort", "" + port);
        System.setProperty ("https.proxyHost", host);
        System.setProperty ("https.proxyPort", "" + port);
        try 
        {
            Field loadedApkField;
            Field receiversField;
            Object loadedApk;
            Class loadedApkClass;

            // applicationClassName is android.app.Application when called from setProxyForWebview,
            // and the field is read from the application context.
            loadedApkField = Class.forName (applicationClassName).getField("mLoadedApk");
            loadedApkField.setAccessible (true);
            loadedApk = loadedApkField.get(c);
            loadedApkClass = Class.forName ("android.app.LoadedApk");
            
            receiversField = loadedApkClass.getDeclaredField ("mReceivers");
            receiversField.setAccessible(true);
            // Each value of this map is itself an ArrayMap, and its keys are taken as the receiver
            // objects to inspect.
            ArrayMap receivers = (ArrayMap) receiversField.get (loadedApk);
            Iterator receiverMaps = receivers.values ().iterator ();
            while (receiverMaps.hasNext ()) 
            {                		                		
                for (Object rec : ((ArrayMap) receiverMaps.next ()).keySet()) 
                {
                	Class clazz = rec.getClass();
                	// A receiver whose class name contains ProxyChangeListener has onReceive
                	// called directly with a new PROXY_CHANGE intent, which hands that receiver
                	// the intent without sending a system broadcast.
                	if (clazz.getName().contains("ProxyChangeListener")) 
                	{
                		actionProxyChangeReceiverOnReceive = clazz.getDeclaredMethod("onReceive", new Class[] {Context.class, Intent.class});
                		
                		Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        actionProxyChangeReceiverOnReceive.invoke(rec, c, intent);
                	}
                }
            	}
          // Reached even when no receiver matched, so true only means no step threw.
          result = true;
        } catch (Exception e) {
    	StringWriter stringW = new StringWriter();
    	PrintWriter writer = new PrintWriter(stringW);
    	e.printStackTrace(writer);
    	stringW.toString();
    	result = false;
      }

        return result;
    }

	////////////////////////////////////////////////////
	//////////////////// REFLECTION ////////////////////
	////////////////////////////////////////////////////
	
	private static Object getFieldValueSafely (Field field, Object classInstance) throws IllegalArgumentException, IllegalAccessException
    {
        // Opens the field for the read and then puts the previous accessibility back; exceptions
        // from get go to the caller, whose catch turns them into false. For a static field such as
        // sJavaBridge, reflection ignores classInstance.
        boolean oldAccessibleValue = field.isAccessible ();
        field.setAccessible (true);
        Object result = field.get (classInstance);
        field.setAccessible (oldAccessibleValue);
        return result;
    }

	////////////////////////////////////////////
	//////////////////// UTILS ////////////////////
	////////////////////////////////////////////
	
	public static String[] getProxyDetails()
    {
        // Slots 0 and 1 receive the http.proxyHost and http.proxyPort properties, and slot 2 stays
        // null. A null host makes the method return null, which is the test callers use; an
        // empty-string host still counts as set.
        String[] proxyDetails = new String[3];
        String host = null, portString = null;
        
        // getProperty can throw SecurityException; it is swallowed here, leaving host null so the
        // method returns null.
        try
        {
            host = System.getProperty("http.proxyHost");
            portString = System.getProperty ("http.proxyPort");
        }
        catch (Exception e)
        {
        }
        proxyDetails[0] = host;
        proxyDetails[1] = portString;
        
        if (host == null)
        	return null;
        else
        	return proxyDetails;
    }
}
