/*
 * Binds one collection-device row per terminal. Status 3 switches both backgrounds to gray and
 * hides the operation area; every other status uses the yellow set and shows it. The row shows the
 * model icon from getPosIconRes, the device type, serial, terminal number and model, and a state
 * label chosen from status codes 0 to 4. A revoke button's text toggles on is_revoke. Taps on the
 * setting and revoke views are registered as child clicks, so they are handled by whatever
 * item-child listener the screen sets on this adapter.
 */
package com.prisator.merch.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.TermListRpcBean;

public class CollectionDeviceAdapter extends BaseQuickAdapter<TermListRpcBean.TermListBean, BaseViewHolder> {
    Context context;

    public CollectionDeviceAdapter(Context context) {
        super(R.layout.adapter_collection_device);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TermListRpcBean.TermListBean item) {
        bindDevice(helper, item);
    }

    protected void bindDevice(BaseViewHolder holder, TermListRpcBean.TermListBean item) {
        if (item == null) {
            return;
        }
        if (item.getStatus() == 3) {
            //已注销
            holder.setBackgroundRes(R.id.rl_device, R.mipmap.sksb_bg_gray_small);
            holder.setBackgroundRes(R.id.ll_content, R.mipmap.sksb_bg_gray_big);
            holder.setGone(R.id.ll_operation, false);
        } else {
            holder.setBackgroundRes(R.id.rl_device, R.mipmap.sksb_bg_yellow_small);
            holder.setBackgroundRes(R.id.ll_content, R.mipmap.sksb_bg_yellow_big);
            holder.setGone(R.id.ll_operation, true);
        }
        holder.setImageResource(R.id.iv_pos, getPosIconRes(item.getModel()));

        // Only is_revoke "0" shows the revoke text; any other value shows the cancel text, and a
        // null value throws here.
        if (item.getIs_revoke().equals("0")) {
            holder.setText(R.id.tv_weaning, "撤机");
        } else {
            holder.setText(R.id.tv_weaning, "取消撤机");
        }
        holder.setText(R.id.tv_device_type, item.getDeviceTypeDes());
        holder.setText(R.id.tv_fuselage, item.getDevice_sn());
        holder.setText(R.id.tv_terminal_num, item.getF41());
        holder.setText(R.id.tv_pos_unit_type, item.getModel());
        // addOnClickListener routes these taps to the adapter's item-child click listener,
        // together with this row's position, instead of handling them here.
        holder.addOnClickListener(R.id.tv_setting).addOnClickListener(R.id.tv_weaning);
        // A status outside 0 to 4 leaves tv_state with the text from the row's previous binding.
        switch (item.getStatus()) {
            case 0:
                holder.setText(R.id.tv_state, "待启用");
                break;
            case 1:
                holder.setText(R.id.tv_state, "启用");
                break;
            case 2:
                holder.setText(R.id.tv_state, "停用");
                break;
            case 3:
                holder.setText(R.id.tv_state, "注销");
                break;
            case 4:
                holder.setText(R.id.tv_state, "闲置");
                break;
            default:
                break;
        }
    }


    /**
     * Static, so no adapter instance is needed. Matching is exact and case-sensitive: "n5" or "
     * N5" fall back to the default icon, as do null and empty models.
     */
    public static int getPosIconRes(String model) {
        if (TextUtils.isEmpty(model)) {
            return R.mipmap.pos_default;
        }
        switch (model) {
            case "E350S":
                return R.mipmap.pos_e350s;
            case "N3":
                return R.mipmap.pos_n3;
            case "N5":
                return R.mipmap.pos_n5;
            case "QM500":
                return R.mipmap.pos_qm500;
            case "QM800":
                return R.mipmap.pos_qm800;
            case "A7":
                return R.mipmap.pos_a7;
            case "EQR":
                return R.mipmap.pos_eqr;
            case "G21":
                return R.mipmap.pos_g21;
            case "G2":
                return R.mipmap.pos_g2;
            case "SQR":
                return R.mipmap.pos_sqr;
            default:
                return R.mipmap.pos_default;
        }
    }
}
