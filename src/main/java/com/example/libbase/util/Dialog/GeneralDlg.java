/*
 * Settings live in a Builder, whose create() hands them to a new GeneralDlg. When the view is
 * built, initView copies the Builder's texts, visibility flags and button actions onto the
 * data-bound views. init then gives an UpdateUIListener the finished dialog to adjust. The window
 * is 80% of the screen width and as tall as its content.
 */
package com.example.libbase.util.Dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.example.libbase.R;
import com.example.libbase.databinding.GeneralDlgBinding;

/**
 * The app's message dialog: optional title, a message, a positive button and an optional negative button.
 * Either button closes the dialog; the positive one first runs its listener. Built with GeneralDlg.Builder.
 */
public class GeneralDlg extends BaseDialogFragment<GeneralDlgBinding> {
    /**
     * A blank Builder by default, so a dialog made without create() still has one; create()
     * replaces it.
     */
    private Builder builder = new Builder();
    private UpdateUIListener updateUIListener;

    /** Runs against the dialog's views once they exist, to adjust them. */
    public interface UpdateUIListener {
        void updateUI(GeneralDlg dlg);
    }

    public GeneralDlg() {
        // 0.8 of the screen width; a height of 0 means wrap the content, as BaseDialogFragment
        // reads it.
        setDialogSizeRatio(0.8, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system when its activity is recreated: the builder, with the texts and the
        // positive listener, is not kept, so the dialog closes instead of showing empty.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.general_dlg;
    }

    @Override
    protected void initView() {
        // The title is hidden or shown on every build; titleCenter only switches to centred and
        // never back.
        mBinding.title.setVisibility(builder.hideTitle ? View.GONE : View.VISIBLE);
        mBinding.title.setText(builder.title);
        if (builder.titleCenter) {
            mBinding.title.setGravity(Gravity.CENTER);
        }
        mBinding.message.setText(builder.message);
        // A null text keeps the label from the layout; the negative text below works the same way.
        if (builder.positiveText != null) {
            mBinding.dialogButtonOk.setText(builder.positiveText);
        }
        mBinding.dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener acts while the
                // dialog is already closing and may open another.
                dismiss();
                if (builder.positiveListener != null) {
                    builder.positiveListener.onClick(v);
                }
            }
        });
        if (builder.hideNegative) {
            mBinding.dialogButtonCancel.setVisibility(View.GONE);
            // The vertical divider between the buttons is hidden as well, leaving the positive
            // button on its own.
            mBinding.lineVertical.setVisibility(View.GONE);
        } else {
            if (builder.negativeText != null) {
                mBinding.dialogButtonCancel.setText(builder.negativeText);
            }
            mBinding.dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void init() {
        if (updateUIListener != null) {
            // Runs after initView, so the listener sees views already filled from the builder; it
            // must be set before the view is created to take effect.
            updateUIListener.updateUI(this);
        }
    }

    public void setUpdateUIListener(UpdateUIListener updateUIListener) {
        this.updateUIListener = updateUIListener;
    }

    public View findViewById(int id) {
        // Returns null until onCreateView has inflated the binding.
        return mBinding == null ? null : mBinding.getRoot().findViewById(id);
    }

    public static class Builder {
        private String title;
        private String message;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private boolean hideTitle;
        private boolean hideNegative;
        private boolean titleCenter;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder hideTitle() {
            this.hideTitle = true;
            return this;
        }

        public Builder setTitleCenter() {
            this.titleCenter = true;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder hideNegativeButton() {
            this.hideNegative = true;
            return this;
        }

        /**
         * The Builder itself is shared, not copied: changing it after create() still alters the
         * dialog if its view has not been built yet.
         */
        public GeneralDlg create() {
            GeneralDlg dlg = new GeneralDlg();
            dlg.builder = this;
            return dlg;
        }
    }
}
