// Stand-in for AppBarLayout of the Android support design library 28.0.0 (com.android.support:design,
// not served by Maven Central). Nothing in the app uses it; SmartRefreshLayout's DesignUtil links
// against it when a refresh layout is attached, and the JVM refuses to load DesignUtil without it.
// Only what DesignUtil calls: addOnOffsetChangedListener and the listener interface.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
