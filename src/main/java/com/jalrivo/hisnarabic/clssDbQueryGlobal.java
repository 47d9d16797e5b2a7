package com.jalrivo.hisnarabic;

import android.app.Application;

/**
 * The application class named in the manifest. It reads every setting of the Global table when
 * the process starts, before any screen, so each clssBringX below exists for whichever screen
 * comes first.
 */
public class clssDbQueryGlobal extends Application {

    public static clssBringInteger globVersionCode;
    public static clssBringInteger globRateCount;
    public static clssBringInteger globLocalAdsCurrent;
    public static clssBringBoolean globRateShow;
    public static clssBringBoolean globTashkel;
    public static clssBringBoolean globShowRefrence;
    public static clssBringString globFontType;
    public static clssBringInteger globFontBrowsingSize;

    @Override
    public void onCreate() {
        super.onCreate();
        // A setting with no stored row keeps the default given here.
        globVersionCode = new clssBringInteger(this, "VersionCode", 0);
        globRateCount = new clssBringInteger(this, "RateCount", 0);
        globLocalAdsCurrent = new clssBringInteger(this, "LocalAdsCurrent", 0);
        globRateShow = new clssBringBoolean(this, "RateShow", true);
        globTashkel = new clssBringBoolean(this, "Tashkel", true);
        globShowRefrence = new clssBringBoolean(this, "ShowRefrence", true);
        globFontType = new clssBringString(this, "FontType", clssFixed.strDefaultFont);
        globFontBrowsingSize = new clssBringInteger(this, "FontBrowsingSize", 24);
    }
}
