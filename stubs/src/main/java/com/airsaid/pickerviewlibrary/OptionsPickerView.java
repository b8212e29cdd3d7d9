// Stand-in for the airsaid pickerview library (com.airsaid.pickerviewlibrary.OptionsPickerView): a dialog
// listing one column of options; picking one calls the select listener. Only the members the app calls.
package com.airsaid.pickerviewlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    private final Context mContext;
    private ArrayList<T> mOptions;
    private OnOptionsSelectListener mListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(ArrayList<T> options) {
        mOptions = options;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        CharSequence[] items = new CharSequence[mOptions.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(mOptions.get(i));
        }
        new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The second and third indexes are always 0 here; the library shows a wheel picker
                // with up to three columns.
                if (mListener != null) mListener.onOptionsSelect(which, 0, 0);
            }
        }).show();
    }
}
