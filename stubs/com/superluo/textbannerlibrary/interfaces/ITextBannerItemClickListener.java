// Stand-in for TextBannerView (com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener):
// told which text was clicked and where it stands in the list.
package com.superluo.textbannerlibrary.interfaces;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
