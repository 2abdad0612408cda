package cn.zenlenix.driver.activity;

import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.MyOrderBean;
import cn.zenlenix.driver.bean.MyOrderDetail;
import cn.zenlenix.driver.bean.MyOrderDetailBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;

import com.alibaba.fastjson.TypeReference;

/**
 * 订单界面的共同部分: the order handed over under "KEY_ORDER_BEAN" (a MyOrderBean, often only its id)
 * and its detail, loaded from the server.
 */
abstract class OrderBaseActivity extends BaseActivity {

    /**
     * Often only the id is filled. The full data comes from the server into orderDetail.
     */
    MyOrderBean orderBean;
    MyOrderDetail orderDetail;

    /**
     * Reads the order from the intent and loads it; a screen opened without one closes at once.
     */
    void loadOrderFromIntent() {
        // Without an order there is nothing to load, so the screen closes.
        orderBean = (MyOrderBean) getIntent().getSerializableExtra("KEY_ORDER_BEAN");
        if (orderBean != null) {
            loadOrder();
        } else {
            finish();
        }
    }

    void loadOrder() {
        showLoadingView();
        // The request uses orderBean's id, so it works even when the intent carried only the id.
        JDHttpClient.getInstance().getOrderDetail(this, orderBean.getId(), app.userManager.getCurrentUser().getUser_id(),
                new JDHttpResponseHandler<MyOrderDetailBean>(new TypeReference<JDResult<MyOrderDetailBean>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<MyOrderDetailBean> result) {
                        super.handleResult(result);
                        // The result must contain a nested order, because bindOrder relies on
                        // orderDetail being set.
                        if (result.isSuccess() && result.getResult() != null && result.getResult().getOrder() != null) {
                            // orderDetail is set before bindOrder, because subclasses read the
                            // field rather than the parameter.
                            orderDetail = result.getResult().getOrder();
                            bindOrder(result.getResult());
                            showContent();
                        } else {
                            // The loading view stays in a non-content state and the server's
                            // message is shown.
                            showLoadingState(2);
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows the loaded order; orderDetail is set.
     */
    abstract void bindOrder(MyOrderDetailBean detail);
}
