/*
 * Inflates one command row and hands its description and command texts to the constructor, where
 * root doubles as rlViewCommandItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of view_command_item: one row of the command list. */
public final class ViewCommandItemBinding {
    public final RelativeLayout root;
    public final RelativeLayout rlViewCommandItem;
    public final TextView tvViewCommandDescription;
    public final TextView tvViewCommandCommand;

    private ViewCommandItemBinding(RelativeLayout root, TextView description, TextView command) {
        this.root = root;
        // Both fields hold the same row view, so a click listener set on either covers the whole
        // row.
        this.rlViewCommandItem = root;
        this.tvViewCommandDescription = description;
        this.tvViewCommandCommand = command;
    }

    public static ViewCommandItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent must be false for a RecyclerView row; with true, inflate returns the
        // parent, and the cast on the next line would target the parent instead.
        View view = inflater.inflate(R.layout.view_command_item, parent, attachToParent);
        return new ViewCommandItemBinding((RelativeLayout) view, view.findViewById(R.id.tv_view_command_description),
                view.findViewById(R.id.tv_view_command_command));
    }
}
