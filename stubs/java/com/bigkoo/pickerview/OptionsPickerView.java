// Stand-in for Android-PickerView's OptionsPickerView: a plain list dialog per level (up to three
// linked levels); picking the last level calls the select listener with the picked positions.
// The builder's styling settings do not apply to the plain dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        choose(options1, (i, v) -> {
            if (options2 == null || i >= options2.size() || options2.get(i).isEmpty()) {
                listener.onOptionsSelect(i, 0, 0, v);
                return;
            }
            choose(options2.get(i), (j, v2) -> {
                if (options3 == null || options3.get(i).get(j).isEmpty()) {
                    listener.onOptionsSelect(i, j, 0, v2);
                    return;
                }
                choose(options3.get(i).get(j), (k, v3) -> listener.onOptionsSelect(i, j, k, v3));
            });
        });
    }

    private interface Picked {
        void on(int position, View view);
    }

    private void choose(List<?> options, Picked picked) {
        CharSequence[] items = new CharSequence[options == null ? 0 : options.size()];
        for (int i = 0; i < items.length; i++) {
            Object o = options.get(i);
            items[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> picked.on(which, ((AlertDialog) dialog).getListView()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        /**
         * The decor view is ignored and the picker always opens in its own dialog window, whereas
         * the library adds its picker to this view.
         */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
