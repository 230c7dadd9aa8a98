/*
 * Keeps one fragment per tab in an array that runs parallel to TAB_IDS, and current holds the
 * shown index. Checking a radio button, from a tap or from select, runs the change listener, which
 * can move the check back to the tab already shown. show builds and commits one transaction that
 * hides the old fragment and adds or reveals the new one. The first launch and a new intent both
 * pass the back_mine extra through select.
 */
package com.valsavex.guangzhongservice;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.primary.ClassifyFragment;
import com.valsavex.guangzhongservice.ui.primary.DirectFragment;
import com.valsavex.guangzhongservice.ui.primary.HomeFragment;
import com.valsavex.guangzhongservice.ui.primary.MineFragment;
import com.valsavex.guangzhongservice.ui.primary.OrderFragment;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.until.OmnipotentUitls;

/**
 * The launcher: the five tabs Home, Classify, Direct, Order and Mine, switched by show / hide so that
 * each keeps its state; the extra back_mine selects a tab by index (4 = Mine).
 */
public class MainActivity extends BaseActivity {
    /**
     * The order of these ids is the tab index used everywhere: position i here pairs with
     * fragments[i] and with the case numbers in create.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_classify,
            R.id.main_tab_direct, R.id.main_tab_order, R.id.main_tab_mine};
    /**
     * A slot stays null until its tab is first shown; after that the same fragment is reused,
     * never created again.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabs;
    /**
     * -1 means no tab is shown yet; show then skips hiding, and the listener skips its login
     * check.
     */
    private int current = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.main_tabs);
        new OmnipotentUitls().applyForPermission(this);
    }

    @Override
    protected void initData() {
        // This runs before initListener attaches the listener, so the check inside select does not
        // reach it and show is called directly; with no extra, Home (0) opens.
        select(getIntent().getIntExtra("back_mine", 0));
    }

    @Override
    protected void initListener() {
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                // The i != current test ignores the callbacks caused by the listener's own
                // re-check and by select checking the tab already shown.
                if (TAB_IDS[i] == checkedId && i != current) {
                    // Indices 3 and 4 are guarded only once some tab is shown, so launching
                    // straight to Mine through back_mine skips this check.
                    if (i >= 3 && current >= 0 && !RuleUntils.isLogin(this)) {
                        // Logged out, Order and Mine open the login screen and the tab stays.
                        tabs.check(TAB_IDS[current]);
                        return;
                    }
                    if (i == 2) {
                        // Entered from the tab bar, the Direct tab opens on its map.
                        CommonSP.getInstance().saveClickDirect("main");
                    }
                    show(i);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        select(intent.getIntExtra("back_mine", 0));
    }

    /** Shows tab index as if it had been tapped. */
    public void select(int index) {
        // Once the listener exists, this check runs it first, so the show below usually finds
        // index already current and returns at once.
        tabs.check(TAB_IDS[index]);
        show(index);
    }

    private void show(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // The visibility hint is kept in step with hide and show, so fragments that read it
            // see only the shown tab as visible.
            fragments[current].setUserVisibleHint(false);
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = create(index);
            // The tag is the index as text, e.g. "4" for Mine.
            transaction.add(R.id.main_container, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        fragments[index].setUserVisibleHint(true);
        current = index;
        // Committed at once, so the fragment manager matches current before the next tab change;
        // allowing state loss lets this run after the state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment create(int index) {
        switch (index) {
            case 1:
                return new ClassifyFragment();
            case 2:
                return new DirectFragment();
            case 3:
                return new OrderFragment();
            case 4:
                return new MineFragment();
            default:
                // Index 0 and any index without a case give Home.
                return new HomeFragment();
        }
    }

    @Override
    protected void netSuccess(Object bean) {
    }

    @Override
    protected void netFailed(Object error) {
    }
}
