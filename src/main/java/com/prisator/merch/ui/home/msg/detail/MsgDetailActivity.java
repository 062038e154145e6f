/*
 * Displays one message from the list in a web view. start packs the message bean into the intent,
 * and initViews sets up the web view, unpacks the bean and loads its content. When the view
 * detaches, the presenter is told to mark that message read on the server, and onDestroy releases
 * the web view. Also defines an image getter that downloads a drawable from a URL and sizes it to
 * its intrinsic dimensions.
 */
package com.prisator.merch.ui.home.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.bean.MsgListResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.webview.WebViewUtil;

import java.net.URL;

public class MsgDetailActivity extends BaseTitleActivity implements MsgDetailContract.MsgDetailViewContract {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private MsgListResponse.MessageListBean messageBean;

    /**
     * The bean travels as a Serializable extra under "data", the key initViews reads.
     */
    public static void start(Context context, MsgListResponse.MessageListBean messageBean) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("data", messageBean);
        context.startActivity(intent);
    }

    protected MsgDetailContract.MsgDetailPresenterContract newPresenter() {
        return new MsgDetailPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews() {
        WebViewUtil.initWebView(webView);
        WebSettings webSettings = webView.getSettings();
        // Enlarges the text to the largest preset size for reading the message body.
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);

        // Requires the extra placed by start. If it is missing, messageBean is null and the next
        // line throws a NullPointerException.
        messageBean = (MsgListResponse.MessageListBean) getIntent().getSerializableExtra("data");
        String msgContent = messageBean.getMsg_content();

        // fromHtml parses the markup and toString keeps only its plain characters. That text is
        // then loaded as a text/html document with no base URL.
        String content = Html.fromHtml(msgContent).toString();
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            // Opens the URL stream on the calling thread. Any failure, such as a malformed URL or
            // a network error, is logged and yields null. On success the bounds match the image's
            // own size, so a 120x80 image is drawn at 120x80.
            URL url;
            Drawable drawable;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    public void initData() {

    }



    @Override
    public void onViewDetached() {
        ((MsgDetailContract.MsgDetailPresenterContract)presenter).markMessageRead(messageBean.getMsg_id());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases the web view through the shared helper before the base class finishes its own
        // destruction.
        WebViewUtil.destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public int getTitleRes() {
        return R.string.msg_detail;
    }
}
