package cn.zenlenix.driver.activity;

import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.OrderBean;

import com.alibaba.fastjson.TypeReference;

/**
 * Carries the generic type JDResult<OrderBean> so the decline response can be parsed.
 */
class NewOrderActivity$5$1 extends TypeReference<JDResult<OrderBean>> {

    final NewOrderActivity$5 clickListener;

    NewOrderActivity$5$1(NewOrderActivity$5 clickListener) {
        super();
        this.clickListener = clickListener;
    }
}
