package com.jalrivo.hisnarabic;

/**
 * One spinner choice: the text shown and the value kept.
 */
public class clssSpinnerItems {
    private String strText;
    private String strValue;

    public clssSpinnerItems(String text, String value) {
        this.strText = text;
        this.strValue = value;
    }

    public String getText() {
        return strText;
    }

    public String getValue() {
        return strValue;
    }
}
