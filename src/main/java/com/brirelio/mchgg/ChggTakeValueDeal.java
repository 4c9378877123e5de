/*
 * Parses ad flags out of a config string stored under realNum into a lazily created singleton.
 * init sets GDOpen and GGType from the single digit after the first "GD" and "GG", and sets zksp
 * to 1 when "ZKSP" appears. ChggManager.DebugLogLog reads GDOpen to choose toasts over log lines.
 */
package com.brirelio.mchgg;

import android.content.Context;
import android.util.Log;

import com.brirelio.util.SPUtil;

public class ChggTakeValueDeal {
    public static ChggTakeValueDeal instance;
    Context context;

    public int GDOpen = 0;
    public int GGType = 0;
    public int zksp = 0;

    public static ChggTakeValueDeal getInstance() {
        if (instance == null) {
            instance = new ChggTakeValueDeal();
        }
        return instance;
    }

    //解析保存的广告配置值
    public void init(Context context) {
        System.out.println("====处理广告值====");
        String realNum = SPUtil.getValue(context, "realNum", "0");
        this.Printlog(",realNum:" + realNum);
        this.context = context.getApplicationContext();
        // Example: realNum "GD1GG2" has GD at 0 and substring(2, 3) = "1", so GDOpen is 1; GG at 3
        // then gives GGType 2. A GD or GG at the very end throws StringIndexOutOfBoundsException,
        // and a non-digit after it throws NumberFormatException. Absent keys leave earlier values
        // unchanged.
        int i = realNum.indexOf("GD");
        if (i != -1) {
            //包含GD，读取其后一位作为调试提示开关
            GDOpen = Integer.valueOf(realNum.substring(i + 2, i + 3));
            this.Printlog(i + ",GDOpen:" + GDOpen);

        }

        i = realNum.indexOf("GG");
        if (i != -1) {
            //包含GG
            GGType = Integer.valueOf(realNum.substring(i + 2, i + 3));
            this.Printlog(i + ",GGType:" + GGType);

        }

        i = realNum.indexOf("ZKSP");
        if (i != -1) {
            //包含ZKSP
            zksp = 1;
            this.Printlog(i + ",GDOpen:" + GDOpen);

        }

    }

    /**
     * Counts leading ASCII digits: "12ab" gives 2, "345" gives 3, and an empty string gives 0.
     */
    public int getUmNumeLen(String str) {
        String[] nlist = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for (int j = 0; j < str.length(); j++) {
            String temp1 = str.substring(j, j + 1);
            boolean isnum = false;
            for (int i = 0; i < nlist.length; i++) {
                if (temp1.equals(nlist[i])) {
                    isnum = true;
                    break;
                }
            }
            if (!isnum) {
                return j;
            }
        }
        return str.length();
    }

    public int getGGType() {
        return GGType;
    }

    public int getGDOpen() {
        return GDOpen;
    }

    public void Printlog(String text) {
        Log.i("print", text);
    }

}
