// Stand-in for Tencent TUIKit's
// com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment. Tencent IM is
// not rebuilt here, so the conversation list is always empty: the fragment says so.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TUIConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(Color.GRAY);
        empty.setTextSize(15);
        empty.setText("暂无会话");
        return empty;
    }
}
