/*
 * Registers each activity with ActivityCollector on create and removes it on destroy. Each screen
 * gets a presenter whose callbacks go to the abstract netSuccess and netFailed and to the optional
 * netFinish. Subclasses supply the layout and the three init steps, which run after binding, so
 * the bound views and iPrenserterImp are ready inside them.
 */
package com.valsavex.guangzhongservice.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valsavex.guangzhongservice.ui.until.ActivityCollector;

import butterknife.ButterKnife;

/**
 * Every screen: sets its layout, binds its views, then initView → initData → initListener.
 * Replies of iPrenserterImp arrive in netSuccess / netFailed, then netFinish, on the main thread.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected PrenserterImp iPrenserterImp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        iPrenserterImp = new PrenserterImp(new PrenserterImp.NetView() {
            @Override
            public void success(Object bean) {
                netSuccess(bean);
            }

            @Override
            public void failed(Object error) {
                netFailed(error);
            }

            @Override
            public void finish() {
                netFinish();
            }
        });
        // iPrenserterImp is assigned before these run, so initData can send a request at once.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void netSuccess(Object bean);

    protected abstract void netFailed(Object error);

    /**
     * Empty by default; override it to act after every reply, whether it succeeded or failed.
     */
    public void netFinish() {
    }
}
