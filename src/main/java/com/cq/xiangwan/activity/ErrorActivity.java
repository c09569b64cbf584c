/*
 * Shows an error log passed in through the launching intent and lets the user either quit or
 * restart the app. onCreate inflates the layout, looks up the three views, fills in the log text
 * and only then wires both buttons to the shared onClick handler. Closing finishes every activity
 * tracked by ActivityStack and ends the process. Restarting schedules the package's launch intent
 * with AlarmManager one second ahead, then kills the current process so the alarm starts a fresh
 * one.
 */
package com.cq.xiangwan.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.main.framework.util.ActivityStack;
import com.cq.xiangwan.R;

public class ErrorActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView logView; //错误日志
    private Button restartButton; //重启
    private Button closeButton; //退出

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById finds nothing until it is
        // inflated; showErrorLog needs logView, so it runs after initViews.
        setContentView(getLayoutId());
        initViews();
        showErrorLog();
        bindListeners();
    }

    private void bindListeners() {

        restartButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    protected void initViews() {
        logView = findViewById(R.id.tvErrorLog);
        restartButton = findViewById(R.id.btRestart);
        closeButton = findViewById(R.id.btClose);
    }


    protected void showErrorLog() {
        Intent intent = getIntent();
        if (intent != null) {
            if (logView != null) {
                // A missing extra gives null, which leaves the text view empty.
                logView.setText(intent.getStringExtra("KEY_ERROR_LOG"));
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btClose:
                ActivityStack.finishAllActivities();
                System.exit(0);
                finish();
                break;
            case R.id.btRestart:
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                // FLAG_ONE_SHOT lets this pending intent fire only once; the RTC alarm uses
                // wall-clock time and does not wake a sleeping device.
                PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
                Process.killProcess(Process.myPid());
                break;
        }
    }
}
