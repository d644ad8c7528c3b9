/*
 * Shows a caller-supplied view as an untitled dialog and forwards its submit and cancel buttons to
 * the listener. setDialogView must run before show, and setAnswerListener before any tap.
 */
package com.elrolix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.elrolix.listener.AnswerDialogListener;
import com.elrolix.safelock.R;

/**
 * Security-question dialog: submit and cancel are passed on to the AnswerDialogListener.
 */
public class AnswerDialog extends Dialog implements View.OnClickListener {
    private AnswerDialogListener listener;

    public AnswerDialog(Context context) {
        super(context);
    }

    public void setDialogView(View view) {
        // The no-title feature has to be requested before content is set; Dialog throws if the
        // order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // The given view must contain both button ids, or findViewById returns null here.
        view.findViewById(R.id.layout_dialog_submit).setOnClickListener(this);
        view.findViewById(R.id.layout_dialog_cancel).setOnClickListener(this);
    }

    public void setAnswerListener(AnswerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_dialog_submit:
                // The dialog does not close itself; the listener decides what submit and cancel
                // do.
                listener.onAnswerSubmit();
                break;
            case R.id.layout_dialog_cancel:
                listener.dismissAnswerDialog();
                break;
        }
    }
}
