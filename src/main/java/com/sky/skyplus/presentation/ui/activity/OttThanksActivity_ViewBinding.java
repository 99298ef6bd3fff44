/*
 * Binds an OttThanksActivity's views from its inflated layout, wires its two buttons, and undoes
 * both in unbind. The constructor writes two Buttons, a TextView, an ImageView, a LinearLayout and
 * a ViewGroup into the target's fields. It also keeps the two clickable views in its own fields so
 * unbind can clear their listeners. Clicks pass through ButterKnife's DebouncingOnClickListener to
 * onActivateBtnClicked and onGoHomeBtnClicked. unbind can succeed only once, because a second call
 * throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import java.lang.invoke.MethodHandles;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OttThanksActivity_ViewBinding implements Unbinder {
    public OttThanksActivity target;

    public View btnActivateView;
    public View btnGoHomeView;

    static {
        // Registers the native methods of this class.
        Keys.onInitialize(OttThanksActivity_ViewBinding.class);
    }

    public OttThanksActivity_ViewBinding(OttThanksActivity target, View source) {
        this.target = target;

        // Every view id is picked through a key read at runtime.
        View view;
        int key = Keys.get(56);
        // The key's sign makes a three-way choice: a positive key selects R.id.flex_start, zero
        // selects R.id.btn_activate and a negative key selects R.id.chat_webview. The same id then
        // goes to both the lookup and the type check.
        int id = key >= 0 ? (key != 0 ? R.id.flex_start : R.id.btn_activate) : R.id.chat_webview;
        // findRequiredView throws IllegalStateException when no view has this id; the Keys.get
        // text only names the field in that message.
        view = Utils.findRequiredView(source, id, Keys.get("43"));
        // castView throws if the view is not a Button, so a layout mismatch fails here at bind
        // time rather than at first use.
        target.btnActivate = Utils.castView(view, id, Keys.get("44"), Button.class);
        btnActivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                Keys.onInitialize(MethodHandles.lookup().lookupClass());
            }

            @Override
            public void doClick(View p0) {
                target.onActivateBtnClicked(p0);
            }
        });
        key = Keys.get(57);
        // Only a positive key gives R.id.btn_go_home here; zero gives a literal id and a negative
        // key gives R.id.cut.
        id = key >= 0 ? (key != 0 ? R.id.btn_go_home : -19202050) : R.id.cut;
        view = Utils.findRequiredView(source, id, Keys.get("45"));
        target.btnGoHome = Utils.castView(view, id, Keys.get("13"), Button.class);
        btnGoHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                Keys.onInitialize(MethodHandles.lookup().lookupClass());
            }

            @Override
            public void doClick(View p0) {
                target.onGoHomeBtnClicked(p0);
            }
        });

        key = Keys.get(58);
        target.tvMessage = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.tr_imageview : -10006707) : R.id.tv_message, Keys.get("46"), TextView.class);

        key = Keys.get(59);
        target.ivProduct = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.is_pooling_container_tag : 1065713954) : R.id.iv_product, Keys.get("47"), ImageView.class);

        key = Keys.get(60);
        target.ProductDescriptionContainer = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.mtrl_internal_children_alpha_tag : -62689062) : R.id.product_gratitude_container, Keys.get("14"), LinearLayout.class);

        key = Keys.get(61);
        target.ProductFooterContainer = Utils.findRequiredViewAsType(source, key >= 0 ? (key != 0 ? R.id.product_footer_container : R.id.message_container) : 14304886, Keys.get("48"), ViewGroup.class);
    }

    @Override
    public void unbind() {
        OttThanksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else is what makes a second unbind fail at the check
        // above.
        this.target = null;
        target.btnActivate = null;
        target.btnGoHome = null;
        target.tvMessage = null;
        target.ivProduct = null;
        target.ProductDescriptionContainer = null;
        target.ProductFooterContainer = null;
        // The listeners are removed through the saved views because the target's button fields
        // were nulled just above.
        btnActivateView.setOnClickListener(null);
        btnActivateView = null;
        btnGoHomeView.setOnClickListener(null);
        btnGoHomeView = null;
    }
}
