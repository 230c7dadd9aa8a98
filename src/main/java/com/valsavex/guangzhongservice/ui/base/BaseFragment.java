/*
 * Keeps the attaching context in onAttach. Each onCreateView inflates the layout, binds it and
 * builds a fresh presenter before the init steps run, so those steps can use the views and the
 * presenter. Successful and failed replies are dropped once isAdded is false.
 */
package com.valsavex.guangzhongservice.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Every tab and page: inflates its layout into view, binds it, then initView → initData → initListener.
 * Replies reach netSuccess / netFailed only while the fragment is still added.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected View view;
    protected PrenserterImp iPrenserterImp;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // A new presenter is made each time the view is created; an older one still reports to
        // this same fragment's callbacks.
        iPrenserterImp = new PrenserterImp(new PrenserterImp.NetView() {
            @Override
            public void success(Object bean) {
                if (isAdded()) {
                    netSuccess(bean);
                }
            }

            @Override
            public void failed(Object error) {
                if (isAdded()) {
                    netFailed(error);
                }
            }

            @Override
            public void finish() {
                netFinish();
            }
        });
        initView();
        initData();
        initListener();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void netSuccess(Object bean);

    protected abstract void netFailed(Object error);

    /**
     * Empty by default; it runs after every reply.
     */
    public void netFinish() {
    }
}
