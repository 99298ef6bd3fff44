/*
 * Shows the detail screen for one catalog item passed in as a serialized argument, which is either
 * an Asset or a Content. initViews reads that element, fills the title, details line, description,
 * cast, director and provider logo, wires the favorite, share and play controls, and asks the
 * presenter for related or detail data. The presenter answers through view callbacks such as
 * showItems, onFavoriteChanged, showEmpty and showError. A favorite toggle saves its anchor view,
 * progress bar and item in inherited fields in onFavoriteStart or onItemClicked, and the later
 * callbacks read those fields to restore the views. Many callbacks return early when the fragment
 * is not resumed, and the rest of the listener methods hand off to presenter loads,
 * ActionDispatcher or AssetErrorHandler.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Label;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.Network;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.DetailActivity;
import com.sky.skyplus.presentation.ui.activity.SeeAllActivity;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.AssetErrorHandler;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.HttpStatusException;
import unnamed.ImageLoader;
import unnamed.LocalStorage;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;
import unnamed.RatingFormatter;
import unnamed.RecommendationPresenter;
import unnamed.RelatedContentAdapter;
import unnamed.GigyaProfileManager;

/**
 * Detail screen for an element that is either an Ooyala Asset or a Toolbox Content. initViews
 * fills the views separately for each type.
 */
public class MovieDetailFragment extends BaseAssetFragment<RecommendationPresenter.RecommendationView, RecommendationPresenter> implements RecommendationPresenter.RecommendationView, NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.imagenAsset)
    public ImageView mImagenAsset;
    @BindView(R.id.txt_title_detail)
    public TextView mTextViewTitle;
    @BindView(R.id.txt_detail_detail)
    public TextView mTextViewDetail;
    @BindView(R.id.txt_description_detail)
    public TextView mTextViewDescription;
    @BindView(R.id.txt_cast_movieDetail)
    public TextView mTextViewCast;
    @BindView(R.id.txt_movieDirect_movieDetail)
    public TextView mTextViewDirector;

    @BindView(R.id.etiqueta_time)
    public TextView mTextViewTime;
    @BindView(R.id.etiqueta_time_remaining)
    public TextView mTextViewTimeRemaining;

    @BindView(R.id.networkLogo)
    public ImageView mImageViewNetwork;

    @BindView(R.id.recycler_view_detail)
    public RecyclerView mRecyclerViewRelated;
    /**
     * Stays null until showItems first receives a non-empty list. Once it is set, later showItems
     * calls do not rebuild the related row.
     */
    public RelatedContentAdapter relatedAdapter;

    @BindView(R.id.relative_container_activitydetail_landscape)
    public RelativeLayout mRelativeContainer;

    @BindView(R.id.linear_activitydetail)
    public LinearLayout mLinearHeader;

    @BindView(R.id.linear_layout_general_share)
    public LinearLayout mLinearLayoutShare;
    @BindView(R.id.linear_layout_general_fav)
    public LinearLayout mLinearLayoutFav;
    @BindView(R.id.linear_layout_general_not)
    public LinearLayout mLinearLayoutNot;
    @BindView(R.id.linear_layout_detail_related)
    public LinearLayout mLinearLayoutRelated;
    @BindView(R.id.linear_layout_detail_related_see_more)
    public LinearLayout mLinearLayoutSeeMore;

    @BindView(R.id.scroll_view_main_detail)
    public NestedScrollView mScrollViewMain;

    @BindView(R.id.image_general_fav)
    public ImageView mImageViewFav;

    /**
     * Holds the Asset or Content read from the arguments in initViews. updateFavoriteIcon,
     * showItems and the play label all read it. While it is null, updateFavoriteIcon does nothing.
     */
    public Object element;
    /**
     * Pixel height of the theme's actionBarSize, applied as the content container's top margin. It
     * stays 0 if the attribute cannot be resolved.
     */
    public int actionBarHeight;

    /**
     * Filled in a runnable posted from initViews, so it is null until that runnable has run.
     */
    public Rect titleHitRect;

    /**
     * Android recreates fragments through a public no-argument constructor, so data must travel in
     * the arguments Bundle set by newInstance, not in constructor parameters.
     */
    public MovieDetailFragment() {
    }

    /**
     * The object must be Serializable, or the cast throws ClassCastException. initViews reads it
     * back under "EXTRA_ELEMENT".
     */
    public static MovieDetailFragment newInstance(Object object) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ELEMENT", (Serializable) object);
        MovieDetailFragment fragment = new MovieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_movie;
    }

    @Override
    public RecommendationPresenter createPresenter() {
        return new RecommendationPresenter();
    }

    /**
     * Begins a favorite toggle by saving the anchor, progress bar and item, which
     * onFavoriteChanged, showEmpty or showError later use to restore the views. An anchor with no
     * tag takes the hideToolbar path instead of being hidden. The request is chosen by the item's
     * type, and an item that is neither Asset nor Content starts no request. Calls made while the
     * fragment is not resumed are dropped.
     */
    public void onFavoriteStart(View anchor, ProgressBar progressBar, Object item) {
        if (!resumed) return;
        this.assetAnchor = anchor;
        this.progressBar = progressBar;
        this.item = item;
        if (anchor.getTag() == null) {
            hideToolbar();
        } else {
            assetAnchor.setVisibility(View.GONE);
            if (this.progressBar != null)
                this.progressBar.setVisibility(View.VISIBLE);
        }
        if (item instanceof Asset)
            presenter.loadFavoriteRecommendations();
        if (item instanceof Content)
            presenter.loadToolboxFavorites();
    }

    /**
     * Receives related items from the presenter. The list is first passed to
     * AssetRelatedLoader.loadRelated or ToolboxUtils.removeContent together with the current
     * element. Emptiness is checked only after that, so the row appears only if items remain. A
     * null or empty list leaves the related section as it was.
     */
    @Override
    public void showItems(List<Object> items) {
        if (!resumed) return;

        if (element instanceof Asset) {
            Asset asset = (Asset) element;
            AssetRelatedLoader.loadRelated(asset, items);
        } else if (element instanceof Content) {
            Content content = (Content) element;
            ToolboxUtils.removeContent(content, items);
        }

        // The relatedAdapter null test builds the row only once. A later delivery while the
        // adapter exists is ignored, and so is the See more listener it would have set.
        if (items != null && items.size() > 0 && relatedAdapter == null) {
            mLinearLayoutRelated.setVisibility(View.VISIBLE);
            // Content types equal to "Serie" in any letter case are rewritten in place as
            // "Series", for example "SERIE" becomes "Series". Both the adapter and the See more
            // payload therefore see the normalized value.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof Content) {
                    Content content = (Content) items.get(i);
                    if (content.getContentType().equalsIgnoreCase("Serie")) {
                        content.setContentType("Series");
                        items.set(i, content);
                    }
                }
            }
            // The recycler sits inside the NestedScrollView, so its own nested scrolling is turned
            // off and it scrolls only horizontally.
            mRecyclerViewRelated.setHasFixedSize(true);
            mRecyclerViewRelated.setNestedScrollingEnabled(false);
            mRecyclerViewRelated.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The adapter receives a new ArrayList holding the same elements, not the items
            // reference itself.
            ArrayList<Object> list = new ArrayList<Object>();
            list.addAll(items);
            relatedAdapter = new RelatedContentAdapter(this);
            relatedAdapter.setItems(list);
            mRecyclerViewRelated.setAdapter(relatedAdapter);

            mLinearLayoutSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Serializes the filtered and normalized related items captured in this call
                    // into LocalStorage under "SEEALL_VALUES" before SeeAllActivity starts.
                    LocalStorage.put("SEEALL_VALUES", AppUtils.toJson(new ArrayList<Object>(items)), true);
                    Intent intent = new Intent(getActivity(), SeeAllActivity.class);
                    intent.putExtra("EXTRA_TITLE", getString(R.string.detail_related));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Picks the on or off icon from the element's stored favorite state. It runs from onResume, so
     * the icon is recomputed every time the fragment resumes.
     */
    public final void updateFavoriteIcon() {
        if (element != null) {
            if (element instanceof Asset) {
                Asset asset = (Asset) element;
                mImageViewFav.setImageResource(GigyaProfileManager.isFavourite(asset.getId()) ? R.drawable.icon_general_fav_on : R.drawable.icon_general_fav_off);
            }
            if (element instanceof Content) {
                Content content = (Content) element;
                // Content favorites are looked up through ToolboxUtils, while Asset favorites
                // use the profile.
                mImageViewFav.setImageResource(!ToolboxUtils.isFavorite(content.getId()) ? R.drawable.icon_general_fav_off : R.drawable.icon_general_fav_on);
            }
        }
    }

    /**
     * Dereferences the bound views, the arguments and the presenter directly, so all of them must
     * be in place before this runs. It then fills the views in a separate branch for each element
     * type.
     */
    @Override
    public void initViews() {
        TypedValue tv = new TypedValue();
        // actionBarSize is converted to pixels and set as the container's top margin, so the
        // content starts below the action bar.
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRelativeContainer.getLayoutParams();
        params.setMargins(0, actionBarHeight, 0, 0);
        mRelativeContainer.setLayoutParams(params);

        mScrollViewMain.setOnScrollChangeListener(this);

        // The title has no laid-out bounds until after the layout pass, so getHitRect is read in a
        // posted runnable. The null check covers a view that has been unbound by the time the
        // runnable runs.
        mTextViewTitle.post(new Runnable() {
            @Override
            public void run() {
                titleHitRect = new Rect();
                if (mTextViewTitle != null)
                    mTextViewTitle.getHitRect(titleHitRect);
            }
        });

        element = getArguments().getSerializable("EXTRA_ELEMENT");

        // Share starts hidden, and only the Asset branch can show it again, so a Content never
        // shows share.
        mLinearLayoutShare.setVisibility(View.GONE);
        if (this.element instanceof Asset) {

            Asset asset = (Asset) element;

            ImageLoader.loadAssetByOrientation(asset, mImagenAsset);

            mTextViewTitle.setText(asset.getDisplayName());

            // Duration is split as seconds into hours and minutes, and leftover seconds are
            // dropped. For example, 5400 gives 90 minutes and so "1 h 30 min ", while 3600 gives
            // "1 h " because a zero part is omitted. Anything under 60 gives an empty string,
            // which is still non-null.
            String duration = null;
            if (asset.getDuration() != null) {
                int minutes = (int) (asset.getDuration() / 60);
                int hours = minutes / 60;
                minutes = minutes % 60;
                duration = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");
            }
            // Builds year, rating and duration separated by five spaces, followed by the genres.
            // The year appears only when it is positive, and the rating only when it is non-empty.
            // Trimming removes padding left by missing parts, and an all-empty result hides the
            // view.
            String details = (asset.getMetadata().getYear() > 0 ? asset.getMetadata().getYear() : "") +
                    "     " +
                    (asset.getMetadata().getRating() != null && !asset.getMetadata().getRating().isEmpty() ? RatingFormatter.format(asset.getMetadata().getRating()) : "") +
                    "     " +
                    (duration != null ? duration + "     " : getString(R.string.nothing)) +
                    AppUtils.joinNames(asset.getMetadata().getGenre());
            if (!details.trim().isEmpty()) {
                mTextViewDetail.setText(details.trim());
            } else {
                mTextViewDetail.setVisibility(View.GONE);
            }

            if (asset.getMetadata().getDescription() != null && !asset.getMetadata().getDescription().isEmpty()) {
                mTextViewDescription.setText(asset.getMetadata().getDescription());
            } else {
                mTextViewDescription.setVisibility(View.GONE);
            }

            // Label ids are joined with commas, so ids 7 and 9 give "7,9", and sent as one
            // recommendation query. An asset without labels hides the related section instead of
            // making a request.
            if (asset.getLabels() != null && asset.getLabels().size() > 0) {
                String param = null;
                for (Label label : asset.getLabels()) {
                    if (param == null) {
                        param = label.getId();
                    } else {
                        param += "," + label.getId();
                    }
                }
                presenter.loadRecommendationsForContent(param);
            } else {
                mLinearLayoutRelated.setVisibility(View.GONE);
            }

            // A null actor or director list shows the not-available text after the caption. Any
            // non-null list, empty ones included, goes through AppUtils.joinNames.
            mTextViewCast.setText(getString(R.string.detail_movie_cast) + " " + (asset.getMetadata().getActor() != null ? AppUtils.joinNames(asset.getMetadata().getActor()) : getString(R.string.detail_not_available)));

            mTextViewDirector.setText(getString(R.string.detail_movie_creator) + " " + (asset.getMetadata().getDirector() != null ? AppUtils.joinNames(asset.getMetadata().getDirector()) : getString(R.string.detail_not_available)));

            // The listener captures this asset and passes the favorite icon as the anchor with no
            // progress bar, so onFavoriteStart branches on that icon's tag.
            mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteStart(mImageViewFav, null, asset);
                }
            });
            mLinearLayoutFav.setVisibility(View.VISIBLE);
            mLinearLayoutNot.setVisibility(View.GONE);

            mLinearLayoutShare.setOnClickListener(view -> onShareClick(asset, view));
            // Share is shown only when the asset reports itself shareable.
            mLinearLayoutShare.setVisibility(asset.isShareable() ? View.VISIBLE : View.GONE);

            mTextViewTime.setText(R.string.home_text_inlive);

            // Tapping the time label plays the element through showItem, which starts from
            // DetailActivity.lastPosition when one is set.
            mTextViewTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItem(element);
                }
            });

            // Only assets whose type is Placeholder, ignoring case, and that carry a network id
            // load a provider logo. Any other asset leaves the logo view as it was laid out.
            if (asset.getType().equalsIgnoreCase("Placeholder") && asset.getMetadata() != null && asset.getMetadata().getNetworkId() != null) {
                ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, asset.getMetadata().getNetworkId());
            }
        }

        if (element instanceof Content) {
            Content content = (Content) element;

            ImageLoader.loadContentByOrientation(content, mImagenAsset);

            mTextViewTitle.setText(content.getTitle());

            // Content duration is divided by 60.0 and truncated. For example, 3659 gives 60
            // minutes, which is 1 hour and 0 minutes and so "1 h ".
            String duration = null;
            if (content.getDuration() != null) {
                int minutes = (int) (content.getDuration() / 60.0);
                int hours = minutes / 60;
                minutes = minutes % 60;
                duration = (hours > 0 ? hours + " h " : "") + (minutes > 0 ? minutes + " min " : "");
            }
            // Unlike the Asset branch, the rating part is always formatted. The text is also set
            // even when it trims to empty, so this view is never hidden for a Content.
            String details = (content.getRelease() != null ? content.getRelease() + "     " : "") +
                    RatingFormatter.format(AppUtils.joinNames(content.getRatings())) +
                    "     " +
                    (duration != null ? duration + "     " : getString(R.string.nothing)) +
                    AppUtils.joinNames(content.getGenres());
            mTextViewDetail.setText(details.trim());

            mTextViewDescription.setText(content.getDescription());

            // The Content branch always requests the content by its id, whereas the Asset branch
            // requests recommendations only when labels exist.
            presenter.loadToolboxContent(content.getId());

            // Cast and director each fall back to the not-available text when participants is
            // missing or the list is null or empty.
            if (content.getParticipants() != null) {
                if (content.getParticipants().getCast() != null && content.getParticipants().getCast().size() > 0) {
                    mTextViewCast.setText(getString(R.string.detail_movie_cast) + " " + AppUtils.joinNames(content.getParticipants().getCast()));
                } else {
                    mTextViewCast.setText(getString(R.string.detail_movie_cast) + " " + getString(R.string.detail_not_available));
                }

                if (content.getParticipants().getDirector() != null && content.getParticipants().getDirector().size() > 0) {
                    mTextViewDirector.setText(getString(R.string.detail_movie_creator) + " " + AppUtils.joinNames(content.getParticipants().getDirector()));
                } else {
                    mTextViewDirector.setText(getString(R.string.detail_movie_creator) + " " + getString(R.string.detail_not_available));
                }
            } else {
                mTextViewCast.setText(getString(R.string.detail_movie_cast) + " " + getString(R.string.detail_not_available));
                mTextViewDirector.setText(getString(R.string.detail_movie_creator) + " " + getString(R.string.detail_not_available));
            }

            mLinearLayoutFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteStart(mImageViewFav, null, content);
                }
            });
            mLinearLayoutFav.setVisibility(View.VISIBLE);
            mLinearLayoutNot.setVisibility(View.GONE);

            mTextViewTime.setText(R.string.home_text_inlive);

            mTextViewTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItem(element);
                }
            });

            // Only the first network is used for the logo, and only when its network value is
            // non-null.
            if (content.getNetworks() != null && content.getNetworks().size() > 0) {
                Network network = (Network) content.getNetworks().get(0);
                if (network.getNetwork() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, network.getNetwork());
                }
            }
        }

        // Runs after either branch and sizes the logo square: dimen_80 on tablets, dimen_60
        // otherwise.
        if (mImageViewNetwork != null) {
            ViewGroup.LayoutParams params2 = mImageViewNetwork.getLayoutParams();
            params2.width = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources().getDimensionPixelSize(R.dimen.dimen_60);
            params2.height = AppUtils.isTablet() ? getResources().getDimensionPixelSize(R.dimen.dimen_80) : getResources().getDimensionPixelSize(R.dimen.dimen_60);
            mImageViewNetwork.setLayoutParams(params2);
        }
    }

    /**
     * Completes a toggle using the anchor, progress bar and item saved by onFavoriteStart or
     * onItemClicked, so one of those must have run first. assetAnchor must be set, because its tag
     * is read directly below.
     */
    @Override
    public void onFavoriteChanged() {
        if (!resumed) return;
        dismissProgressIndicator();
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            // isPlaceholder decides both the stored favorite state and the icon and snackbar text
            // chosen below. Only Asset items update the profile's favourites here.
            if (isPlaceholder) {
                GigyaProfileManager.addFavourite(asset.getId());
            } else {
                GigyaProfileManager.removeFavourite(asset.getId());
            }
        }
        // Only an anchor with no tag gets its image set here. An anchor hidden in onFavoriteStart
        // is made visible again further down.
        if (assetAnchor.getTag() == null) {
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? R.drawable.icon_general_fav_on : R.drawable.icon_general_fav_off);
        }
        showSnackbar(isPlaceholder ? R.string.fav_add_item : R.string.fav_delete_item);
        // This flag is stored in LocalStorage after every successful toggle.
        LocalStorage.put("REFRESH_FAVORITE", Boolean.TRUE, true);
        if (assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (assetAnchor instanceof ImageView)
            ((ImageView) assetAnchor).setImageResource(isPlaceholder ? R.drawable.icon_general_fav_on : R.drawable.icon_general_fav_off);
    }

    @Override
    public void showToolboxUrl(ResponseUrlToolbox response) {
        if (!resumed) return;
        onUrlResponse(response);
    }

    /**
     * Restores the anchor and progress bar the same way a completed toggle does, then shows the
     * offline dialog.
     */
    @Override
    public void showEmpty() {
        if (!resumed) {
            return;
        }
        dismissProgressIndicator();
        if (this.assetAnchor != null) {
            this.assetAnchor.setVisibility(View.VISIBLE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    }

    /**
     * When DetailActivity.lastPosition differs from -1.0, playback is started at that position
     * through playAssetAtTime. Otherwise playContent is used.
     */
    @Override
    public void showItem(Object asset) {
        if (!resumed) return;
        if (DetailActivity.lastPosition != -1.0d) {
            playAssetAtTime(DetailActivity.lastPosition, asset);
        } else {
            playContent(asset);
        }
    }

    @Override
    public void onFavoritesLoaded() {
        if (!resumed) return;
        showAssetMenu();
    }

    /**
     * Stores the view as iconView before toggleNotification runs. Unlike most callbacks, this one
     * has no resumed check.
     */
    @Override
    public void onItemViewed(Object object, View view) {
        this.iconView = view;
        toggleNotification(object);
    }

    /**
     * progressBar is dereferenced, so callers must pass a non-null one. Unlike onFavoriteStart,
     * this path always hides the view and runs whether or not the fragment is resumed.
     */
    @Override
    public void onItemClicked(Object object, View view, ProgressBar progressBar) {
        this.assetAnchor = view;
        this.progressBar = progressBar;
        this.item = object;
        view.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        addToFavorites(object);
    }

    @Override
    public void openItem(Object object) {
        if (!resumed) return;
        openDetail(object);
    }

    /**
     * The anchor and progress bar are restored before the resumed check, so a spinner and a hidden
     * icon are reset even when no message can be shown.
     */
    @Override
    public void showError(Throwable e) {
        dismissProgressIndicator();
        if (assetAnchor != null)
            assetAnchor.setVisibility(View.VISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (!resumed) return;
        if (e instanceof ConnectException) {
            // Connection errors are not reported
        } else if (e instanceof HttpStatusException) {
            // HTTP 401 opens the authorization-failed dialog and 404 opens the invalid-id dialog.
            // Any other status shows the exception message in a snackbar.
            int code = ((HttpStatusException) e).getCode();
            switch (code) {
                case 401:
                    showErrorDialog(R.string.error_player_authorization_failed);
                    break;
                case 404:
                    showDialog(getString(R.string.error_toolboxid_invalid), R.string.dialogs_accept, null);
                    break;
                default:
                    showSnackbarError(e.getMessage());
                    break;
            }
        } else {
            // A message containing "hostname" gets the offline dialog. Every other message,
            // including null, is passed to showSnackbarError.
            if (e.getMessage() != null && e.getMessage().contains("hostname")) {
                showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
            } else {
                showSnackbarError(e.getMessage());
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * Toggles between three lines with an end ellipsis and no line limit. Any max other than 3,
     * including an initial layout value that differs, makes the click collapse to three lines.
     */
    @OnClick(R.id.open_close_detailMovie)
    public void onClickOpenCloseDescription() {
        if (mTextViewDescription.getMaxLines() == 3) {
            mTextViewDescription.setMaxLines(Integer.MAX_VALUE);
            mTextViewDescription.setEllipsize(null);
        } else {
            mTextViewDescription.setMaxLines(3);
            mTextViewDescription.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Refreshes the favorite icon after the base resume, so toggles made while the fragment was
     * paused show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateFavoriteIcon();
    }

    private void onShareClick(Asset asset, View view) {
        shareAsset(asset);
    }

    /**
     * These selection callbacks only start a presenter request for the given asset, content or id.
     * Nothing on screen changes in the method itself.
     */
    @Override
    public void onAssetSelected(Asset asset) {
        presenter.loadSimilarAssets(asset);
    }

    @Override
    public void onPlayAtTime(double position, Object item) {
        ActionDispatcher.resumePlayback(this, position, item);
    }

    @Override
    public void onContentSelected(Content content) {
        presenter.loadToolboxSimilar(content);
    }

    @Override
    public void onPlayIdSelected(String id) {
        presenter.loadToolboxDetails(id);
    }

    /**
     * true calls hideToolbar and false calls dismissProgressIndicator. This is the same pair
     * onFavoriteStart and the result callbacks use.
     */
    @Override
    public void setLoading(boolean show) {
        if (show) {
            hideToolbar();
        } else {
            dismissProgressIndicator();
        }
    }

    @Override
    public void onAssetIdSelected(String id) {
        presenter.loadContentRecommendations(id);
    }

    @Override
    public void onToolboxIdSelected(String id) {
        presenter.loadToolboxTagRecommendations(id);
    }

    @Override
    public void onRecordingResult(Object item, Exception e) {
        AssetErrorHandler.handleLoadError(this, item, e);
    }

    @Override
    public void onItemLongPressed(Object item) {
        shareAsset(item);
    }

    @Override
    public void onAssetLoaded(Asset asset, Throwable e) {
        AssetErrorHandler.handleAssetError(this, asset, e);
    }

    /**
     * Passes the item and its new status straight to ActionDispatcher.updateFavorite, with no
     * resumed check.
     */
    public void onStatusChanged(Object item, Boolean status) {
        ActionDispatcher.updateFavorite(this, item, status);
    }

    /**
     * Asset, recording and error results are forwarded with this fragment to AssetErrorHandler,
     * which decides what is shown.
     */
    @Override
    public void showAssets(ResponseAsset response) {
        AssetErrorHandler.handleAssetResponse(this, response);
    }

    @Override
    public void showRecordingResult(Object item) {
        AssetErrorHandler.handleObjectReceived(this, item);
    }

    @Override
    public void showRecordings(RecordingListResponse response) {
        AssetErrorHandler.handleRecordings(this, response);
    }

    /**
     * Goes through openItem, so the resumed check applies before openDetail runs.
     */
    @Override
    public void onItemSelected(Object item) {
        openItem(item);
    }

    /**
     * A non-Throwable error is wrapped in an Exception whose message is String.valueOf(error), so
     * null becomes "null". That message has no "hostname", so it reaches the snackbar branch of
     * showError.
     */
    @Override
    public void onError(Object error) {
        showError(error instanceof Throwable ? (Throwable) error : new Exception(String.valueOf(error)));
    }

}
