/*
 * Binds the box activity's list view by id after the base title bindings, and fails if the view is
 * absent or of the wrong type. unbind nulls that field and then releases the base bindings. It may
 * run only once, because a second call throws IllegalStateException.
 */
package com.prisator.merch.ui.main.mine.voice.box;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class BoxVoiceListActivity_ViewBinding extends BaseTitleActivity_ViewBinding{
    private BoxVoiceListActivity target;

    @UiThread
    public BoxVoiceListActivity_ViewBinding(BoxVoiceListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvBoxList = Utils.findRequiredViewAsType(source, R.id.rv_box_list, "field 'rvBoxList'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        BoxVoiceListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the field so that any later unbind hits the null check above.
        this.target = null;

        target.rvBoxList = null;

        // The base bindings are released only after this class's own field.
        super.unbind();
    }
}
