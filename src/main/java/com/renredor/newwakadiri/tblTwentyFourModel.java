/*
 * Holds twenty-four string values, Col1 to Col24, as one wide row of data. The constructor fills
 * every field at once, and each field has its own getter and setter for later reads and changes.
 * The class implements Serializable, so a whole row can be written with Java serialization.
 */
package com.renredor.newwakadiri;

import java.io.Serializable;

public class tblTwentyFourModel implements Serializable {

    /**
     * Takes all twenty-four values in column order, and there is no shorter constructor, so every
     * caller must pass each position, using null where it has no value. Argument n goes to Col n.
     * With twenty-four String parameters, a shifted or swapped argument still compiles and only
     * puts a value in the wrong column.
     */
    public tblTwentyFourModel(String col1, String col2, String col3, String col4, String col5, String col6, String col7, String col8, String col9, String col10, String col11, String col12, String col13, String col14, String col15, String col16, String col17, String col18, String col19, String col20, String col21, String col22, String col23, String col24) {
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
        Col13 = col13;
        Col14 = col14;
        Col15 = col15;
        Col16 = col16;
        Col17 = col17;
        Col18 = col18;
        Col19 = col19;
        Col20 = col20;
        Col21 = col21;
        Col22 = col22;
        Col23 = col23;
        Col24 = col24;
    }

    /**
     * Getters return the stored reference as it is, so a column built with null reads back as
     * null.
     */
    public String getCol1() {
        return Col1;
    }

    /**
     * Setters overwrite one column without checks and leave the other twenty-three untouched.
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
     * Col13 to Col24 follow the same getter and setter pattern as the first twelve columns.
     */
    public String getCol13() {
        return Col13;
    }

    public void setCol13(String col13) {
        Col13 = col13;
    }

    public String getCol14() {
        return Col14;
    }

    public void setCol14(String col14) {
        Col14 = col14;
    }

    public String getCol15() {
        return Col15;
    }

    public void setCol15(String col15) {
        Col15 = col15;
    }

    public String getCol16() {
        return Col16;
    }

    public void setCol16(String col16) {
        Col16 = col16;
    }

    public String getCol17() {
        return Col17;
    }

    public void setCol17(String col17) {
        Col17 = col17;
    }

    public String getCol18() {
        return Col18;
    }

    public void setCol18(String col18) {
        Col18 = col18;
    }

    public String getCol19() {
        return Col19;
    }

    public void setCol19(String col19) {
        Col19 = col19;
    }

    public String getCol20() {
        return Col20;
    }

    public void setCol20(String col20) {
        Col20 = col20;
    }

    public String getCol21() {
        return Col21;
    }

    public void setCol21(String col21) {
        Col21 = col21;
    }

    public String getCol22() {
        return Col22;
    }

    public void setCol22(String col22) {
        Col22 = col22;
    }

    public String getCol23() {
        return Col23;
    }

    public void setCol23(String col23) {
        Col23 = col23;
    }

    public String getCol24() {
        return Col24;
    }

    public void setCol24(String col24) {
        Col24 = col24;
    }

    /**
     * These fields are package-private, so classes in the same package can read or change them
     * without the accessors.
     */
    String  Col1, Col2, Col3, Col4, Col5, Col6, Col7, Col8, Col9, Col10, Col11, Col12, Col13, Col14, Col15, Col16, Col17, Col18, Col19, Col20, Col21, Col22, Col23, Col24;

}
