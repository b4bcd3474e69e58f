/*
 * WebViewClient shared by three payment screens, with mode choosing the host type and behaviour.
 * Mode 0 serves ImbPaymentActivity, 1 serves Pay0WebView, 2 serves WebViewActivityqr, and any
 * other value gets default WebViewClient handling. Modes 0 to 2 watch page loads or redirects for
 * URLs that mark a finished payment and then hand a result back to the calling screen; modes 0 and
 * 1 also send UPI-style app links to an external activity instead of loading them. The host cast
 * happens inside each callback, so a wrong pairing of mode and host fails only when that callback
 * fires.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jalvira.app.activityclass.ImbPaymentActivity;
import com.jalvira.app.activityclass.Pay0WebView;
import com.jalvira.app.activityclass.WebViewActivityqr;

import androidx.appcompat.app.AppCompatActivity;

public final class PaymentWebViewClient extends WebViewClient {
    /**
     * Mode 0 acts only in onPageStarted and the request-based shouldOverrideUrlLoading. Mode 1
     * acts in onPageFinished and the string-based overload. Mode 2 acts in onPageStarted and
     * onPageFinished.
     */
    public final int mode;
    public final AppCompatActivity host;

    public PaymentWebViewClient(AppCompatActivity activityHost, int i) {
        this.mode = i;
        this.host = activityHost;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.mode) {
            case 1:
                super.onPageFinished(webView, str);
                // The gateway's root page, or any URL containing "success", counts as paid. The
                // result carries success=true with the activity's orderId and amount, and the
                // activity then closes.
                if (str.equals("https://pay0.shop/") || str.contains("success") || str.contains("payment-success")) {
                    Intent intent = new Intent();
                    intent.putExtra("success", true);
                    Pay0WebView pay0WebView = (Pay0WebView) this.host;
                    intent.putExtra("order_id", pay0WebView.orderId);
                    intent.putExtra("amount", pay0WebView.amount);
                    pay0WebView.setResult(Activity.RESULT_OK, intent);
                    pay0WebView.finish();
                    return;
                }
                return;
            case 2:
                WebViewActivityqr webViewActivityqr = (WebViewActivityqr) this.host;
                webViewActivityqr.loadingBar.setVisibility(View.GONE);
                // A result is returned only when the activity's gateway is "ekqr" (case ignored)
                // and the URL holds payment-success.php. Otherwise the page simply finishes with
                // the spinner hidden, and super is not called in this mode.
                if ("ekqr".equalsIgnoreCase(webViewActivityqr.gateway) && str.contains("payment-success.php")) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("status", "success");
                    intent2.putExtra("payment_amount", webViewActivityqr.paymentAmount);
                    intent2.putExtra("order_id", webViewActivityqr.orderId);
                    webViewActivityqr.setResult(Activity.RESULT_OK, intent2);
                    webViewActivityqr.finish();
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                ((ImbPaymentActivity) this.host).loadingBar.setVisibility(View.VISIBLE);
                Log.d("ImbPaymentActivity", "onPageStarted: " + str);
                super.onPageStarted(webView, str, bitmap);
                return;
            case 2:
                ((WebViewActivityqr) this.host).loadingBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.mode) {
            case 1:
                Pay0WebView pay0WebView = (Pay0WebView) this.host;
                // Only these app schemes are handed off; returning false lets the WebView load
                // every other URL itself.
                if (!(str.startsWith("upi://") || str.startsWith("paytmmp://") || str.startsWith("phonepe://") || str.startsWith("intent://"))) {
                    return false;
                }
                try {
                    // The raw URI goes into an ACTION_VIEW intent. If no app can handle it,
                    // startActivity throws, and the catch below turns that into a toast.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    pay0WebView.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Toast.makeText(pay0WebView, "Required UPI App Not Installed", 1).show();
                    // true is returned on both paths, so the WebView never tries to load the app
                    // link itself.
                    return true;
                }
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
                String uri = webResourceRequest.getUrl().toString();
                Log.d("ImbPaymentActivity", "Redirected to: " + uri);
                ImbPaymentActivity imbPaymentActivity = (ImbPaymentActivity) this.host;
                // Matching is on the scheme plus a colon, so links without // also match.
                // Intent.parseUri rebuilds intent: URIs into the intent they describe.
                if (uri.startsWith("upi:") || uri.startsWith("paytmmp:") || uri.startsWith("phonepe:") || uri.startsWith("gpay:") || uri.startsWith("intent:")) {
                    try {
                        Intent parseUri = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                        parseUri.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        imbPaymentActivity.startActivity(parseUri);
                    } catch (Exception e) {
                        // A failed launch is only logged; the link is still consumed by the return
                        // below.
                        Log.e("ImbPaymentActivity", "UPI Intent failed: " + e.getMessage());
                    }
                    return true;
                }
                String lowerUrl = uri.toLowerCase();
                // Checks are skipped once the activity's finished flag is set. They run in order,
                // so a URL holding both "success" and "cancel" counts as success.
                if (!imbPaymentActivity.finished) {
                    Log.d("ImbPaymentActivity", "Checking URL: " + lowerUrl);
                    // Because contains is tested too, any URL with imbpayment.com anywhere in it
                    // counts as success.
                    if (lowerUrl.equals("https://imbpayment.com/") || lowerUrl.startsWith("https://imbpayment.com") || lowerUrl.contains("imbpayment.com")) {
                        Log.d("ImbPaymentActivity", "Detected IMB success redirect to imbpayment.com");
                        imbPaymentActivity.finishWithResult(imbPaymentActivity.amount, imbPaymentActivity.orderId, true);
                    } else if (lowerUrl.contains("success") || lowerUrl.contains("payment-success") || lowerUrl.contains("completed") || lowerUrl.contains("thankyou") || lowerUrl.contains("paymentdone")) {
                        Log.d("ImbPaymentActivity", "Detected success URL keywords: " + uri);
                        imbPaymentActivity.finishWithResult(imbPaymentActivity.amount, imbPaymentActivity.orderId, true);
                    } else if (lowerUrl.contains("fail") || lowerUrl.contains("failed") || lowerUrl.contains("cancel")) {
                        Log.d("ImbPaymentActivity", "Detected failed/cancel URL: " + uri);
                        // A URL that matches none of the three groups gives no result and is just
                        // loaded.
                        imbPaymentActivity.finishWithResult(imbPaymentActivity.amount, imbPaymentActivity.orderId, false);
                    }
                }
                // Every non-app URL is loaded by hand and true is returned, so the page still
                // loads even after a result has been sent.
                webView.loadUrl(uri);
                return true;
            default:
                // The default request-based method delegates to the string overload, so mode 1
                // still reaches its app-link handling when the WebView calls this version.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
