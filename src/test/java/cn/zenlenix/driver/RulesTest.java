package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.zenlenix.driver.bean.OrderCostBean;
import cn.zenlenix.driver.utils.JDUtils;

public class RulesTest {

    @Test
    public void amountsInCentsShowAsYuanAndPhonesAreElevenDigitMobiles() {
        OrderCostBean cost = new OrderCostBean();
        cost.setNeed_pay(3550);
        assertEquals("35.50", cost.getNeed_pay());
        cost.setNeed_pay(5);
        assertEquals("0.05", cost.getNeed_pay());
        cost.setNeed_pay(null);
        assertEquals("0.00", cost.getNeed_pay());

        assertTrue(JDUtils.isValidPhone("13800000001"));
        assertFalse(JDUtils.isValidPhone("12800000001"));
        assertFalse(JDUtils.isValidPhone("1380000000"));
        assertFalse(JDUtils.isValidPhone("138000000011"));
        assertFalse(JDUtils.isValidPhone(null));
    }
}
