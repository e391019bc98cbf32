/*
 * Holds twelve string values, Col1 to Col12, as one row of data. The two adapters read a row by
 * position: tblAdapterNextOfKin decrypts Col2 to Col8, while tblAdapterPayment shows Col2, Col3,
 * Col4 and Col6 as they are. The same instance stays in an adapter's list, so a setter call
 * changes what that row shows the next time it is bound. It implements Serializable, so rows can
 * be written with Java serialization.
 */
package com.renredor.newwakadiri;

import java.io.Serializable;

public class tblTwelveModel implements Serializable {

    /**
     * Each argument goes to the field with the same number. Because all twelve are String,
     * arguments given in the wrong order still compile and only show up as wrong text on screen.
     */
    public tblTwelveModel(String col1, String col2, String col3, String col4, String col5, String col6, String col7, String col8, String col9, String col10, String col11, String col12) {
        Col1 = col1;
        Col2 = col2;
        Col3 = col3;
        Col4 = col4;
        Col5 = col5;
        Col6 = col6;
        Col7 = col7;
        Col8 = col8;
        Col9 = col9;
        Col10 = col10;
        Col11 = col11;
        Col12 = col12;
    }

    public String getCol1() {
        return Col1;
    }

    /**
     * Setters replace a value without any check, so null or empty values are accepted and reach
     * the adapters unchanged.
     */
    public void setCol1(String col1) {
        Col1 = col1;
    }

    public String getCol2() {
        return Col2;
    }

    public void setCol2(String col2) {
        Col2 = col2;
    }

    public String getCol3() {
        return Col3;
    }

    public void setCol3(String col3) {
        Col3 = col3;
    }

    public String getCol4() {
        return Col4;
    }

    public void setCol4(String col4) {
        Col4 = col4;
    }

    public String getCol5() {
        return Col5;
    }

    public void setCol5(String col5) {
        Col5 = col5;
    }

    public String getCol6() {
        return Col6;
    }

    public void setCol6(String col6) {
        Col6 = col6;
    }

    public String getCol7() {
        return Col7;
    }

    public void setCol7(String col7) {
        Col7 = col7;
    }

    public String getCol8() {
        return Col8;
    }

    public void setCol8(String col8) {
        Col8 = col8;
    }

    public String getCol9() {
        return Col9;
    }

    public void setCol9(String col9) {
        Col9 = col9;
    }

    public String getCol10() {
        return Col10;
    }

    public void setCol10(String col10) {
        Col10 = col10;
    }

    public String getCol11() {
        return Col11;
    }

    public void setCol11(String col11) {
        Col11 = col11;
    }

    public String getCol12() {
        return Col12;
    }

    public void setCol12(String col12) {
        Col12 = col12;
    }

    /**
     * These fields are package-private, so code in this package can bypass the accessors.
     */
    String Col1, Col2, Col3, Col4, Col5, Col6, Col7, Col8, Col9, Col10, Col11, Col12;

}
