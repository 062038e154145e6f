/*
 * Declares the calls between the add-card screen and its presenter: the presenter loads net-in
 * info, uploads a Base64 photo and submits the card, and the view receives each result.
 */
package com.prisator.merch.ui.account.settlement.add;

import com.prisator.merch.bean.MerchNetInfoResponse;
import com.prisator.merch.bean.QueryBankInfoResponse;
import com.prisator.merch.bean.UploadPicResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * 添加结算卡View及Presenter
 */
public interface AddSettleCardContract {

    /**
     * AddSettleCardActivity implements this; each callback stores its result in a field that
     * submit checks later.
     */
    interface AddSettleCardView extends BaseView<AddSettleCardPresenter> {

        /**
         * 展示入网信息
         */
        void showMerchNetInfo(MerchNetInfoResponse response);

        /**
         * 银行卡照片上传成功
         */
        void showUploadPic(UploadPicResponse response);

        /**
         * 结算卡提交成功
         */
        void onCardAdded();
    }

    /**
     * The activity calls loadData on start, uploadPicture after each picked photo, and
     * submitBankCard only once a branch, a photo id and the net-in info are all present.
     */
    interface AddSettleCardPresenter extends BasePresenter {

        /**
         * 加载入网信息
         */
        void loadData();

        /**
         * 上传银行卡照片
         */
        void uploadPicture(String picBase64);

        /**
         * 提交结算卡
         */
        void submitBankCard(String cardNo, String name, QueryBankInfoResponse.QueryBankBean bankBean, String picId, String cardAttr, String isMaster);
    }
}
