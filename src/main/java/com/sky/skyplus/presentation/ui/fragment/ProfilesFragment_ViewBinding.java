/*
 * Links ProfilesFragment's three view fields to views found by id in the source view, and clears
 * them again on unbind. The constructor assigns each field through a required, type-checked
 * lookup.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class ProfilesFragment_ViewBinding implements Unbinder {
  public ProfilesFragment target;

  public ProfilesFragment_ViewBinding(ProfilesFragment target, View source) {
    this.target = target;

    target.profilesRecyclerView = Utils.findRequiredViewAsType(source, R.id.profiles_recycler_view, "field 'profilesRecyclerView'", RecyclerView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
    target.selectionOrEditionButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'selectionOrEditionButton'", Button.class);
  }

  @Override
  public void unbind() {
    ProfilesFragment target = this.target;
    // A second unbind on the same binding throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the views.
    target.profilesRecyclerView = null;
    target.titleTextView = null;
    target.selectionOrEditionButton = null;
  }
}
