/*
 * Builds and shows GameActivity's alert dialogs on the main looper from Message objects: msg.what
 * picks the layout and obj carries the texts. Pressing the positive button routes the outcome back
 * to the game through the GL thread, the purchase helper or the store.
 */
package com.privivia.render;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;

import com.privivia.helper.LvAppUtils;
import com.privivia.helper.LvIAP;

import java.lang.ref.WeakReference;

/** Shows GameActivity's dialogs on the main thread; what: 1 plain, 2 edit box, 3 coin, 4 update. */
public class GameHandler extends Handler {
    /**
     * Weak so that messages still queued after the activity goes away neither keep it alive nor
     * show a dialog on it.
     */
    private final WeakReference<GameActivity> mActivity;

    public GameHandler(GameActivity activity) {
        super(Looper.getMainLooper());
        mActivity = new WeakReference<GameActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        final GameActivity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        final int what = msg.what;
        // Only what 2 is an edit box, and its obj must be an EditBoxMessage; every other what
        // casts obj to DialogMessage, so a mismatched pair throws ClassCastException.
        final EditText edit = what == 2 ? new EditText(activity) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (edit != null) {
            EditBoxMessage m = (EditBoxMessage) msg.obj;
            // A maxLength of 0 or less leaves input uncapped; 10 caps it at ten characters.
            if (m.maxLength > 0) {
                edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(m.maxLength) });
            }
            edit.setText(m.content);
            builder.setTitle(m.title).setView(edit);
        } else {
            DialogMessage m = (DialogMessage) msg.obj;
            builder.setTitle(m.title).setMessage(m.message);
            // Only what 3 and 4 get a second button; its null listener just closes the dialog.
            if (what > 2) {
                builder.setNegativeButton("取消", null);
            }
        }
        builder.setPositiveButton(what == 3 ? "免费金币" : what == 4 ? "更新" : "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (edit != null) {
                    // The typed text reaches native code through GameHelper on the GL thread;
                    // closing the dialog any other way sends no result.
                    GameHelper.setEditTextDialogResult(edit.getText().toString());
                } else if (what == 3) {
                    LvIAP.freeCoins();
                } else if (what == 4) {
                    LvAppUtils.invokeURLOnWeb("market://details?id=" + activity.getPackageName());
                }
            }
        }).show();
    }

    public static class DialogMessage {
        public final String title;
        public final String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static class EditBoxMessage {
        public final String title;
        public final String content;
        /**
         * inputMode, inputFlag and returnType are carried, but handleMessage does not read them.
         */
        public final int inputMode;
        public final int inputFlag;
        public final int returnType;
        public final int maxLength;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.title = title;
            this.content = content;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
    }
}
