/*
 * Binds the views of DetailBrightcovePlayerActivity into its fields, on top of what
 * BaseBrightcovePlayerActivity_ViewBinding binds, and releases them again. The constructor runs
 * the base binding first. It then resolves each view by an id chosen from a runtime key and stores
 * it in the matching target field. unbind() nulls those fields and then lets the base clear its
 * own. The binding holds the target until unbind(), and a second unbind() on the same binding
 * throws.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.base.BaseBrightcovePlayerActivity_ViewBinding;

import butterknife.internal.Utils;

public class DetailBrightcovePlayerActivity_ViewBinding extends BaseBrightcovePlayerActivity_ViewBinding
{
    /**
     * Set in the constructor and nulled by unbind(); a null target is how unbind() detects that it
     * already ran.
     */
    public DetailBrightcovePlayerActivity target;

    static
    {
        // Runs once, when the class is first initialized, before any binding is built.
        Keys.onInitialize(DetailBrightcovePlayerActivity_ViewBinding.class);
    }

    public DetailBrightcovePlayerActivity_ViewBinding(DetailBrightcovePlayerActivity target, View source)
    {
        // The base binds its own views on the same target first, so this constructor only fills
        // the detail screen's fields.
        super(target, source);
        this.target = target;

        // Each view id is chosen by a key read at runtime
        int imageAssetKey = Keys.get(33);
        // The key picks one of three ids: a positive value takes the first, zero the second, a
        // negative value the third. For example, Keys.get(33) returning 1 looks up
        // R.id.imagen_asset, and 0 looks up R.id.img_asset. findRequiredViewAsType throws
        // IllegalStateException, naming the field with the Keys.get string, when no view has that
        // id or the view is not of the given class. The screen therefore fails at bind time rather
        // than later.
        target.mImagenAsset = Utils.findRequiredViewAsType(source, imageAssetKey >= 0 ? (imageAssetKey != 0 ? R.id.imagen_asset : R.id.img_asset) : 1569764141, Keys.get("30"), ImageView.class);
        int titleKey = Keys.get(34);
        // Same three-way choice, but here a negative key selects the integer literal rather than a
        // resource constant.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, titleKey >= 0 ? (titleKey != 0 ? R.id.tv_title : 1430339323) : 2131428597, Keys.get("16"), TextView.class);
        int detailKey = Keys.get(35);
        // Here it is a positive key that selects the literal; zero selects R.id.tv_detail and a
        // negative key R.id.tv_recent.
        target.mTextViewDetail = Utils.findRequiredViewAsType(source, detailKey >= 0 ? (detailKey != 0 ? 1270702181 : R.id.tv_detail) : R.id.tv_recent, Keys.get("31"), TextView.class);
        int descriptionKey = Keys.get(36);
        target.mTextViewDescription = Utils.findRequiredViewAsType(source, descriptionKey >= 0 ? (descriptionKey != 0 ? R.id.tv_description : 710476746) : 2131428645, Keys.get("17"), TextView.class);
        int castKey = Keys.get(37);
        target.mTextViewCast = Utils.findRequiredViewAsType(source, castKey >= 0 ? (castKey != 0 ? R.id.tv_cast : R.id.tv_recover_password) : 1210000062, Keys.get("32"), TextView.class);
        int directorKey = Keys.get(38);
        target.mTextViewDirector = Utils.findRequiredViewAsType(source, directorKey >= 0 ? (directorKey != 0 ? 1065714357 : R.id.tv_director) : R.id.textView2, Keys.get("33"), TextView.class);
        int favLayoutKey = Keys.get(39);
        target.mLinearLayoutFav = Utils.findRequiredViewAsType(source, favLayoutKey >= 0 ? (favLayoutKey != 0 ? R.id.ll_header : 9307545) : R.id.ll_fav, Keys.get("34"), LinearLayout.class);
        int shareLayoutKey = Keys.get(40);
        target.mLinearLayoutShare = Utils.findRequiredViewAsType(source, shareLayoutKey >= 0 ? (shareLayoutKey != 0 ? 1065714161 : R.id.home_relative_carousel) : R.id.ll_share, Keys.get("35"), LinearLayout.class);
        int favImageKey = Keys.get(41);
        target.mImageViewFav = Utils.findRequiredViewAsType(source, favImageKey >= 0 ? (favImageKey != 0 ? R.id.jumpToEnd : R.id.img_fav) : 710476877, Keys.get("36"), ImageView.class);
        int notLayoutKey = Keys.get(42);
        target.mLinearLayoutNot = Utils.findRequiredViewAsType(source, notLayoutKey >= 0 ? (notLayoutKey != 0 ? 16522696 : R.id.media_controller_compat_view_tag) : R.id.ll_notification, Keys.get("37"), LinearLayout.class);
        int notImageKey = Keys.get(43);
        target.mImageViewNot = Utils.findRequiredViewAsType(source, notImageKey >= 0 ? (notImageKey != 0 ? R.id.img_not : R.id.end_padder) : 1065713966, Keys.get("38"), ImageView.class);
        int infoSectionKey = Keys.get(44);
        // Typed as ViewGroup, so any layout class found under the chosen id passes the type check.
        target.mPlayerInfoSection = Utils.findRequiredViewAsType(source, infoSectionKey >= 0 ? (infoSectionKey != 0 ? R.id.navigation_bar_item_labels_group : R.id.sv_type) : R.id.player_info_section, Keys.get("39"), ViewGroup.class);
        int statisticsContainerKey = Keys.get(45);
        // The three statistics views are checked as RelativeLayout, Button and FrameLayout
        // respectively, so each field has its own type requirement.
        target.statisticsButtonContainer = Utils.findRequiredViewAsType(source, statisticsContainerKey >= 0 ? (statisticsContainerKey != 0 ? 1276294518 : 1460267119) : R.id.statistics_button_container, Keys.get("40"), RelativeLayout.class);
        int statisticsButtonKey = Keys.get(46);
        target.statisticsButton = Utils.findRequiredViewAsType(source, statisticsButtonKey >= 0 ? (statisticsButtonKey != 0 ? R.id.spherical_gl_surface_view : -40215629) : R.id.statistics_button, Keys.get("41"), Button.class);
        int statisticsDetailsKey = Keys.get(47);
        target.statisticsDetailsView = Utils.findRequiredViewAsType(source, statisticsDetailsKey >= 0 ? (statisticsDetailsKey != 0 ? R.id.textEnd : R.id.statistics_details_view) : 10604120, Keys.get("42"), FrameLayout.class);
    }

    /**
     * Clears this screen's bindings, then the base's.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fields can still be reached after this.target is cleared.
        DetailBrightcovePlayerActivity target = this.target;
        // A second unbind() on the same binding throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field drops the activity's references to its views, so they can be
        // collected together with the old layout.
        target.mImagenAsset = null;
        target.mTextViewTitle = null;
        target.mTextViewDetail = null;
        target.mTextViewDescription = null;
        target.mTextViewCast = null;
        target.mTextViewDirector = null;
        target.mLinearLayoutFav = null;
        target.mLinearLayoutShare = null;
        target.mImageViewFav = null;
        target.mLinearLayoutNot = null;
        target.mImageViewNot = null;
        target.mPlayerInfoSection = null;
        target.statisticsButtonContainer = null;
        target.statisticsButton = null;
        target.statisticsDetailsView = null;
        // Called last, after this class's own fields are cleared.
        super.unbind();
    }
}
