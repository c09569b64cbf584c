// Stand-in for AMap search's InputtipsQuery (com.amap.api.services.help, not run here, see android-build.md).
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
