/*
 * Holds five string values, Col1 to Col5, filled by the constructor and replaceable one at a time
 * through the setters. It implements Serializable, so an instance can be written with Java
 * serialization.
 */
package com.renredor.newwakadiri;

import java.io.Serializable;

public class tblFiveModel implements Serializable {

    /**
     * Arguments map by position onto Col1 to Col5, and all of them are String, so swapped
     * arguments compile without error.
     */
    public tblFiveModel(String col1, String col2, String col3, String col4, String col5) {
        Col1 = col1;
        Col2 = col2;
        Col3 = col3;
        Col4 = col4;
        Col5 = col5;
    }

    public String getCol1() {
        return Col1;
    }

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

    /**
     * These fields are package-private, so classes in this package can read or change them without
     * the accessors.
     */
    String Col1;
    String Col2;
    String Col3;
    String Col4;
    String Col5;

}
