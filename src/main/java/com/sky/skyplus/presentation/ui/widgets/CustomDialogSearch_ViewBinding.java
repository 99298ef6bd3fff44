/*
 * Connects CustomDialogSearch's view fields and its two input callbacks to views in the inflated
 * layout, and undoes all of it on unbind. The constructor looks up each required view by id and
 * casts it. It wires tv_autocomplete's editor actions to onEditorActionAutoComplete and its
 * after-text changes to afterAutoComplete. The view and watcher are kept in fields so unbind can
 * remove exactly those listeners.
 */
package com.sky.skyplus.presentation.ui.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class CustomDialogSearch_ViewBinding implements Unbinder {
  public CustomDialogSearch target;

  public View autoCompleteView;

  public TextWatcher autoCompleteTextWatcher;

  public CustomDialogSearch_ViewBinding(final CustomDialogSearch target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves the field and both listeners; the description names all three for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_autocomplete, "field 'mAutoCompleteTextvView', method 'onEditorActionAutoComplete', and method 'afterAutoComplete'");
    target.mAutoCompleteTextvView = Utils.castView(view, R.id.tv_autocomplete, "field 'mAutoCompleteTextvView'", AutoCompleteTextView.class);
    autoCompleteView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the action id is passed on, and the result tells the TextView whether the action
        // was consumed.
        return target.onEditorActionAutoComplete(actionId);
      }
    });
    // Only afterTextChanged forwards to the dialog; the other two callbacks do nothing.
    autoCompleteTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterAutoComplete(editable);
      }
    };
    ((TextView) view).addTextChangedListener(autoCompleteTextWatcher);
    target.mTextViewSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'mTextViewSuggestion'", TextView.class);
    target.mTextViewRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'mTextViewRecent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomDialogSearch target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAutoCompleteTextvView = null;
    target.mTextViewSuggestion = null;
    target.mTextViewRecent = null;
    target.mRecyclerView = null;

    ((TextView) autoCompleteView).setOnEditorActionListener(null);
    ((TextView) autoCompleteView).removeTextChangedListener(autoCompleteTextWatcher);
    // The watcher is held in a field so removeTextChangedListener receives the same instance that
    // was added.
    autoCompleteTextWatcher = null;
    autoCompleteView = null;
  }
}
