/*
 * Row of four tappable text choices inflated from title_date_select_layout; a tap highlights the
 * chosen entry and reports its index. Each choice sends its click to onClick, which maps the view
 * id to an index 0 to 3 and calls selectChoice. That method restores all four to the unselected
 * style, styles the tapped one, then notifies the optional listener. Labels come from the
 * tdslText0 to tdslText3 attributes or from the setText overloads.
 */
package com.prisator.merch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.merch.R;

public class TitleDateSelectLayout extends LinearLayout implements View.OnClickListener {

    private TextView choiceView0;
    private TextView choiceView1;
    private TextView choiceView2;
    private TextView choiceView3;
    /**
     * Optional; when null, taps still move the highlight but nothing is reported.
     */
    OnItemClickListener itemClickListener;

    private static final String TAG = "TitleDateSelectLayout";

    public TitleDateSelectLayout(Context context) {
        this(context, null);
    }

    public TitleDateSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleDateSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation and click wiring come before the attributes, because the labels are written
        // into the inflated views.
        initViews(context);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleDateSelectLayout);
        if (array != null) {
            // Each label is applied only when its attribute is non-empty; otherwise the layout's
            // text stays.
            String hint0 = array.getString(R.styleable.TitleDateSelectLayout_tdslText0);
            if (!TextUtils.isEmpty(hint0)) {
                choiceView0.setText(hint0);
            }

            String hint1 = array.getString(R.styleable.TitleDateSelectLayout_tdslText1);
            if (!TextUtils.isEmpty(hint1)) {
                choiceView1.setText(hint1);
            }

            String hint2 = array.getString(R.styleable.TitleDateSelectLayout_tdslText2);
            if (!TextUtils.isEmpty(hint2)) {
                choiceView2.setText(hint2);
            }

            String hint3 = array.getString(R.styleable.TitleDateSelectLayout_tdslText3);
            if (!TextUtils.isEmpty(hint3)) {
                choiceView3.setText(hint3);
            }

            array.recycle();
        }
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the four choices are children of this layout and findable by
        // id.
        LayoutInflater.from(context).inflate(R.layout.title_date_select_layout, this, true);
        choiceView0 = findViewById(R.id.tv_choose_0);
        choiceView1 = findViewById(R.id.tv_choose_1);
        choiceView2 = findViewById(R.id.tv_choose_2);
        choiceView3 = findViewById(R.id.tv_choose_3);

        // One listener serves all four choices, so onClick tells them apart by view id.
        choiceView0.setOnClickListener(this);
        choiceView1.setOnClickListener(this);
        choiceView2.setOnClickListener(this);
        choiceView3.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_0:
                selectChoice(0, choiceView0);
                break;
            case R.id.tv_choose_1:
                selectChoice(1, choiceView1);
                break;
            case R.id.tv_choose_2:
                selectChoice(2, choiceView2);
                break;
            case R.id.tv_choose_3:
                selectChoice(3, choiceView3);
            default:
                break;
        }
    }

    private void selectChoice(int position, TextView textView) {
        // Resetting all four first keeps one highlight: tapping index 2 after index 0 turns 0 back
        // to gray before 2 gets the selected look.
        choiceView0.setTextColor(getResources().getColor(R.color.common_tv_gray));
        choiceView0.setBackgroundResource(R.drawable.zd_button);
        choiceView1.setTextColor(getResources().getColor(R.color.common_tv_gray));
        choiceView1.setBackgroundResource(R.drawable.zd_button);
        choiceView2.setTextColor(getResources().getColor(R.color.common_tv_gray));
        choiceView2.setBackgroundResource(R.drawable.zd_button);
        choiceView3.setTextColor(getResources().getColor(R.color.common_tv_gray));
        choiceView3.setBackgroundResource(R.drawable.zd_button);

        // The tapped view gets the common_tv_glod color and the zd_button_selected background.
        textView.setTextColor(getResources().getColor(R.color.common_tv_glod));
        textView.setBackgroundResource(R.drawable.zd_button_selected);

        // Called after styling, so the new highlight is already shown; tapping the same choice
        // again reports it again.
        if (null != itemClickListener) {
            itemClickListener.onItemSelected(position);
        }
    }

    public void setText(String text, int position) {
        // Empty text leaves the label unchanged; a position outside 0 to 3 writes to the first
        // choice.
        if (!TextUtils.isEmpty(text)) {
            switch (position) {
                case 0:
                    choiceView0.setText(text);
                    break;
                case 1:
                    choiceView1.setText(text);
                    break;
                case 2:
                    choiceView2.setText(text);
                    break;
                case 3:
                    choiceView3.setText(text);
                    break;
                default:
                    choiceView0.setText(text);
            }
        }
    }

    public void setText(int ResId, int position) {
        // A zero id does nothing; out-of-range positions fall back to the first choice, as in the
        // String overload.
        if (0 != ResId) {
            switch (position) {
                case 0:
                    choiceView0.setText(ResId);
                    break;
                case 1:
                    choiceView1.setText(ResId);
                    break;
                case 2:
                    choiceView2.setText(ResId);
                    break;
                case 3:
                    choiceView3.setText(ResId);
                    break;
                default:
                    choiceView0.setText(ResId);
            }
        }
    }

    //建立自己的选择回调接口
    public interface OnItemClickListener {
        /**
         * @param position 选择的位置
         */
        void onItemSelected(int position);
    }
}
