/*
 * Checks app rules that need no server: the cost bean turns an amount in cents into a yuan string
 * with two decimals, JDUtils accepts or rejects phone numbers, and WSImageDecoder scales a rotated
 * photo to fit a cropping view. Robolectric runs the test so that Bitmap can be created off a
 * device.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenlenix.driver.bean.OrderCostBean;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.utils.imageloader.WSImageDecoder;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void amountsInCentsShowAsYuanAndPhonesAreElevenDigitMobiles() {
        OrderCostBean cost = new OrderCostBean();
        // 3550 cents becomes 35.50; 5 cents must be padded to 0.05; a null amount must read 0.00
        // and not fail.
        cost.setNeed_pay(3550);
        assertEquals("35.50", cost.getNeed_pay());
        cost.setNeed_pay(5);
        assertEquals("0.05", cost.getNeed_pay());
        cost.setNeed_pay(null);
        assertEquals("0.00", cost.getNeed_pay());

        assertTrue(JDUtils.isValidPhone("13800000001"));
        // This has the same length as the valid number but a second digit of 2, so the prefix
        // counts as well as the length.
        assertFalse(JDUtils.isValidPhone("12800000001"));
        assertFalse(JDUtils.isValidPhone("1380000000"));
        assertFalse(JDUtils.isValidPhone("138000000011"));
        assertFalse(JDUtils.isValidPhone(null));
    }

    @Test
    public void aCroppedPhotoTakenAQuarterTurnedKeepsTheShapeOfItsView() {
        // 400x200 as stored, 200x400 once turned, shown in a 100x200 view that crops
        ImageDecodingInfo info = new ImageDecodingInfo("photo", "file:///photo.jpg", "file:///photo.jpg",
                new ImageSize(100, 200), ViewScaleType.CROP, null,
                new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).build());
        // The anonymous subclass exposes the decoder's scaling step through turn so the test can
        // call it on the new instance.
        Bitmap shown = new WSImageDecoder(false) {
            Bitmap turn(Bitmap stored) {
                return considerExactScaleAndOrientatiton(stored, info, 90, false);
            }
        }.turn(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // Turned, the 400x200 bitmap is 200x400, which already has the view's 1:2 shape, so
        // EXACTLY with CROP halves both sides to 100x200.
        assertEquals(100, shown.getWidth());
        assertEquals(200, shown.getHeight());
    }
}
