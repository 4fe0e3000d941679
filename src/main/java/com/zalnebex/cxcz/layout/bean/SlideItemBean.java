/*
 * One slide image; conversion sets pic_url to the base image URL followed by a file name, and
 * hint_text keeps its default.
 */
package com.zalnebex.cxcz.layout.bean;

import android.view.View;

import java.io.Serializable;

public class SlideItemBean implements Serializable {
    public String pic_url = "";
    public String hint_text = "";

    public SlideItemBean() {
        super();
    }


    public SlideItemBean(String pic_url) {
        super();
        this.pic_url = pic_url;
    }

    public void OnClick(View v) {

    }
}
