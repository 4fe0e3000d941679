/*
 * Home-screen search. The user picks a category with radio buttons (service area by default, toll
 * station or road) and enters text. Each search is recorded in the local searchhistory SQLite
 * table through DBHelper before CxczSearchResultByTypeActivity opens with searchType and
 * searchstr. historyList is shared by the adapter and loadHistory, which rebuilds it from the
 * table, newest first, after every change. Tapping a history entry restores its text and category
 * and repeats the search.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczSearchHistoryAdapter;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.DBHelper;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;

/**
 * 首页搜索：按服务区、收费站或高速路搜索，搜索词记入 searchhistory 表
 */
public class CxczSearchActivity extends BaseActivity {
    /**
     * The table is read with the columns title, address, lat, lng and type, and ordered by _id.
     */
    private static final String TABLE = "searchhistory";

    ImageView mSearchBackBtn;
    EditText mSearchContentEt;
    RadioGroup radioGroup;
    RadioButton rb_toll;
    RadioButton rb_service;
    RadioButton rb_road;
    RecyclerView mSearchListHistoryRv;
    LinearLayout mSearchHistoryLl;
    TextView search_delete_btn;

    private DBHelper dbHelper;
    /**
     * The adapter holds this same list instance, so loadHistory clears and refills it rather than
     * assigning a new list.
     */
    private ArrayList<CxczMarkerListBean> historyList = new ArrayList<>();
    private CxczSearchHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dbHelper = new DBHelper(this);
        // Service area is checked at start, so getSearchType returns 2 unless the user changes the
        // category.
        rb_service.setChecked(true);
        adapter = new CxczSearchHistoryAdapter(this, historyList);
        mSearchListHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchListHistoryRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CxczMarkerListBean bean = historyList.get(position);
                mSearchContentEt.setText(bean.getTitle());
                // The category radio is restored before gotoSearch, because gotoSearch reads the
                // type from the radio group, not from the entry.
                checkType(bean.getType());
                gotoSearch(bean.getTitle());
            }
        });
        mSearchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoSearch(mSearchContentEt.getText().toString().trim());
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });
        loadHistory();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_btn:
                UtilBox.hintKeyboard(this);
                finish();
                break;
            case R.id.search_delete_btn:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // A null where-clause deletes every row; the following loadHistory then empties
                // the list and hides the history block.
                db.delete(TABLE, null, null);
                db.close();
                loadHistory();
                break;
            case R.id.tv_search:
                gotoSearch(mSearchContentEt.getText().toString().trim());
                break;
        }
    }

    /**
     * 与 CxczSearchResultByTypeActivity 的类型一致：2 服务区，3 收费站，4 高速路
     */
    private int getSearchType() {
        if (rb_toll.isChecked()) {
            return 3;
        }
        if (rb_road.isChecked()) {
            return 4;
        }
        return 2;
    }

    /**
     * Types other than 3 and 4 select service area, which matches getSearchType's default.
     */
    private void checkType(int type) {
        if (type == 3) {
            rb_toll.setChecked(true);
        } else if (type == 4) {
            rb_road.setChecked(true);
        } else {
            rb_service.setChecked(true);
        }
    }

    private void gotoSearch(String searchStr) {
        // Callers trim the text first, so whitespace-only input is also rejected here, with
        // nothing saved and no navigation.
        if (TextUtils.isEmpty(searchStr)) {
            CommonUtils.showToastLong(this, "您的输入为空，请重新输入");
            return;
        }
        UtilBox.hintKeyboard(this);
        int searchType = getSearchType();
        // The search is written to history before the result screen starts, so the list is already
        // current when the user comes back.
        saveHistory(searchStr, searchType);
        Intent intent = new Intent(this, CxczSearchResultByTypeActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("searchstr", searchStr);
        startActivity(intent);
    }

    private void saveHistory(String title, int type) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removing an existing row with the same title and type before inserting keeps one row per
        // pair and moves it to the top, because the new row gets a higher _id. For example,
        // searching "A" as type 2 twice leaves one "A" row.
        db.delete(TABLE, "title = ? and type = ?", new String[]{title, String.valueOf(type)});
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("type", type);
        // Only title and type are written here; address, lat and lng are read back in loadHistory
        // but not set by this method.
        db.insert(TABLE, null, cv);
        db.close();
        loadHistory();
    }

    private void loadHistory() {
        historyList.clear();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Ordering by "_id desc" puts the most recent search first.
        Cursor cursor = db.query(TABLE, new String[]{"title", "address", "lat", "lng", "type"}, null, null, null, null, "_id desc");
        while (cursor.moveToNext()) {
            CxczMarkerListBean bean = new CxczMarkerListBean();
            bean.setTitle(cursor.getString(0));
            bean.setAddress(cursor.getString(1));
            bean.setLat(cursor.getDouble(2));
            bean.setLng(cursor.getDouble(3));
            bean.setType(cursor.getInt(4));
            historyList.add(bean);
        }
        cursor.close();
        db.close();
        adapter.notifyDataSetChanged();
        // The whole history block is hidden when the table has no rows.
        mSearchHistoryLl.setVisibility(historyList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_search;
    }

    @Override
    public String setTitleText() {
        return "";
    }
}
