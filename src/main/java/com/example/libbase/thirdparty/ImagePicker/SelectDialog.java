/*
 * Builds its content in code: a white vertical layout holding a ListView of the item strings and a
 * centred cancel row. It then pins the window to the bottom at full width. onItemClick closes the
 * dialog and then forwards the tap, with its position in mItems, to the SelectDialogListener; the
 * cancel row only closes the dialog.
 */
package com.example.libbase.thirdparty.ImagePicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.libbase.R;

import java.util.List;

/**
 * A bottom dialog listing choices; a tap on one dismisses the dialog and passes it to the listener.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final SelectDialogListener mListener;
    private final List<String> mItems;
    private final Activity mActivity;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> items) {
        super(activity, theme);
        // The activity is kept apart from the Dialog so views can be built and resources read from
        // it; the theme goes straight to Dialog.
        mActivity = activity;
        mListener = listener;
        mItems = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        ListView list = new ListView(mActivity);
        list.setId(R.id.select_dialog_list);
        // simple_list_item_1 shows each string in one TextView in list order, so the clicked
        // position indexes mItems directly.
        list.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mItems));
        list.setOnItemClickListener(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(mActivity);
        cancel.setId(R.id.select_dialog_cancel);
        cancel.setText(R.string.libbase_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(mActivity.getResources().getColor(R.color.font_black));
        // 14 dp converted to pixels and truncated: a density of 2.0 gives 28 px on each side.
        int pad = (int) (14 * mActivity.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Bottom gravity plus MATCH_PARENT width makes a full-width panel along the bottom edge,
        // with the height following the content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is closed before the listener runs, so a listener that opens another dialog
        // does so after this one is gone.
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
    }
}
