/*
 * Shows an account-related page in a WebView, chosen by an integer type stored in the fragment
 * arguments. initViews reads the type and any extra request headers from the arguments. It then
 * either asks the presenter to fetch content or loads a bundled or remote page directly. Fetched
 * content arrives through onContentLoaded and is wrapped in a styled HTML document, and failures
 * arrive through onError. setLoading switches between the progress bar and the WebView, and back
 * presses walk the WebView history before leaving the screen.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Btg.Content;
import com.sky.skyplus.data.model.Btg.ResponseBtg;

import java.util.HashMap;

import unnamed.BackPressHandler;
import unnamed.BaseAssetFragment;
import unnamed.WebViewAccountPresenter;

public class WebViewAccountFragment extends BaseAssetFragment<WebViewAccountPresenter.WebViewAccountView, WebViewAccountPresenter>
                                    implements WebViewAccountPresenter.WebViewAccountView, BackPressHandler
{
    @BindView(R.id.progress) public ProgressBar mProgress;
    @BindView(R.id.webview) public WebView mWebView;

    public int skyPageType;

    /**
     * Headers sent with the remote pages, filled from the arguments in initViews.
     */
    public HashMap<String, String> extraHeaders = new HashMap<>();

    public static WebViewAccountFragment newInstance(int type)
    {
        Bundle args = new Bundle();
        // Only the type is stored here; the headers bundle read in initViews must be added to the
        // arguments by the caller.
        args.putInt("BUNDLE_TYPE_SKY", type);

        WebViewAccountFragment fragment = new WebViewAccountFragment();
        fragment.setArgumentsBundle(args);
        return fragment;
    }

    @Override
    public WebViewAccountPresenter createPresenter()
    {
        return new WebViewAccountPresenter();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_webview_account;
    }

    @Override
    public void initViews()
    {
        if (getArgumentsBundle() != null)
        {
            // getInt returns 0 for a missing key, so arguments without a type fetch content like
            // type 0. With no arguments at all the field also stays 0.
            skyPageType = getArgumentsBundle().getInt("BUNDLE_TYPE_SKY");

            final Bundle headers = getArgumentsBundle().getBundle("BUNDLE_TYPE_EXTRA_HEADERS");

            if (headers != null)
            {
                // Only string values are copied. For example, a bundle holding one string header
                // and one non-string value yields a single header.
                for (final String key : headers.keySet())
                {
                    final String header = headers.getString(key);
                    if (header != null)
                    {
                        extraHeaders.put(key, header);
                    }
                }
            }

        }

        mWebView.setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.transparent));

        // Type 0 loads through the presenter, 1 and 2 load bundled asset pages, and 3 to 6 load
        // remote pages with the extra headers. Any other value loads nothing and leaves the
        // loading state unchanged.
        switch (skyPageType)
        {
            case 0:
                presenter.fetchContent();
            break;

            case 1:
                mWebView.loadUrl("file:///android_asset/terminos_condiciones.html");
                // Loading is hidden right after the load call returns, so the WebView is visible
                // while the page is still loading.
                setLoading(false);
            break;

            case 2:
                mWebView.loadUrl("file:///android_asset/aviso_privacidad.html");
                setLoading(false);
            break;

            case 3:
                mWebView.loadUrl("https://portal.example/about/notice_of_privacy.html", extraHeaders);
                setLoading(false);
            break;

            case 4:
                mWebView.loadUrl("https://portal.example/about/terms_and_conditions.html", extraHeaders);
                setLoading(false);
            break;

            case 5:
                mWebView.loadUrl("https://portal.example/about/contact.html", extraHeaders);
                setLoading(false);
            break;

            case 6:
                mWebView.loadUrl("https://portal.example/about/cloud_dvr.html", extraHeaders);
                setLoading(false);
            break;
        }
    }

    @Override
    public void onError(Throwable e)
    {
        setLoading(false);
        // Falls back to the generic error string when the throwable or its localized message is
        // null.
        Toast.makeText(getHostActivity(), e != null && e.getLocalizedMessage() != null ? e.getLocalizedMessage() : getString(R.string.error_unexpected_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onContentLoaded(ResponseBtg btg)
    {
        // The asset base URL lets relative references in the content resolve against bundled
        // assets.
        mWebView.loadDataWithBaseURL("file:///android_asset/", buildHtmlContent(btg.getContent()), "text/html", "UTF-8",null);
    }

    public final String buildHtmlContent(Content content)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        builder.append("<title>"+content.getTitle()+"</title>");
        builder.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />");
        // Styles for paragraphs, lists and headings are written inline; the body is the content's
        // HTML exactly as returned.
        builder.append("<STYLE type=\"text/css\">");
        builder.append("p{font-family: Avenir-Light;font-size: 14px;color:#F1F1F1;text-align: justify;}");
        builder.append("ul{font-family: Avenir-Light;font-size: 14px;color:#F1F1F1;text-align: justify;}");
        builder.append("h1{font-family: Avenir-Heavy;color:#3FB5E8;font-size: 16px;}");
        builder.append("</STYLE>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append(content.getContent());
        builder.append("</body></html>");
        return builder.toString();
    }

    @Override
    public void setLoading(boolean state)
    {
        // Exactly one of the two views is visible: true shows the progress bar and false shows the
        // WebView.
        mProgress.setVisibility(state ? View.VISIBLE: View.GONE);
        mWebView.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    public void handleBackPress()
    {
        // Back steps through the WebView's history first; only at its start does the toolbar host
        // navigate away.
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else
        {
            getToolbarHost().navigateBack(getHostActivity());
        }
    }

}
