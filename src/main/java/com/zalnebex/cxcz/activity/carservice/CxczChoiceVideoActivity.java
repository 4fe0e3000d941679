/*
 * Lets the user pick one video from the device media store, or record a new one. The path is
 * returned to the caller as the "path" extra with RESULT_OK. The grid shows a recording
 * placeholder first, then every video path from external storage, newest first, three per row.
 * Tapping a video makes it the only checked item, and the "完成" action returns that path. A
 * successful recording returns immediately without going back to the grid.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczChoiceVideoAdapter;
import com.zalnebex.cxcz.bean.VideoBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择一个本机视频（第一格为拍摄新视频），以 "path" 返回给启动它的写评论页面
 */
public class CxczChoiceVideoActivity extends BaseActivity {
    /**
     * This is the request code for the camera intent. onActivityResult reacts only to this value.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Index 0 is always the recording placeholder. Media store entries therefore start at index 1,
     * and an adapter click position maps straight onto this list.
     */
    private ArrayList<VideoBean> list = new ArrayList<>();
    private CxczChoiceVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMoreText("完成");
        // 适配器按资源 id 的字符串认出拍摄格
        VideoBean record = new VideoBean();
        record.setPath(String.valueOf(R.mipmap.ic_baoliaoshipin));
        list.add(record);
        loadVideos();
        adapter = new CxczChoiceVideoAdapter(this, list);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 never becomes checked; it only launches the recording app.
                if (position == 0) {
                    startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO_CAPTURE);
                    return;
                }
                // This gives single selection: every entry is reset and only the tapped one stays
                // checked. The placeholder at index 0 is set to false as well.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadVideos() {
        // Only the DATA column, the file path, is read, ordered by DATE_ADDED descending. A null
        // cursor leaves just the placeholder in the list.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoBean bean = new VideoBean();
            bean.setPath(cursor.getString(0));
            list.add(bean);
        }
        cursor.close();
    }

    @Override
    public void moretextListener() {
        // Returns the first checked entry. Because of single selection there is at most one. With
        // none checked, only the toast appears.
        for (VideoBean bean : list) {
            if (bean.isCheck()) {
                backWithPath(bean.getPath());
                return;
            }
        }
        ToastUtils.showToast(this, "请选择视频");
    }

    private void backWithPath(String path) {
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, or a result without a URI, leaves the picker open.
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            // The URI's own path is the fallback when the query returns null or no row. Otherwise
            // the DATA column of the first row wins.
            String path = uri.getPath();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            backWithPath(path);
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_choice_video;
    }

    @Override
    public String setTitleText() {
        return "选择视频";
    }
}
