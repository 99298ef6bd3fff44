/*
 * Binds one catalog item, which may be an Asset, VixAsset, PrimeAsset, Content or OleAsset, into a
 * card with a poster, a provider logo, a title, a secondary text line, live and next labels and a
 * progress bar. bind first resets the shared widgets, because the holder is reused, then branches
 * on the item's runtime type; only the widgets a branch touches change. The Asset branch is the
 * longest: it picks the image orientation, builds start-time, duration, episode or remaining-time
 * text, and can match a watch-progress list given earlier through setResponses. The setters and
 * the public fields are read inside bind, so they must be set before it runs. bind ends by putting
 * a click listener on the poster that reports to the BaseView held through a weak reference.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.Network;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.BaseView;
import unnamed.BaseViewHolder;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ImageOrientation;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

/**
 * Holder for a single card; one instance is reused for many items, so every bind must undo what
 * the previous bind turned on.
 */
public class AssetViewHolder extends BaseViewHolder<Object> {

    /**
     * Poster image; the only click listener that bind sets is placed on this view.
     */
    @BindView(R.id.asset_poster)
    public ImageView mImagenAsset;

    @BindView(R.id.asset_network)
    public ImageView mImageViewNetwork;

    @BindView(R.id.asset_title)
    public TextView mTextViewTitle;

    /**
     * Despite the layout id, this text carries whatever secondary line the item needs: a start
     * time, a duration, a season and episode label, or a remaining-time text. Later steps in bind
     * overwrite what earlier steps wrote.
     */
    @BindView(R.id.asset_description)
    public TextView mTextViewDuration;

    /**
     * Shown for Asset items that are live now and for Content items whose first flight is current.
     */
    @BindView(R.id.vgNowLabel)
    public ViewGroup vgLiveLabel;

    /**
     * bind only ever hides this label.
     */
    @BindView(R.id.vgNextLabel)
    public ViewGroup vgNextLabel;

    /**
     * Reused for three scales: live seconds elapsed, playhead seconds, and a 0 to 100 percentage.
     * Each use sets its own max before its progress.
     */
    @BindView(R.id.progressBar)
    public ProgressBar mProgress;

    /**
     * Watch-progress entries, matched against the video id of an asset's first rendition. When
     * null, the watch-progress block is skipped.
     */
    public List<XdrBrightcoveItemResponse> responses;

    /**
     * Weak so the holder does not keep the view alive; the click handler checks get() for null
     * before calling.
     */
    public WeakReference<BaseView> callbackRef;

    /**
     * Live timing in epoch seconds, set when both live times are present. They are fields rather
     * than locals because the live-label block and its posted runnable read them later in the same
     * bind.
     */
    public Date startDate;
    public long startSeconds;
    public Date endDate;
    public long endSeconds;
    public long nowSeconds;
    public long liveDuration;
    public long liveElapsed;

    /**
     * 12-hour pattern with a short month name taken from the default locale, so in an English
     * locale the fifth of March at 20:30 prints as 05/Mar · 08:30 PM. timeFormat gives just 08:30
     * PM.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd'/'MMM' · 'hh:mm a");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    /**
     * When this stays unknown and the asset carries no orientation, tablets get landscape images
     * and phones get portrait ones.
     */
    public ImageOrientation preferredImageType = ImageOrientation.unknown;
    public boolean hideProgress;
    public boolean compact;

    /**
     * Copied onto non-EXT Asset models when they are clicked.
     */
    public boolean fromEditorialRow = false;

    /**
     * When a 4K asset collapses the card to zero size, the original layout width and height are
     * saved here. The next bind restores them before drawing a new item.
     */
    private boolean sizeSaved;
    private int savedWidth;
    private int savedHeight;

    /**
     * The callback is wrapped weakly, and views are bound with ButterKnife after the superclass
     * has stored itemView.
     */
    public AssetViewHolder(View itemView, BaseView callback, boolean compact) {
        super(itemView);
        callbackRef = new WeakReference<>(callback);
        this.compact = compact;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Suppresses the lint API-level warning, which covers the View.getForeground calls in the Vix
     * and Prime branches.
     */
    @SuppressLint("NewApi")
    @Override
    public void bind(final Object item) {
        super.bind(item);
        // These resets come first so that a live label, a progress bar or a 100-based max left by
        // a previous item never leaks into this one.
        mProgress.setVisibility(View.GONE);
        mProgress.setProgress(0);
        mProgress.setMax(100);
        vgLiveLabel.setVisibility(View.GONE);
        vgNextLabel.setVisibility(View.GONE);
        // Undoes the zero-size collapse made by a previous 4K bind, restoring the saved size and
        // the visibility.
        if (sizeSaved) {
            ViewGroup.LayoutParams savedParams = itemView.getLayoutParams();
            savedParams.width = savedWidth;
            savedParams.height = savedHeight;
            itemView.setLayoutParams(savedParams);
            itemView.setVisibility(View.VISIBLE);
            sizeSaved = false;
        }
        // Set only by the watch-progress block. Both are captured at the end for the click
        // handler, where a non-null response turns a click into a play-at-time call.
        XdrBrightcoveItemResponse response = null;
        double watchPoint = 0;
        if (item instanceof Asset) {
            Asset asset = ((Asset) item);
            boolean isAssetImageLandscape = false;
            // The asset's own imageType wins. Otherwise preferredImageType is used, and if that is
            // also unknown, tablets use landscape.
            if (asset.imageType != ImageOrientation.unknown) {
                isAssetImageLandscape = asset.imageType == ImageOrientation.landscape;
            } else {
                // No backend info available
                if (preferredImageType == ImageOrientation.unknown) {
                    isAssetImageLandscape = AppUtils.isTablet();
                } else {
                    isAssetImageLandscape = preferredImageType == ImageOrientation.landscape;
                }
            }
            mTextViewTitle.setVisibility(View.VISIBLE);
            // 4K assets skip all of this and collapse the card in the final else.
            if (!asset.is4K()) {
                if (isAssetImageLandscape) {
                    // Each ImageLoader call returns whether it loaded an image. On false, the main
                    // landscape image is used if the asset has one, and the alternate landscape
                    // image otherwise; the portrait path falls back the same way.
                    if (!ImageLoader.loadAssetCoverImage(asset, mImagenAsset)) {
                        if (asset.containsLandscapeImageMain()) {
                            ImageLoader.loadAssetLandscapeFallback(asset, mImagenAsset);
                        } else {
                            ImageLoader.loadAssetLandscapeAlt(asset, mImagenAsset);
                        }
                    }
                } else {
                    if (!ImageLoader.loadAssetPortraitImage(asset, mImagenAsset))
                        if (asset.containsPortraitImageMain()) {
                            ImageLoader.loadAssetPortraitPlain(asset, mImagenAsset);
                        } else {
                            ImageLoader.loadAssetPortraitCoverDefault(asset, mImagenAsset);
                        }
                }
                // Kept in a local because the episode block further down uses it as the default
                // title.
                String displayName = asset.getDisplayName() != null ? asset.getDisplayName() : getContext().getString(R.string.nothing);
                mTextViewTitle.setText(displayName);
                // Cargar logo del proveedor
                if (asset.getChannels() != null && asset.getChannels().size() != 0
                        && asset.getChannels().get(0).getName().startsWith("cons3skyln")) {
                    if (asset.getMetadata().getNetworkId() != null) {
                        ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, asset.getMetadata().getNetworkId());
                    } else {
                        ImageLoader.loadAssetById(asset.getChannels().get(0).getId(), mImageViewNetwork);
                    }
                    mImageViewNetwork.setVisibility(View.VISIBLE);
                } else {
                    if (asset.getName().startsWith("EXT")) {
                        mImageViewNetwork.setVisibility(View.VISIBLE);
                        ImageLoader.loadProviderLogo(asset, mImageViewNetwork);
                    } else {
                        mImageViewNetwork.setVisibility(View.GONE);
                        mImageViewNetwork.setImageDrawable(null);

                    }

                }


                // With both live times present, the text is a start time: time only when ongoing
                // or in the future, date and time when past or otherwise.
                if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                    startDate = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                    startSeconds = startDate.getTime() / 1000L;

                    endDate = DateUtils.parseDate(asset.getMetadata().getLiveEndTime());
                    endSeconds = endDate.getTime() / 1000L;
                    nowSeconds = System.currentTimeMillis() / 1000L;

                    if (DateUtils.isOngoing(asset.getMetadata().getLiveStartTime())) {
                        mTextViewDuration.setText(timeFormat.format(startDate));
                        // For ongoing items, movies and series hide the text. For episodes, the
                        // category check runs after the Season-parent check and decides the final
                        // visibility: with a non-empty category list, the text is hidden only if
                        // the content id contains MV0 or EP0; with no categories, the text is
                        // shown again even when the parent is a Season.
                        if (!asset.getType().equalsIgnoreCase("Movie") && !asset.getType().equalsIgnoreCase("Serie") && !asset.getType().equalsIgnoreCase("Series")) {
                            if (asset.getType().equalsIgnoreCase("EPISODE")) {
                                if (asset.getParents().size() > 0 && asset.getParents().get(0).getType().equalsIgnoreCase("Season")) {
                                    mTextViewDuration.setVisibility(View.GONE);
                                }
                                if (asset.getMetadata().getCategory() != null && asset.getMetadata().getCategory().size() > 0) {
                                    if (asset.getMetadata().getContentId().contains("MV0") || asset.getMetadata().getContentId().contains("EP0")) {
                                        mTextViewDuration.setVisibility(View.GONE);
                                    } else {
                                        mTextViewDuration.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mTextViewDuration.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mTextViewDuration.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mTextViewDuration.setVisibility(View.GONE);
                        }


                    } else if (DateUtils.isFuture(asset.getMetadata().getLiveStartTime())) {
                        mTextViewDuration.setText(timeFormat.format(startDate));
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    } else if (DateUtils.isPast(asset.getMetadata().getLiveStartTime())) {
                        mTextViewDuration.setText(dateTimeFormat.format(startDate));
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    } else {
                        mTextViewDuration.setText(dateTimeFormat.format(startDate));
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    }


                } else if (asset.getDuration() != null) {

                    Long timeInMillis = asset.getDuration();
                    long hours = 0;
                    long minutes = 0;
                    long seconds = 0;
                    long minutesTotal = 0;
                    String duration = "";

                    if (timeInMillis / 1000 < 1000) {
                        minutesTotal = (int) (timeInMillis / 60);
                        hours = minutesTotal / 60;
                        minutes = minutesTotal % 60;
                    } else {
                        hours = TimeUnit.MILLISECONDS.toHours(timeInMillis);
                        minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis - TimeUnit.HOURS.toMillis(hours));
                        seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
                    }
                    if (hours > 0) {
                        duration = duration + hours + " h ";
                    }
                    if (minutes > 0) {
                        duration = duration + minutes + " min ";
                    }
                    // A non-empty result gets exactly one trailing space. When it is empty, the
                    // text is cleared.
                    if (duration != null && !duration.isEmpty()) {
                        duration = duration.trim() + " ";
                    }
                    if (duration != null && !duration.trim().isEmpty()) {
                        mTextViewDuration.setText(duration);
                    } else {
                        mTextViewDuration.setText("");
                    }

                    // Same visibility rules as the ongoing case above, except that for episodes
                    // the first category name decides: Serie, Series, Movie, Película or Películas
                    // hides the text, and anything else or no categories shows it.
                    if (!asset.getType().equalsIgnoreCase("Movie") && !asset.getType().equalsIgnoreCase("Serie") && !asset.getType().equalsIgnoreCase("Series")) {
                        if (asset.getType().equalsIgnoreCase("EPISODE")) {
                            if (asset.getParents().size() > 0 && asset.getParents().get(0).getType().equalsIgnoreCase("Season")) {
                                mTextViewDuration.setVisibility(View.GONE);
                            }
                            if (asset.getMetadata().getCategory() != null && asset.getMetadata().getCategory().size() > 0) {
                                if (asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Serie") || asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Series") || asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Movie") || asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Película") || asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Películas")) {
                                    mTextViewDuration.setVisibility(View.GONE);
                                } else {
                                    mTextViewDuration.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mTextViewDuration.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTextViewDuration.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mTextViewDuration.setVisibility(View.GONE);
                    }


                    // Example: a parent named "Show, Temporada 2" and an episode named "Title,
                    // Episodio 5" give the title "Title" and the text "T2 : E5". Without commas
                    // the title keeps the whole name and the text is "T : E".
                    if ((asset.getType().equalsIgnoreCase("episode") || asset.getType().equalsIgnoreCase("season")) && asset.getParents().size() > 0) {
                        String temporada = "";
                        String episode1 = "";
                        String episode2 = displayName;
                        // The season number comes only from a first parent of type season;
                        // otherwise it stays empty and the text starts with a bare T.
                        if (asset.getParents().get(0).getType().equalsIgnoreCase("season")) {
                            String text1 = asset.getParents().get(0).getDisplayName();
                            if (text1.contains(",")) {
                                String[] split1 = text1.split(",");
                                if (split1.length > 1) {
                                    // Lowercasing first lets Temporada match in any case. Only the
                                    // piece after the first comma is used, and any further pieces
                                    // are ignored.
                                    temporada = split1[1].toLowerCase();
                                    temporada = temporada.replace("temporada", "").trim();
                                }
                            }
                        }
                        if (asset.getDisplayName() != null && asset.getDisplayName().contains(",")) {
                            String[] split2 = asset.getDisplayName().split(",");
                            episode2 = split2[0].trim();
                            if (split2.length > 1) {
                                episode1 = split2[1].toLowerCase();
                                episode1 = episode1.replace("episodio", "").trim();
                            }
                        }
                        mTextViewDuration.setVisibility(View.VISIBLE);
                        mTextViewTitle.setText(episode2);
                        mTextViewDuration.setText("T" + temporada + " : E" + episode1);

                    }


                }

                // A live-now asset overrides the earlier text with the time remaining. For
                // example, with a start at 20:00, an end at 22:00 and now at 20:45, the duration
                // is 7200, elapsed is 2700 and remaining is 4500, giving 1 h 15 min restantes.
                // With 45 seconds left, the text is 45 seg restantes.
                if (asset.getMetadata() != null && DateUtils.isLiveBetween(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {

                    vgLiveLabel.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.VISIBLE);
                    mTextViewDuration.setVisibility(View.VISIBLE);

                    liveDuration = endSeconds - startSeconds;
                    liveElapsed = nowSeconds - startSeconds;
                    long liveRemain = endSeconds - nowSeconds;
                    long hours = liveRemain / 3600;
                    liveRemain %= 3600;
                    long minutes = liveRemain / 60;
                    liveRemain %= 60;
                    long seconds = liveRemain;
                    String duration = "";
                    if (hours > 0) {
                        duration = duration + hours + " h ";
                    }
                    if (minutes > 0) {
                        duration = duration + minutes + " min";
                    } else {
                        if (hours == 0 && minutes == 0) {
                            duration = duration + seconds + " seg";
                        }
                    }

                    mTextViewDuration.setText(duration + " restantes");


                    // Max and progress are both in seconds. The posted runnable sets the progress
                    // again from the liveElapsed field when the view's message queue runs it.
                    mProgress.setMax((int) liveDuration);
                    mProgress.setProgress((int) liveElapsed);

                    mProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgress != null) {
                                mProgress.setProgress((int) liveElapsed);
                            }
                        }
                    });

                } else {
                    // Not live now but upcoming: the start-time text set earlier is made visible.
                    if (asset.getMetadata() != null && DateUtils.isUpcoming(asset.getMetadata().getLiveStartTime())) {
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    }
                }


                // Both values are treated as seconds here. For example, a duration of 5400 and a
                // playhead of 1800 leave 3600 seconds, which is 60 minutes, shown as 1 h
                // restantes, with the bar at 1800 of 5400. When the remainder is zero or negative,
                // the text is just restantes.
                if (asset.getPlayhead_seconds() != null && asset.getDuration() != null) {
                    int min = (asset.getDuration().intValue() - asset.getPlayhead_seconds().intValue()) / 60;
                    int hours = min / 60;
                    int minutes = min % 60;

                    String time = "";
                    if (hours > 0) {
                        time = time + hours + " h ";
                    }
                    if (minutes > 0) {
                        time = time + minutes + " minutos ";
                    }
                    if (hours == 0 && minutes == 0 && min > 0) {
                        time = time + min + " segundos restantes";
                    } else {
                        time = time + "restantes";
                    }

                    time = time.trim() + " ";
                    if (!time.trim().isEmpty()) {
                        mTextViewDuration.setVisibility(View.VISIBLE);
                        mTextViewDuration.setText(time);
                    } else {
                        mTextViewDuration.setText("");
                    }
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setMax(asset.getDuration().intValue());
                    mProgress.setProgress(asset.getPlayhead_seconds().intValue());
                    mProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgress != null) {
                                mProgress.setProgress(asset.getPlayhead_seconds().intValue());
                            }
                        }
                    });

                }

                // Leaving this block early still lets the click listener below be set
                loadWatchProgress:
                if (responses != null && asset.getDuration() != null && !hideProgress) {
                    // Looks for the response whose video id equals the first rendition's video id,
                    // ignoring case. A missing rendition, an empty id, no match or any exception
                    // leaves the block with response null, so the click does not play at a time.
                    long duration = 0;
                    try {
                        duration = asset.getDuration();
                        if (asset.getRenditions() != null && asset.getRenditions().size() > 0) {
                            String ooyalaId = asset.getRenditions().get(0).getVideoId();
                            if (ooyalaId != null && !ooyalaId.isEmpty()) {
                                Iterator<XdrBrightcoveItemResponse> iterator = responses.iterator();
                                while (iterator.hasNext()) {
                                    response = iterator.next();
                                    if (response.getVideo_id().equalsIgnoreCase(ooyalaId)) {
                                        break;
                                    }
                                    response = null;
                                }
                                if (response == null) {
                                    break loadWatchProgress;
                                }

                            } else {
                                break loadWatchProgress;
                            }
                        } else {
                            break loadWatchProgress;
                        }
                    } catch (Exception ex) {
                        response = null;
                        break loadWatchProgress;
                    }
                    int progress = 0;
                    try {
                        // If reading the playhead throws after a match, the block ends but
                        // response stays set, so the click still calls onPlayAtTime with
                        // watchPoint left at 0. A zero duration does not throw, because the
                        // division is in double: a positive watch point gives Infinity, the int
                        // cast turns it into Integer.MAX_VALUE, and the cap brings it to 100.
                        watchPoint = response.getPlayhead_seconds().longValue();
                        // For example, a duration of 3600 and a watch point of 900 give 25
                        // percent.
                        progress = (int) (100 * watchPoint / duration);
                        if (progress > 100) {
                            progress = 100;
                        }
                    } catch (Exception ex) {
                        break loadWatchProgress;
                    }
                    try {
                        mProgress.setMax(100);
                        mProgress.setProgress(progress);
                        final int percent = progress;
                        mProgress.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgress != null) {
                                    mProgress.setProgress(percent);
                                }
                            }
                        });
                        mProgress.setVisibility(View.VISIBLE);

                        // The cast is applied before the division, so this is whole minutes left.
                        // For example, 3600 minus 900 gives 45, shown as 45 minutos restantes.
                        int atime = (int) (duration - watchPoint) / 60;
                        int hours = atime / 60;
                        int minutes = atime % 60;
                        int seconds = atime;
                        String endTime = "";

                        if (hours > 0) {
                            endTime = endTime + hours + " h ";
                        }
                        if (minutes > 0) {
                            endTime = endTime + minutes + " minutos ";
                        }
                        if (hours == 0 && minutes == 0 && seconds > 0) {
                            endTime = endTime + seconds + " segundos restantes";
                        } else {
                            endTime = endTime + "restantes";
                        }

                        mTextViewDuration.setText(endTime);
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                    }

                } else if (hideProgress) {
                    // INVISIBLE keeps the text's space in the layout. The flag is cleared here, so
                    // it affects only one bind of a non-4K Asset.
                    mTextViewDuration.setVisibility(View.INVISIBLE);
                    mProgress.setVisibility(View.GONE);
                    hideProgress = false;
                }
            } else {
                // Hides the card and shrinks it to zero size, saving the original layout size so
                // that the next bind of this reused holder can restore it.
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                savedWidth = params.width;
                savedHeight = params.height;
                sizeSaved = true;
                params.height = 0;
                params.width = 0;
                itemView.setLayoutParams(params);
            }
        } else if (item instanceof VixAsset) {
            // A null id marks a placeholder: the built-in provider poster is shown, landscape on
            // tablets and portrait on phones, with the foreground overlay made fully transparent.
            // Real items load a cover on tablets or a landscape image on phones and set the
            // overlay fully opaque.
            VixAsset vixAsset = (VixAsset) item;
            final boolean isTablet = AppUtils.isTablet();
            if (vixAsset.getId() == null) {
                if (mImagenAsset.getForeground() != null) {
                    mImagenAsset.getForeground().setAlpha(0); // 0 - 255
                }
                if (isTablet) {
                    mImagenAsset.setImageResource(R.drawable.ott_provider_poster_vix_land);
                } else {
                    mImagenAsset.setImageResource(R.drawable.ott_provider_poster_vix_port);
                }
            } else {
                if (isTablet) {
                    ImageLoader.loadVixCover(vixAsset, mImagenAsset);
                } else {
                    ImageLoader.loadVixLandscape(vixAsset, mImagenAsset);
                }
                mImagenAsset.getForeground().setAlpha(255); // 0 - 255
            }

            // Vix cards always show the provider logo and never show progress or secondary text.
            mImageViewNetwork.setVisibility(View.VISIBLE);
            ImageLoader.loadProviderLogo(vixAsset, mImageViewNetwork);
            mProgress.setVisibility(View.GONE);
            mTextViewDuration.setVisibility(View.GONE);
            mTextViewTitle.setText(vixAsset.getTitle());
        } else if (item instanceof PrimeAsset) {
            // Same placeholder pattern as Vix, keyed on a null program id, with the Prime
            // drawables.
            PrimeAsset primeAsset = (PrimeAsset) item;
            boolean isTablet = AppUtils.isTablet();

            if (primeAsset.getProgramId() == null) {
                if (mImagenAsset.getForeground() != null) {
                    mImagenAsset.getForeground().setAlpha(0); // 0 - 255
                }
                if (isTablet) {
                    mImagenAsset.setImageResource(R.drawable.ott_provider_poster_prime_land);
                } else {
                    mImagenAsset.setImageResource(R.drawable.ott_provider_poster_prime_port);
                }
            } else {
                if (isTablet) {
                    ImageLoader.loadPrimeCover(primeAsset, mImagenAsset);
                } else {
                    ImageLoader.loadPrimeLandscape(primeAsset, mImagenAsset);
                }
                mImagenAsset.getForeground().setAlpha(255); // 0 - 255
            }

            mImageViewNetwork.setVisibility(View.VISIBLE);
            ImageLoader.loadProviderLogo(primeAsset, mImageViewNetwork);
            mProgress.setVisibility(View.GONE);
            String displayedTitle = primeAsset.getDisplayTitle();
            mTextViewDuration.setVisibility(View.GONE);
            mTextViewTitle.setText(displayedTitle);

        } else if (item instanceof Content) {

            // Tablets load the cover image and phones load the alternate portrait image.
            Content skyContent = (Content) item;
            boolean isTablet = AppUtils.isTablet();
            if (isTablet) {
                ImageLoader.loadContentCoverImage(skyContent, mImagenAsset);
            } else {
                ImageLoader.loadContentPortraitAlt(skyContent, mImagenAsset);
            }

            mProgress.setVisibility(View.GONE);
            // Overwrites the shared startDate with the first flight of the first flight group, or
            // null when either list is empty.
            if (skyContent.getFlights().size() > 0 && skyContent.getFlights().get(0).getFlights().size() > 0) {
                startDate = DateUtils.parseFlightDate(skyContent.getFlights().get(0).getFlights().get(0).getStart());
            } else {
                startDate = null;
            }
            if (skyContent.getContentType().equalsIgnoreCase("EPISODE")) {
                mTextViewTitle.setText(skyContent.getTitle() + ", EPISODE " + skyContent.getEpisode());
            } else {
                mTextViewTitle.setText(skyContent.getTitle());
            }

            // The logo is loaded only when the first network has a value; this branch makes no
            // visibility change to the logo view.
            if (skyContent.getNetworks() != null && skyContent.getNetworks().size() > 0) {
                Network objNetwork = skyContent.getNetworks().get(0);
                if (objNetwork.getNetwork() != null) {
                    ToolboxUtils.loadProviderLogo(getContext(), mImageViewNetwork, objNetwork.getNetwork());
                }
            }

            // The label is shown only when the Live flag is true and the first flight's start and
            // end enclose now. Any exception, such as an empty flight list, is ignored and leaves
            // the label hidden.
            if (skyContent.getLive() != null && skyContent.getLive()) {
                try {
                    if (DateUtils.isCurrentlyLive(skyContent.getFlights().get(0).getFlights().get(0).getStart(), skyContent.getFlights().get(0).getFlights().get(0).getEnd())) {
                        vgLiveLabel.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {

                }
            }

            if (skyContent.getDuration() != null) {
                // The duration is converted to long through a Double, then split with the same
                // seconds-or-milliseconds rule as the Asset branch.
                Long timeInMillis = new Double(skyContent.getDuration()).longValue();
                long hours = 0;
                long minutes = 0;
                long seconds = 0;
                long minutesTotal = 0;
                String duration = "";

                if (timeInMillis / 1000 < 1000) {
                    minutesTotal = (int) (timeInMillis / 60);
                    hours = minutesTotal / 60;
                    minutes = minutesTotal % 60;
                } else {
                    hours = TimeUnit.MILLISECONDS.toHours(timeInMillis);
                    minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis - TimeUnit.HOURS.toMillis(hours));
                    seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
                }
                if (hours > 0) {
                    duration = duration + hours + " h ";
                }
                if (minutes > 0) {
                    duration = duration + minutes + " min ";
                }
                mTextViewDuration.setText(duration);
            }
            // When both numbers are positive, the title becomes the series title and the text
            // becomes, for example, " T2 : E5 " followed by the episode title, replacing any
            // duration text.
            if (skyContent.getEpisode() > 0 && skyContent.getSeason() > 0) {

                int episode = skyContent.getEpisode();
                int season = skyContent.getSeason();
                String series = skyContent.getSerie().getTitle();
                mTextViewTitle.setText(series);
                mTextViewDuration.setText(" T" + season + " : E" + episode +" "+skyContent.getTitle());
                mTextViewDuration.setVisibility(View.VISIBLE);

            }

        } else if (item instanceof OleAsset) {
            // Tablets load the cover image and phones load the landscape image; Ole cards never
            // show a provider logo.
            OleAsset oleAsset = (OleAsset) item;

            boolean isTablet = AppUtils.isTablet();
            if (isTablet) {
                ImageLoader.loadOleCover(oleAsset, mImagenAsset);
            } else {
                ImageLoader.loadOleLandscape(oleAsset, mImagenAsset);
            }

            mImageViewNetwork.setVisibility(View.GONE);
            mTextViewTitle.setText(oleAsset.getTitle());
            // at_episode items show E and the number, and at_season items show T and the number.
            // Other asset types do not touch the secondary text.
            if (oleAsset.getAssetType().equalsIgnoreCase("at_episode")) {
                mTextViewDuration.setText("E" + oleAsset.getNumber());
                mTextViewDuration.setVisibility(View.VISIBLE);
            } else {
                if (oleAsset.getAssetType().equalsIgnoreCase("at_season")) {
                    mTextViewDuration.setText("T" + oleAsset.getNumber());
                    mTextViewDuration.setVisibility(View.VISIBLE);
                }
            }
        }

        // Final copies so the anonymous listener captures the values this bind produced.
        final XdrBrightcoveItemResponse responseToSend = response;
        final double watchPointToSend = watchPoint;
        mImagenAsset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof Asset) {
                    // Non-EXT assets, compared in upper case, get the editorial-row flag written
                    // into the model before the callback sees it.
                    if (!((Asset) item).getName().toUpperCase().startsWith("EXT")) {
                        // Es asset de ooyala
                        ((Asset) item).isAssetFromEditorialRow = fromEditorialRow;
                    }
                }
                // An Asset with a matched response plays at its watch point. An Asset without one
                // goes to onItemSelected. A Prime item without a program id also reaches
                // onItemSelected through the last branch. Only a Vix item with a null id produces
                // no call.
                if (callbackRef != null && callbackRef.get() != null) {
                    if (item instanceof Asset && responseToSend != null) {
                        callbackRef.get().onPlayAtTime(watchPointToSend, item);
                    } else if (item instanceof PrimeAsset && ((PrimeAsset) item).getProgramId() != null) {
                        callbackRef.get().onItemSelected(item);
                    } else if (!(item instanceof VixAsset) || ((VixAsset) item).getId() != null) {
                        callbackRef.get().onItemSelected(item);
                    }
                }
            }
        });
    }

    /**
     * Read by the next bind, and only when the asset's own imageType is unknown.
     */
    public void setPreferredImageType(ImageOrientation image) {
        preferredImageType = image;
    }

    /**
     * Takes effect at the next bind; passing null turns off watch-progress matching.
     */
    public void setResponses(List<XdrBrightcoveItemResponse> responses) {
        this.responses = responses;
    }

    /**
     * Read when the poster is clicked, not during bind.
     */
    public void setFromEditorialRow(boolean valor) {
        fromEditorialRow = valor;
    }
}
