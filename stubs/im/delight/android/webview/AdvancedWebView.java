// Stand-in for the Android-AdvancedWebView library (not served by the registry): a WebView that
// reports page events to its Listener, follows its own history on Back, and hands downloads and
// pages of other hosts to the listener.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener listener;
    private String host;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null && request.isForMainFrame()) {
                    listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                // Unlike the library, which hands only hosts missing from a permitted-hostname
                // list to onExternalPageRequest and loads every host while that list is empty,
                // this stub treats any host other than the last loadUrl's as external; before any
                // loadUrl, nothing is external.
                if (host != null && url.getHost() != null && !url.getHost().equals(host)) {
                    if (listener != null) listener.onExternalPageRequest(url.toString());
                    return true;
                }
                return false;
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * The activity is ignored here, while the library keeps it for file uploads.
     */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void loadUrl(String url) {
        host = Uri.parse(url).getHost();
        super.loadUrl(url);
    }

    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    public void onDestroy() {
        destroy();
    }

    /**
     * This does nothing here, while the library uses it to deliver file-chooser results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** Goes back in the page history if it can; true when there is none and the screen may close. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }
}
