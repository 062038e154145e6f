/*
 * Assigns MsgDetailActivity's web view and content text view from the inflated layout and sets
 * both back to null on unbind. A missing or wrongly typed id throws during binding, and a second
 * unbind throws an IllegalStateException. The parent class binds first and is cleared last.
 */
package com.prisator.merch.ui.home.msg.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class MsgDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MsgDetailActivity target;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvContent = null;

    super.unbind();
  }
}
