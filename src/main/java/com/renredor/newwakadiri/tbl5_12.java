/*
 * Holds the two lists that RetroAPI.get5_12 returns together, tblFiveModel rows and tblTwelveModel
 * rows. The constructor and setters keep the list references they are given.
 */
package com.renredor.newwakadiri;

import java.io.Serializable;
import java.util.List;

public class tbl5_12 implements Serializable {
    List<tblFiveModel> sData;
    List<tblTwelveModel> ssData;

    public tbl5_12(List<tblFiveModel> sData, List<tblTwelveModel> ssData) {
        this.sData = sData;
        this.ssData = ssData;
    }

    public List<tblFiveModel> getsData() {
        return sData;
    }

    public void setsData(List<tblFiveModel> sData) {
        this.sData = sData;
    }

    public List<tblTwelveModel> getSsData() {
        return ssData;
    }

    public void setSsData(List<tblTwelveModel> ssData) {
        this.ssData = ssData;
    }


}
