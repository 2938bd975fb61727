/*
 * Progress dialog for a move: the constructor fills its body from dialog_move_progress. Callers
 * then push updates through updateMessage and updateProgress, and they may show or hide the base
 * dialog's button row through buttonPanel.
 */
package com.bratebex.manager.font.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.dialog.BaseDialog;

/**
 * Progress of a file move: a message, a bar and a count under it.
 */
public class MoveProgressDialog extends BaseDialog {
    public TextView subtitleView;
    public View buttonPanel;
    private TextView messageView;
    private ProgressBar progressBar;

    public MoveProgressDialog(Context context) {
        super(context);
        View view = inflateView(R.layout.dialog_move_progress);
        messageView = view.findViewById(R.id.message);
        progressBar = view.findViewById(R.id.progress);
        subtitleView = view.findViewById(R.id.subtitle);
        buttonPanel = buttonLayout;
    }

    public void updateProgress(int current, int total) {
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current maximum; for (3, 10) the bar shows 3 of 10 and the subtitle reads "3/10".
        progressBar.setMax(total);
        progressBar.setProgress(current);
        subtitleView.setText(current + "/" + total);
    }

    public void updateMessage(String message) {
        messageView.setText(message);
    }
}
