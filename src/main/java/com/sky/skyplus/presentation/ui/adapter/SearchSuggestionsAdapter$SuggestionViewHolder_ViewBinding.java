/*
 * Butter Knife binding that fills a SuggestionViewHolder's image and text fields from its item
 * view and nulls them again on unbind.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class SearchSuggestionsAdapter$SuggestionViewHolder_ViewBinding implements Unbinder {
  public SearchSuggestionsAdapter.SuggestionViewHolder target;

  public SearchSuggestionsAdapter$SuggestionViewHolder_ViewBinding(
      SearchSuggestionsAdapter.SuggestionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another class, so
    // the layout must contain both views.
    target.ivSuggestion = Utils.findRequiredViewAsType(source, R.id.iv_suggestion, "field 'ivSuggestion'", ImageView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSuggestionsAdapter.SuggestionViewHolder target = this.target;
    // Unbinding is allowed once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSuggestion = null;
    target.tvSuggestion = null;
  }
}
