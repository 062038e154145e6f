/*
 * Supplies the account page's data. loadFunctions builds a fixed four-item menu in memory and
 * hands it straight to the view, while refreshBalance sends a balance request for the current
 * merchant and reports the result through the view. Loading is shown before each request and
 * hidden on both success and failure. Pending balance requests are tracked so unsubscribe can
 * cancel them.
 */
package com.prisator.merch.ui.main.mine;

import android.content.Context;

import com.prisator.merch.bean.BalanceResponse;
import com.prisator.merch.config.ServerConfig;
import com.prisator.merch.net.ApiClient;
import com.prisator.merch.net.ResponseCallback;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.ui.main.mine.FunctionList.FunctionItem;
import com.prisator.merch.ui.main.mine.FunctionList.FunctionMenu;
import com.prisator.merch.util.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePresenter implements MineContract.Presenter {

    public static String FUNCTION_MENU_JSON = "{\"new1_dynamaic_task_list\": [ { \"id\":\"0\", \"name\":\"收款码\", \"order\":\"0\", \"enable\":\"1\", \"url\":\"https://pay.example:1380/h5/creditcard\" }, { \"id\":\"2\", \"name\":\"收款设备\", \"order\":\"2\", \"enable\":\"1\", \"url\":\"\" }, { \"id\":\"3\", \"name\":\"语音播报\", \"order\":\"3\", \"enable\":\"1\", \"url\":\"\" },  { \"id\":\"7\", \"name\":\"帮助中心\", \"order\":\"7\", \"enable\":\"1\", \"url\":\"\" } ]}";

    private MineContract.View view;
    private Context context;
    /**
     * Holds the balance request subscriptions so unsubscribe can cancel them all together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public MinePresenter(Context context, MineContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void loadFunctions() {
        // The list order sets the grid positions that MineFragment.onItemClick switches on; the
        // ids 0, 2, 3 and 7 do not have to match positions. Adding or moving an entry needs the
        // matching case changed there.
        FunctionMenu  functionMenu = new FunctionMenu();
        List<FunctionItem> list = new ArrayList<>();
        list.add(new FunctionItem("0", "收款码", "0", "", "1"));
        list.add(new FunctionItem("2", "收款设备", "2", "", "1"));
        list.add(new FunctionItem("3", "语音播报", "3", "", "1"));
        list.add(new FunctionItem("7", "帮助中心", "7", "", "1"));
        functionMenu.setItems(list);
        view.showFunctions(functionMenu);
    }

    @Override
    public void refreshBalance() {
        requestBalance();
    }


    /**
     * Each call adds a new subscription without cancelling earlier ones, so quick repeated resumes
     * can have several requests in flight. clear in unsubscribe cancels all of them together.
     */
    private void requestBalance() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // The request is routed by service name and command id. The merchant number is read from
        // the shared UserSession at call time.
        params.put("is_dispatch", "1");
        params.put("service_name", ServerConfig.accountServerName);
        params.put("command_id", "getAccBalaceRpc");
        params.put("merch_no", UserSession.getInstance().getMerchNo());
        subscriptions.add(ApiClient.getInstance().request(params).subscribe(new ResponseCallback<BalanceResponse>() {
            @Override
            public void onSuccess(BalanceResponse response) {
                // Loading is hidden before the balance or the failure message is shown, so the
                // indicator does not stay up after either outcome.
                view.hideLoading();
                view.showBalance(response);
            }

            @Override
            public void onFailure(String message, String code) {
                view.hideLoading();
                MessageUtils.showAppMessage(message);

            }
        }));
    }
}
