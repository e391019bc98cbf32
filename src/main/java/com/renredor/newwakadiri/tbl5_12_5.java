/*
 * Holds the three lists that RetroAPI.get5_12_5 returns in one reply: tblFiveModel rows,
 * tblTwelveModel rows and a second set of tblFiveModel rows. The constructor and setters store the
 * given references, so later changes to those lists show through the getters.
 */
package com.renredor.newwakadiri;

import java.io.Serializable;
import java.util.List;

public class tbl5_12_5  implements Serializable {
    List<tblFiveModel> sData;
    List<tblTwelveModel> ssData;
    List<tblFiveModel> sssData;

    public tbl5_12_5(List<tblFiveModel> sData, List<tblTwelveModel> ssData, List<tblFiveModel> sssData) {
        this.sData = sData;
        this.ssData = ssData;
        this.sssData = sssData;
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

    public List<tblFiveModel> getSssData() {
        return sssData;
    }

    public void setSssData(List<tblFiveModel> sssData) {
        this.sssData = sssData;
    }
}
