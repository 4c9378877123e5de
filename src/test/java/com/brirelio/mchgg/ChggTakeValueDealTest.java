/*
 * Checks how ChggTakeValueDeal reads its switches from the realNum string saved in the mchgg
 * preferences, and how it counts leading digits.
 */
package com.brirelio.mchgg;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChggTakeValueDealTest {

    /**
     * Saves realNum, drops the singleton and runs init on a fresh one, so each call parses only
     * its own string.
     */
    private ChggTakeValueDeal parse(String realNum) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mchgg", Context.MODE_PRIVATE).edit().putString("realNum", realNum).commit();
        ChggTakeValueDeal.instance = null;
        ChggTakeValueDeal.getInstance().init(app);
        return ChggTakeValueDeal.getInstance();
    }

    @Test
    public void savedConfigGivesTheSwitchesAfterTheirMarkers() {
        // GD1 gives GDOpen 1 and GG2 gives GGType 2, while ZKSP alone sets zksp to 1. A string of
        // digits with no markers leaves all three at 0.
        ChggTakeValueDeal deal = parse("GD1GG2ZKSP");
        assertEquals(1, deal.getGDOpen());
        assertEquals(2, deal.getGGType());
        assertEquals(1, deal.zksp);

        deal = parse("12345");
        assertEquals(0, deal.getGDOpen());
        assertEquals(0, deal.getGGType());
        assertEquals(0, deal.zksp);
    }

    @Test
    public void leadingDigitsAreCounted() {
        ChggTakeValueDeal deal = ChggTakeValueDeal.getInstance();
        // Counting stops at the first non-digit: 123ab gives 3, ab gives 0, and an all-digit 123
        // gives its full length.
        assertEquals(3, deal.getUmNumeLen("123ab"));
        assertEquals(0, deal.getUmNumeLen("ab"));
        assertEquals(3, deal.getUmNumeLen("123"));
    }
}
