package com.app.main.framework.baseview;

import androidx.multidex.MultiDexApplication;

import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.httputil.config.HttpConfig;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Must be set to 1 before any BaseActivity is created; any other value makes each screen call
     * onIllegalLaunch and finish.
     */
    public static int launchState = 0;


    protected void initHttpClient() {
        HttpConfig config = new HttpConfig();
        config.setDebug(true);

        config.setLogEnabled(false);
        config.setTag("CQ");
        // All three timeouts are 60 s (HttpManager reads them in seconds). The config is set before init().
        config.setConnectTimeout(60);
        config.setReadTimeout(60);
        config.setWriteTimeout(60);

        HttpManager.getInstance().setConfig(config);
        HttpManager.getInstance().init();
    }

    public abstract void onIllegalLaunch();
}
