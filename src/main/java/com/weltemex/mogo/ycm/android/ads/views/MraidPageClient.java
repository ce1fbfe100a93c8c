/*
 * Handles page events for an AdWebView. When a page finishes and supportMraid is set, it pushes
 * placement, device features, screen and maximum size, expand defaults, position and state to
 * mraidInterface. Only then does it fire the ready and viewable events. The first finished load
 * also notifies both load listeners and sets isLoaded. shouldOverrideUrlLoading sends mailto, sms
 * and tel links to system activities, loads any other link in the same view, and always reports
 * the link as handled.
 */
package com.weltemex.mogo.ycm.android.ads.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.MailTo;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltemex.mogo.ycm.android.ads.util.EnumUtil;
import com.weltemex.mogo.ycm.android.ads.util.LogUtil;

import java.net.URLDecoder;

final class MraidPageClient extends WebViewClient {
	
	private AdWebView webView;

	MraidPageClient(AdWebView webView) {
		super();
		this.webView = webView;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
    	if (this.webView.supportMraid) {

    		this.webView.mraidInterface.setPlacementType(this.webView.adPlacementType);
    		// The features must be set before they are queried in the next check.
    		this.webView.mraidInterface.setDeviceFeatures();

    		if (this.webView.mraidInterface.getDeviceFeatures().isSupported(EnumUtil.FEATURES.inlineVideo)) {
    			// Hardware acceleration can only be requested on an Activity's window; with any
    			// other context, only a log line is written.
    			if (this.webView.context instanceof Activity) {
    				((Activity) this.webView.context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    			} else {
                	LogUtil.addLog("onPageFinished Video support enabled, but context is not an activity, so cannot adjust web view window properties for hardware acceleration");
    			}
    		}

    		// The rect stays all zeros when the context is not an Activity. Screen height is then
    		// the full metrics height; otherwise it is reduced by the visible frame's top, e.g.
    		// 1920 - 75 = 1845.
    		Rect display_rect = new Rect();
    		if (this.webView.context instanceof Activity) {
    			((Activity) this.webView.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(display_rect);
    		}
    		
    		int screenWidth = this.webView.metrics.widthPixels;
    		int screenHeight = this.webView.metrics.heightPixels - display_rect.top;
    		
    		// Custom expand values are used only when all three are set. A width or height that
    		// isn't numeric makes Integer.valueOf throw out of this method.
    		if (this.webView.expandWidth != null && this.webView.expandHeight != null && this.webView.expandUseCustomClose != null) {
    			this.webView.mraidInterface.setDefaultExpandProperties(Integer.valueOf(this.webView.expandWidth), Integer.valueOf(this.webView.expandHeight), this.webView.expandUseCustomClose);
    		} else {
    			this.webView.mraidInterface.setDefaultExpandProperties(screenWidth, screenHeight, "false");
    		}

    		this.webView.mraidInterface.setScreenSize(screenWidth, screenHeight);
    		this.webView.mraidInterface.setMaxSize(screenWidth, screenHeight);

    		int view_width = this.webView.getWidth();
    		int view_height = this.webView.getHeight();
    		
            // Default and current positions both start from the view's absolute screen location
            // and its current size.
            int[] locs = new int[2];
            this.webView.getLocationOnScreen(locs);
            int view_x = locs[0];
            int view_y = locs[1];
    		
    		this.webView.mraidInterface.setDefaultPosition(view_x, view_y, view_width, view_height);
    		this.webView.mraidInterface.setCurrentPosition(view_x, view_y, view_width, view_height);

    		// A view with otherWebLoadedListener set starts in the expanded state; all others
    		// start in DEFAULT.
    		if (this.webView.otherWebLoadedListener == null) {
        		this.webView.mraidInterface.setState(EnumUtil.STATES.DEFAULT);
    		} else {
        		this.webView.mraidInterface.setState(EnumUtil.STATES.expanded);
    		}

    		// Ready fires after every property above is set, so the page reads complete values
    		// when it reacts.
    		this.webView.mraidInterface.fireReadyEvent();
    		this.webView.mraidInterface.setViewable(true);
    		this.webView.mraidInterface.fireViewableChangeEvent(true);
    	}

		// This callback runs again for later pages this client loads itself. The flag makes each
		// listener fire only on the first finish.
		if (!this.webView.isLoaded) {
    		if (this.webView.mAdWebLoadedListener != null) {
	            this.webView.mAdWebLoadedListener.onWebViewLoadFinished();
	        }

    		if (this.webView.otherWebLoadedListener != null) {
    			this.webView.otherWebLoadedListener.onWebViewLoadFinished();
    		}

			this.webView.isLoaded = true;
		}
		
		LogUtil.addLog("Banner webview onPageFinish");
    }
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// Starting with the raw url keeps it usable if decoding fails.
		String decode = url;
		try {
            decode = URLDecoder.decode(url, "UTF-8");
            Uri uri = Uri.parse(decode);
            // A url without a scheme gives null here. The resulting exception is caught below, and
            // the url is loaded in the view.
            if (uri.getScheme().equalsIgnoreCase("mailto")) {
				// MailTo is parsed from the raw url, not the decoded one.
				MailTo mailTo = MailTo.parse(url);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { mailTo.getTo() });
                intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                intent.putExtra(Intent.EXTRA_CC, new String[] { mailTo.getCc() });
                intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                // NEW_TASK allows the start to succeed when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.webView.context.startActivity(intent);
            } else if (uri.getScheme().equalsIgnoreCase("sms")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("vnd.android-dir/mms-sms");
                    // Index 4 skips "sms:". For example, "sms:555?body=hello" gives recipient
                    // "555" (the text before index 7) and body "hello" (the text after the "=" at
                    // index 12).
                    String recipient = decode.indexOf("?") > 0 ? decode.substring(4, decode.indexOf("?")) : decode.substring(4);
                    String body = decode.indexOf("=") > 0 ? decode.substring(decode.indexOf("=") + 1) : "";
                    intent.putExtra("address", recipient);
                    intent.putExtra("sms_body", body);
                    this.webView.context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.webView.context.startActivity(intent);
                }
            } else if (uri.getScheme().equalsIgnoreCase("tel")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.webView.context.startActivity(intent);
            } else {
            	// Every other scheme, including http, loads inside this web view rather than in a
            	// browser.
            	webview.loadUrl(url);
            }
		} catch (Exception e) {
            webview.loadUrl(url);
		}
		// Returning true stops the WebView from loading the url itself, because each branch above
		// has already dealt with it.
		return true;
	}
	
	@Override
	public void onPageStarted(WebView webview, String url, Bitmap favicon) {
		LogUtil.addLog("onPageStarted issupportMraid = " + this.webView.supportMraid);
	}
}
