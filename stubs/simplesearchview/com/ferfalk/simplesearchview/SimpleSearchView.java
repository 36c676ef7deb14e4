/*
 * Stand-in for com.ferfalk.simplesearchview.SimpleSearchView, which no registry here serves.
 * Only what the app calls: the view itself and setOnQueryTextListener / OnQueryTextListener.
 * It is a text field with a clear button: each change of the text calls onQueryTextChange, the
 * keyboard's search action calls onQueryTextSubmit, and the clear button empties the field and
 * calls onQueryTextCleared.
 */
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleSearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    private final EditText searchEditText;
    private OnQueryTextListener listener;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setHint(android.R.string.search_go);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView clearButton = new TextView(context);
        clearButton.setText("✕");
        clearButton.setPadding(24, 12, 24, 12);
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener((view, actionId, event) ->
                listener != null && listener.onQueryTextSubmit(searchEditText.getText().toString()));
        clearButton.setOnClickListener(view -> {
            searchEditText.setText("");
            if (listener != null) listener.onQueryTextCleared();
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }
}
