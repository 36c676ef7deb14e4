/*
 * Splits a dialog toolbar into its close, title and options views; bind is the only way to create
 * one, since the constructor is private.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/**
 * Binding of the dialogs' toolbar include (layout toolbar): a close button, the title and an
 * options button.
 */
public final class ToolbarBinding {
    public final RelativeLayout root;
    public final TextView closeButton;
    public final TextView title;
    public final TextView optionsButton;

    private ToolbarBinding(RelativeLayout root, TextView closeButton, TextView title, TextView optionsButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.title = title;
        this.optionsButton = optionsButton;
    }

    public static ToolbarBinding bind(View view) {
        // view must be the RelativeLayout root of the include, or the cast throws; a null view
        // fails at findViewById, which is why each dialog binding needs R.id.toolbar present.
        return new ToolbarBinding((RelativeLayout) view, view.findViewById(R.id.tv_toolbar_close),
                view.findViewById(R.id.tv_toolbar_title), view.findViewById(R.id.tv_toolbar_options));
    }
}
