/*
 * Binds ParentalActivity's toolbar and PIN field and wires two inputs. The PIN field's editor
 * actions go to onEditorActionName, and clicks on the recovery view go to onClickRecoveryNIP. The
 * recovery view is kept only in this binding, not on the activity. unbind clears both listeners
 * and the two target fields, and a second unbind throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import java.lang.invoke.MethodHandles;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ParentalActivity_ViewBinding implements Unbinder {
    public ParentalActivity target;

    public View pinEditorView;
    public View recoveryNipView;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(ParentalActivity_ViewBinding.class);
    }

    public ParentalActivity_ViewBinding(ParentalActivity target, View source) {
        this.target = target;

        // Every view id is picked through a key read at runtime.
        View view;
        int key = Keys.get(190);
        // Here a zero key picks R.id.toolbar, a positive one R.id.topPanel and a negative one a
        // literal id.
        target.mToolbar = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.topPanel : R.id.toolbar) : 1170585142, Keys.get("11"), Toolbar.class);

        key = Keys.get(191);
        int id = key >= 0 ? (key != 0 ? R.id.fitStart : 1065713850) : R.id.et_pin;
        view = Utils.findRequiredView(source, id, Keys.get("72"));
        target.mEditTextPin = Utils.castView(view, id, Keys.get("73"), EditText.class);
        // castView has already checked that this view is an EditText, so the TextView cast used
        // for the editor listener below cannot fail.
        pinEditorView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            static {
                Keys.onInitialize(MethodHandles.lookup().lookupClass());
            }

            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Only the action id is passed on, and the activity's boolean becomes the
                // listener's result.
                return target.onEditorActionName(p1);
            }
        });
        key = Keys.get(192);
        // Only a positive key gives an R.id constant here; zero and negative keys give literal
        // ids.
        view = Utils.findRequiredView(source, key >= 0 ? (key != 0 ? R.id.tv_recovery_nip : 2131428580) : 2131428603, Keys.get("74"));
        recoveryNipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                Keys.onInitialize(MethodHandles.lookup().lookupClass());
            }

            @Override
            public void doClick(View p0) {
                target.onClickRecoveryNIP();
            }
        });
    }

    @Override
    public void unbind() {
        ParentalActivity target = this.target;
        // Clearing target first makes any later unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mEditTextPin = null;
        ((TextView) pinEditorView).setOnEditorActionListener(null);
        pinEditorView = null;
        recoveryNipView.setOnClickListener(null);
        recoveryNipView = null;
    }

}
