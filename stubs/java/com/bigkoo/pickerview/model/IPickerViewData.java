// Stand-in for Android-PickerView: an option that names its own text (others show toString()).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
