// Stand-in for the action bar widget library, which no registry serves: the bar itself, with a
// title, a progress indicator and a row of action buttons.
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.markupartist.android.widget.resources.ResourceIdArray;
import com.markupartist.android.widget.resources.ResourceIdPair;
import com.markupartist.android.widget.resources.ResourceIdSingle;

public class ActionBar extends LinearLayout {
    private final TextView title;
    private final ProgressBar progress;
    private final LinearLayout actions;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the bar's layout holds the title, the progress indicator and the actions, in this order
        LayoutInflater.from(context).inflate(ResourceIdPair.actionBarLayout, this);
        title = (TextView) getChildAt(0);
        progress = (ProgressBar) getChildAt(1);
        actions = (LinearLayout) getChildAt(2);

        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIdArray.actionBarAttributes);
        title.setText(attributes.getString(ResourceIdArray.titleIndex));
        attributes.recycle();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void addAction(final Action action) {
        View item = LayoutInflater.from(getContext()).inflate(ResourceIdPair.actionItemLayout, actions, false);
        ImageButton button = item.findViewById(ResourceIdSingle.actionItemId);
        button.setImageResource(action.getDrawable());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction();
            }
        });
        actions.addView(item);
    }

    public void setProgressBarVisibility(int visibility) {
        progress.setVisibility(visibility);
    }

    /** An action button of the bar. */
    public interface Action {
        /** The drawable that the action's button shows. */
        int getDrawable();

        void performAction();
    }

    /** The action that starts an intent, shown with the app's icon. */
    public static class IntentAction implements Action {
        private final Context context;
        private final Intent intent;

        public IntentAction(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public int getDrawable() {
            // In this stub the button always shows the app's icon, while the library's
            // IntentAction takes its drawable in its constructor.
            return context.getApplicationInfo().icon;
        }

        @Override
        public void performAction() {
            context.startActivity(intent);
        }
    }
}
