package cn.zenlenix.driver.activity;

import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.OrderBean;

import com.alibaba.fastjson.TypeReference;

/**
 * Carries the generic type JDResult<OrderBean> so the accept response can be parsed.
 */
class NewOrderActivity$2$1 extends TypeReference<JDResult<OrderBean>> {

    final NewOrderActivity$2 clickListener;

    NewOrderActivity$2$1(NewOrderActivity$2 clickListener) {
        super();
        this.clickListener = clickListener;
    }
}
