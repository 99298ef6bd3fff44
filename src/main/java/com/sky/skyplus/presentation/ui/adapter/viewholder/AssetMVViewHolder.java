/*
 * Binds one list card to one of five item kinds (Asset, VixAsset, PrimeAsset, Content or OleAsset)
 * by choosing its artwork, title, network logo, a duration or schedule line and a progress bar. It
 * then installs a click handler that routes the item to a weakly held AssetClickListener. Values
 * passed to setImageType, setXdrResponses and setEditorialRow take effect on the next bind, which
 * reads them at that moment. Holders are recycled, so bind first resets the progress bar and
 * restores any size it zeroed for an earlier item; 4K Asset items are collapsed to zero size
 * instead of being shown. For an Asset, progress comes in turn from live start/end times, from its
 * own playhead and from a matching XDR response, and each later source overwrites the text and bar
 * set by an earlier one.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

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
import com.sky.skyplus.data.repository.ImageLoader;
import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AssetClickListener;
import unnamed.BaseViewHolder;
import unnamed.DateUtils;
import unnamed.ImageType;
import unnamed.LayoutUtils;

/**
 * View holder for an asset card item in a RecyclerView.
 */
public class AssetMVViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_rating_mv)
    public TextView mTextViewRating;
    @BindView(R.id.img_asset_mv)
    ImageView mImagenAsset;
    @BindView(R.id.tv_title_mv)
    TextView mTextViewTitle;
    @BindView(R.id.pb_xdr)
    ProgressBar mProgress;
    @BindView(R.id.tv_duration)
    TextView mTextViewDuration;
    @BindView(R.id.img_network_mv)
    ImageView mImageViewNetwork;

    /**
     * Start times that are not today use this pattern: day, abbreviated month, a middle dot, then
     * 12-hour time with the AM/PM marker; timeFormat below shows only the 12-hour time. Both
     * format in the default locale.
     */
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd'/'MMM' · 'hh:mm a");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    /**
     * Orientation forced by setImageType. It is used only when the bound Asset's own imageType is
     * unknown; when this is also unknown, the screen orientation decides.
     */
    private ImageType imageType = ImageType.unknown;
    /**
     * Live-schedule values in epoch seconds, written by the live-time block of bind and read by
     * the on-air block. elapsedSeconds stays a field so the posted Runnable reads it after bind
     * returns.
     */
    private Date startDate;
    private Date endDate;
    private long startEpoch;
    private long endEpoch;
    private long totalSeconds;
    private long elapsedSeconds;
    private long nowEpoch;
    /**
     * When true and the XDR block does not run, bind hides the duration and progress and then
     * clears the flag, so it affects a single bind.
     */
    private boolean progressHidden;
    /**
     * Raw list whose elements are iterated as XdrBrightcoveItemResponse; while it is null, bind
     * skips XDR matching entirely.
     */
    private List xdrResponses;
    /**
     * Copied onto an Asset's isAssetFromEditorialRow at click time, unless the name starts with
     * EXT.
     */
    private boolean editorialRow = false;
    /**
     * Held weakly so this holder does not keep the listener alive; once it is collected, clicks do
     * nothing.
     */
    private WeakReference<AssetClickListener> listenerRef;
    private boolean compactLayout;
    /**
     * collapsed marks a card shrunk to 0x0 for a 4K asset; expandedWidth and expandedHeight keep
     * the layout size it had before shrinking, so the next bind can restore it.
     */
    private boolean collapsed;
    private int expandedWidth;
    private int expandedHeight;

    /**
     * Binds the annotated views, then looks up each one again by the same id, so every view field
     * is set once construction finishes.
     */
    public AssetMVViewHolder(View itemView, AssetClickListener aListener, boolean aCompactLayout) {
        super(itemView);
        listenerRef = new WeakReference<>(aListener);
        compactLayout = aCompactLayout;
        ButterKnife.bind(this, itemView);

        mTextViewRating = (TextView) itemView.findViewById(R.id.tv_rating_mv);
        mImagenAsset = (ImageView) itemView.findViewById(R.id.img_asset_mv);
        mTextViewTitle = (TextView) itemView.findViewById(R.id.tv_title_mv);
        mProgress = (ProgressBar) itemView.findViewById(R.id.pb_xdr);
        mTextViewDuration = (TextView) itemView.findViewById(R.id.tv_duration);
        mImageViewNetwork = (ImageView) itemView.findViewById(R.id.img_network_mv);
        mTextViewRating = (TextView) itemView.findViewById(R.id.tv_rating_mv);
    }

    @Override
    public void bind(Object item) {

        super.bind(item);
        // These stay null and 0 unless the XDR block finds a matching response. The click handler
        // captures them to decide whether to report a resume position.
        XdrBrightcoveItemResponse xdrBrightcoveItemAux = null;
        double plSeconds = 0;

        // This resets the progress bar for every item. The XDR percentage below sets this max of
        // 100 again, since an earlier branch in the same bind may change the max.
        mProgress.setVisibility(View.GONE);
        mProgress.setProgress(0);
        mProgress.setMax(100);

        // Restoring happens before any branch runs. If a 4K item collapses this holder again, it
        // then saves the real size instead of the zeroed one.
        if (collapsed) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = expandedWidth;
            params.height = expandedHeight;
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
            collapsed = false;
        }

        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            boolean isLand;
            // Orientation priority: the asset's own image type, then the holder's imageType, then
            // the current screen orientation.
            if (asset.imageType != ImageType.unknown){
                isLand = asset.imageType == ImageType.landscape;
            }else {
                if (imageType != ImageType.unknown){
                    isLand = imageType == ImageType.landscape;
                }else {
                    isLand = LayoutUtils.isLandscape();
                }

            }

            mTextViewTitle.setVisibility(View.VISIBLE);

            // Non-4K assets are drawn. 4K assets fall to the else branch, which hides and zeroes
            // the card.
            if (!asset.is4K()) {


                if (isLand) {
                    // Each orientation tries the preferred loader first. If that reports failure,
                    // it uses the main image when the asset has one, and the fallback image
                    // otherwise.
                    if (!ImageLoader.tryLoadLandscapeImage(asset, mImagenAsset)) {
                        if (((Asset) item).containsLandscapeImageMain())
                            ImageLoader.loadLandscapeMainImage(asset, mImagenAsset);
                        else
                            ImageLoader.loadLandscapeFallbackImage(asset, mImagenAsset);
                    }
                } else {
                    if (!ImageLoader.tryLoadPortraitImage(asset, mImagenAsset)) {
                        if (((Asset) item).containsPortraitImageMain())
                            ImageLoader.loadPortraitMainImage(asset, mImagenAsset);
                        else
                            ImageLoader.loadPortraitFallbackImage(asset, mImagenAsset);
                    }
                }
                // A null display name shows the R.string.nothing text instead, so no stale title
                // from a recycled item remains.
                mTextViewTitle.setText(asset.getDisplayName() != null ? asset.getDisplayName() : getContext().getString(R.string.nothing));
                // A first channel whose name starts with "cons3skyln" gets a logo from the
                // metadata network id when present, or else by channel id. Other assets show a
                // network logo only when the name starts with "EXT".
                if (asset.getChannels() != null && asset.getChannels().size() != 0 && asset.getChannels().get(0).getName().startsWith("cons3skyln")) {

                    if (asset.getMetadata().getNetworkId() != null) {
                        ToolboxUtils.setNetworkLogo(getContext(), mImageViewNetwork, asset.getMetadata().getNetworkId());
                    } else {
                        ImageLoader.loadChannelLogo(asset.getChannels().get(0).getId(), mImageViewNetwork);
                    }
                    mImageViewNetwork.setVisibility(View.VISIBLE);
                } else {
                    if (asset.getName().startsWith("EXT")) {
                        mImageViewNetwork.setVisibility(View.VISIBLE);
                        ImageLoader.loadNetworkLogo(asset, mImageViewNetwork);
                    } else {
                        // Clearing the drawable as well as hiding it keeps a recycled holder from
                        // briefly showing a previous item's logo.
                        mImageViewNetwork.setVisibility(View.GONE);
                        mImageViewNetwork.setImageDrawable(null);
                    }
                }
                // Only when both live start and end exist are times parsed and converted from
                // milliseconds to epoch seconds. The on-air block further down reuses these
                // fields.
                if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null) {
                    startDate = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
                    startEpoch = startDate.getTime() / 1000;
                    endDate = DateUtils.parseDate(asset.getMetadata().getLiveEndTime());
                    endEpoch = endDate.getTime() / 1000;
                    nowEpoch = System.currentTimeMillis() / 1000;

                    // For a started program the start time is written but hidden for Movie, Serie
                    // and Series types. For an EPISODE, a Season first parent hides it, yet the
                    // category check that follows sets visibility again and so has the final say.
                    if (DateUtils.hasStarted(asset.getMetadata().getLiveStartTime())) {
                        mTextViewDuration.setText(timeFormat.format(startDate));

                        if (asset.getType().equalsIgnoreCase("Movie")|| asset.getType().equalsIgnoreCase("Serie")|| asset.getType().equalsIgnoreCase("Series")) {
                            mTextViewDuration.setVisibility(View.GONE);
                        } else if(asset.getType().equalsIgnoreCase("EPISODE")){
                            if(asset.getParents().size()>0){
                                if(asset.getParents().get(0).getType().equalsIgnoreCase("Season")){
                                    mTextViewDuration.setVisibility(View.GONE);
                                }
                            }
                            if(asset.getMetadata().getCategory()!=null && asset.getMetadata().getCategory().size()>0){
                                // With a non-empty category list, a content id containing "MV0" or
                                // "EP0" hides the start time; any other id shows it.
                                if (asset.getMetadata().getContentId().contains("MV0") || asset.getMetadata().getContentId().contains("EP0")) {
                                    mTextViewDuration.setVisibility(View.GONE);
                                } else {
                                    mTextViewDuration.setVisibility(View.VISIBLE);
                                }
                            }else{
                                mTextViewDuration.setVisibility(View.VISIBLE);
                            }
                        }else {
                            mTextViewDuration.setVisibility(View.VISIBLE);
                        }
                    } else if (DateUtils.isToday(asset.getMetadata().getLiveStartTime())) {
                        mTextViewDuration.setText(timeFormat.format(startDate));
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    } else if (DateUtils.isTomorrow(asset.getMetadata().getLiveStartTime())) {
                        mTextViewDuration.setText(fullDateFormat.format(startDate));
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    } else {
                        mTextViewDuration.setText(fullDateFormat.format(startDate));
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    }
                } else if (asset.getDuration() != null) {
                    String durationInSeconds;

                    int minutosTotales;
                    int horas;
                    int minutos;
                    int segundos;

                    long durationLong = asset.getDuration();
                    // Values below 1,000,000 are treated as seconds and larger ones as
                    // milliseconds. Example: 5400 gives 90 total minutes, i.e. 1 h 30 min;
                    // 5,400,000 gives toHours 1, leaves 1,800,000 ms and so 30 min.
                    if (durationLong / 1000 < 1000) {
                        minutosTotales = (int) (durationLong / 60);
                        horas = minutosTotales / 60;
                        minutos = minutosTotales % 60;
                    } else {
                        horas = (int) TimeUnit.MILLISECONDS.toHours(durationLong);

                        long ms = durationLong - TimeUnit.HOURS.toMillis(horas);
                        minutos = (int) TimeUnit.MILLISECONDS.toMinutes(ms);

                        ms = ms - TimeUnit.MINUTES.toMillis(minutos);
                        segundos = (int) TimeUnit.MILLISECONDS.toSeconds(ms);
                    }

                    // Example: 1 h and 30 min yields "1 h 30 min ". When both are zero the string
                    // is empty, setText is skipped, and the view keeps whatever text it already
                    // had.
                    durationInSeconds = ((horas > 0) ? (horas + " h ") : "") + ((minutos > 0) ? minutos + " min " : "");
                    if (durationInSeconds != null && !durationInSeconds.isEmpty()) {
                        durationInSeconds = durationInSeconds.trim() + " ";
                    } else {
                        durationInSeconds = "";
                    }
                    if (durationInSeconds != null && !durationInSeconds.trim().isEmpty()) {
                        mTextViewDuration.setText(durationInSeconds);
                    }
                    // Same visibility rules as the live branch, except that for episodes with
                    // categories the first category name decides: Serie, Series, Movie, Película
                    // or Películas hide the line and any other name shows it.
                    if (asset.getType().equalsIgnoreCase("Movie") || asset.getType().equalsIgnoreCase("Serie")|| asset.getType().equalsIgnoreCase("Series")) {
                        mTextViewDuration.setVisibility(View.GONE);
                    } else if(asset.getType().equalsIgnoreCase("EPISODE")){
                        if(asset.getParents().size()>0){
                            if(asset.getParents().get(0).getType().equalsIgnoreCase("Season")){
                                mTextViewDuration.setVisibility(View.GONE);
                            }
                        }
                        if(asset.getMetadata().getCategory()!=null && asset.getMetadata().getCategory().size()>0){

                            if(asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Serie") ||
                                    asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Series") ||
                                    asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Movie") ||
                                    asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Película") ||
                                    asset.getMetadata().getCategory().get(0).equalsIgnoreCase("Películas")) {
                                mTextViewDuration.setVisibility(View.GONE);
                            } else {
                                mTextViewDuration.setVisibility(View.VISIBLE);
                            }
                        }else{
                            mTextViewDuration.setVisibility(View.VISIBLE);
                        }
                    }else {
                        mTextViewDuration.setVisibility(View.VISIBLE);
                    }

                    // This splits comma-separated names. A parent named "X, Temporada 2" and an
                    // episode named "Y, Episodio 3" produce title "Y" and "T2 : E3". If the
                    // display name has no comma, the title keeps the whole display name.
                    if (asset.getType().equalsIgnoreCase("episode") || asset.getType().equalsIgnoreCase("season")) {
                        if (asset.getParents().size() > 0) {
                            String titulo = asset.getDisplayName() != null ? asset.getDisplayName() : getContext().getString(R.string.nothing);
                            String tNumber = "";

                            String eNumber = "";

                            // The season number comes only from a first parent of type season.
                            // Otherwise tNumber stays empty and the line reads, for example, "T :
                            // E3".
                            if (asset.getParents().get(0).getType().equalsIgnoreCase("season")) {
                                String seasonNumber = asset.getParents().get(0).getDisplayName();
                                if (seasonNumber.contains(",")) {
                                    String[] parts = seasonNumber.split(",");
                                    if (parts.length > 1) {
                                        tNumber = parts[1].toLowerCase().replace("temporada", "").trim();
                                    }
                                }
                            }

                            if (asset.getDisplayName() != null && asset.getDisplayName().contains(",")) {
                                String[] partes = asset.getDisplayName().split(",");
                                titulo = partes[0].trim();

                                if (partes.length > 1) {
                                    eNumber = partes[1].toLowerCase().replace("episodio", "").trim();
                                }
                            }
                            mTextViewDuration.setVisibility(View.VISIBLE);
                            mTextViewTitle.setText(titulo);
                            mTextViewDuration.setText("T" + tNumber + " : E" + eNumber);
                        }
                    }
                }
                // Uses the epoch fields set by the live-time block above. totalSeconds and
                // elapsedSeconds drive the bar, and the text shows the time until the end.
                if (asset.getMetadata() != null && DateUtils.isOnAir(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                    mProgress.setVisibility(View.VISIBLE);
                    mTextViewDuration.setVisibility(View.VISIBLE);
                    totalSeconds = endEpoch - startEpoch;
                    elapsedSeconds = nowEpoch - startEpoch;

                    // Example: 5025 seconds left gives 1 h, remainder 1425, 23 min, so "1 h 23 min
                    // restantes". With 45 seconds left both hours and minutes are 0, so "45 seg
                    // restantes".
                    long diffEnd = (Long) (endEpoch - nowEpoch);
                    long hours = diffEnd / 3600;
                    long remainder = diffEnd % 3600;
                    long minutes = remainder / 60;
                    long seconds = remainder % 60;

                    String restante = ((hours > 0) ? (hours + " h ") : "") + ((minutes > 0) ? (minutes + " min") : ((hours == 0 && minutes == 0) ? (seconds + " seg") : ""));

                    String finalRestante = restante;
                    String txtTime = finalRestante + " restantes";
                    mTextViewDuration.setText(txtTime);

                    // Max and progress are both in seconds. Example: a 7200 s program with 3600 s
                    // elapsed shows half full.
                    mProgress.setMax((int) totalSeconds);
                    mProgress.setProgress((int) elapsedSeconds);


                    // Posting the same value to the view's message queue applies it again after
                    // the pending layout work on the freshly bound view.
                    mProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgress != null) {
                                mProgress.setProgress((int) elapsedSeconds);
                            }
                        }
                    });
                } else if (asset.getMetadata() != null && DateUtils.isUpcoming(asset.getMetadata().getLiveStartTime())) {
                    mTextViewDuration.setVisibility(View.VISIBLE);
                }

                // Remaining time is duration minus playhead, both taken as seconds. Example: 3600
                // - 1200 = 2400 gives 40 minutes, so "40 minutos restantes".
                if (asset.getPlayhead_seconds() != null) {
                    int durTime = asset.getDuration().intValue() - asset.getPlayhead_seconds().intValue();
                    int minutosTotales = durTime / 60;
                    int horas = minutosTotales / 60;
                    int minutos = minutosTotales % 60;

                    String restante = ((horas > 0) ? (horas + " h ") : "") + ((minutos > 0) ? minutos + " minutos " : "") +
                            ((horas == 0 && minutos == 0 && minutosTotales > 0) ? minutosTotales + " segundos restantes" : "restantes");

                    restante = restante.trim();
                    restante = restante + " ";

                    if (!restante.trim().isEmpty()) {
                        mTextViewDuration.setVisibility(View.VISIBLE);
                        mTextViewDuration.setText(restante);
                    } else {
                        mTextViewDuration.setText("");
                    }

                    mProgress.setVisibility(View.VISIBLE);
                    // The bar uses the raw duration as max and the playhead as progress, so the
                    // same units apply to both.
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
                // Runs only with a response list, a known duration and progressHidden unset. It
                // replaces any progress and text written above when a response matches.
                if (xdrResponses != null && asset.getDuration() != null && !progressHidden) {
                    long durationLong = 0;
                    if (asset != null && asset.getDuration() != null) {
                        // Any exception during matching or formatting is discarded, leaving
                        // whatever the views already show.
                        try {
                            durationLong = asset.getDuration();
                            // The match key is the video id of the first rendition; without one,
                            // no response can match.
                            String videoId = asset.getRenditions() != null && asset.getRenditions().size() > 0 ? asset.getRenditions().get(0).getVideoId() : null;

                            if (videoId != null && !videoId.isEmpty()) {
                                // The first response whose video id equals the key, ignoring case,
                                // wins; later duplicates are not checked.
                                for (Iterator<XdrBrightcoveItemResponse> it = this.xdrResponses.iterator(); it.hasNext(); ) {
                                    XdrBrightcoveItemResponse xdrBrightcoveItem = it.next();
                                    if (xdrBrightcoveItem.getVideo_id().equalsIgnoreCase(videoId)) {
                                        xdrBrightcoveItemAux = xdrBrightcoveItem;
                                        break;
                                    }
                                }
                            }

                            if (xdrBrightcoveItemAux != null) {
                                durationLong = asset.getDuration();
                                plSeconds = xdrBrightcoveItemAux.getPlayhead_seconds();

                                // Progress becomes a whole percentage capped at 100. Example:
                                // playhead 1800 of duration 3600 gives 50.
                                int w = (int) ((plSeconds * 100) / durationLong);
                                w = w > 100 ? 100 : w;

                                mProgress.setMax(100);
                                mProgress.setProgress(w);
                                final int percent = w;
                                mProgress.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mProgress != null) {
                                            mProgress.setProgress(percent);
                                        }
                                    }
                                });
                                mProgress.setVisibility(View.VISIBLE);

                                // The cast applies to the difference before the division. Example:
                                // 3600 - 1800 = 1800, so 30 minutes and "30 minutos restantes".
                                int minutosTotales = (int) (durationLong - plSeconds) / 60;
                                int horas = minutosTotales / 60;
                                int minutos = minutosTotales % 60;

                                String restante = ((horas > 0) ? (horas + " h ") : "") + ((minutos > 0) ? minutos + " minutos " : "")
                                        + ((horas == 0 && minutos == 0 && minutosTotales > 0) ? minutosTotales + " segundos restantes" : "restantes");
                                mTextViewDuration.setText(restante);
                                mTextViewDuration.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (progressHidden) {
                    // Uses INVISIBLE rather than GONE for the duration, so its space in the card
                    // is kept while the progress bar is removed.
                    mTextViewDuration.setVisibility(View.INVISIBLE);
                    mProgress.setVisibility(View.GONE);
                    progressHidden = false;
                }
            } else {

                // The current size is saved before being zeroed, so the restore step at the top of
                // the next bind can give it back.
                itemView.setVisibility(View.GONE);

                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                expandedWidth = params.width;
                expandedHeight = params.height;
                collapsed = true;
                params.height = 0;
                params.width = 0;
                itemView.setLayoutParams(params);
            }

        } else if (item instanceof VixAsset) {

            VixAsset vixAsset = (VixAsset) item;
            // Vix items ignore the holder's imageType and follow the screen orientation only.
            boolean isLand = LayoutUtils.isLandscape();
            // A null id means a placeholder card: the foreground overlay is made fully transparent
            // and a bundled poster for the orientation is shown.
            if (vixAsset.getId() == null) {
                if (mImagenAsset.getForeground() != null)
                    mImagenAsset.getForeground().setAlpha(0);

                if (isLand)
                    mImagenAsset.setImageResource(R.drawable.ott_provider_poster_vix_land);
                else
                    mImagenAsset.setImageResource(R.drawable.ott_provider_poster_vix_port);
            } else {
                if (isLand) {
                    ImageLoader.loadVixLandscapeImage(vixAsset, mImagenAsset);
                } else {
                    ImageLoader.loadVixPortraitImage(vixAsset, mImagenAsset);
                }
                // A real item sets the foreground back to opaque, undoing the transparency a
                // placeholder may have left on this recycled view.
                mImagenAsset.getForeground().setAlpha(255);
            }

            mImageViewNetwork.setVisibility(View.VISIBLE);
            ImageLoader.loadVixNetworkLogo(vixAsset, mImageViewNetwork);

            // Vix cards never show progress or a duration line.
            mProgress.setVisibility(View.GONE);

            mTextViewDuration.setVisibility(View.GONE);
            mTextViewTitle.setText(vixAsset.getTitle());
        } else if (item instanceof PrimeAsset) {
            PrimeAsset primeAsset = (PrimeAsset) item;
            boolean isLand = LayoutUtils.isLandscape();
            // Same placeholder scheme as Vix, keyed on a null program id and using the Prime
            // posters.
            if (primeAsset.getProgramId() == null) {
                if (mImagenAsset.getForeground() != null)
                    mImagenAsset.getForeground().setAlpha(0);

                if (isLand)
                    mImagenAsset.setImageResource(R.drawable.ott_provider_poster_prime_land);
                else
                    mImagenAsset.setImageResource(R.drawable.ott_provider_poster_prime_port);
            } else {
                if (isLand) {
                    ImageLoader.loadPrimeLandscapeImage(primeAsset, mImagenAsset);
                } else {
                    ImageLoader.loadPrimePortraitImage(primeAsset, mImagenAsset);
                }
                mImagenAsset.getForeground().setAlpha(255);
            }

            mImageViewNetwork.setVisibility(View.VISIBLE);
            ImageLoader.loadPrimeNetworkLogo(primeAsset, mImageViewNetwork);

            mProgress.setVisibility(View.GONE);

            String titleAsset = primeAsset.getDisplayTitle();


            mTextViewDuration.setVisibility(View.GONE);
            mTextViewTitle.setText(titleAsset);
        } else if (item instanceof Content) {
            Content asset = (Content) item;
            // Content artwork follows the screen orientation, and no progress bar is shown.
            if (LayoutUtils.isLandscape()) {
                ImageLoader.loadContentLandscapeImage(asset, mImagenAsset);
            } else {
                ImageLoader.loadContentPortraitImage(asset, mImagenAsset);
            }

            mProgress.setVisibility(View.GONE);

            // The start date is read from the first entry of the first flight group.
            startDate = DateUtils.parseFlightDate(asset.getFlights().get(0).getFlights().get(0).getStart());

            if(asset.getContentType().equalsIgnoreCase("EPISODE")){
                // Episodes get the title with ", EPISODE " and the episode number appended.
                mTextViewTitle.setText(asset.getTitle()+", "+"EPISODE "  + asset.getEpisode());
            }else{
                mTextViewTitle.setText(asset.getTitle());
            }
            // The logo is only set when the first network has a value; otherwise the view is left
            // as it was.
            if(asset.getNetworks()!=null){
                if(asset.getNetworks().size()>0){
                    Network network = asset.getNetworks().get(0);
                    if(network.getNetwork()!=null) ToolboxUtils.setNetworkLogo(getContext(), mImageViewNetwork, network.getNetwork());
                }
            }

            if(asset.getDuration()!=null){
                // The duration number is truncated to a whole long, then formatted with the same
                // seconds/milliseconds rule as for Asset.
                long durationLong = new Double(asset.getDuration().doubleValue()).longValue();

                String durationInSeconds;

                int minutosTotales;
                int horas;
                int minutos;
                int segundos;
                long ms;

                if (durationLong / 1000 < 1000) {
                    minutosTotales = (int) (durationLong / 60);
                    horas = minutosTotales / 60;
                    minutos = minutosTotales % 60;
                } else {
                    horas = (int) TimeUnit.MILLISECONDS.toHours(durationLong);
                    ms = durationLong - TimeUnit.HOURS.toMillis(horas);
                    minutos = (int) TimeUnit.MILLISECONDS.toMinutes(ms);

                    ms = ms - TimeUnit.MINUTES.toMillis(minutos);
                    segundos = (int) TimeUnit.MILLISECONDS.toSeconds(ms);
                }

                durationInSeconds = ((horas > 0) ? (horas + " h ") : "") +
                        ((minutos > 0) ? minutos + " min " : "");
                // Unlike the Asset branch, the text is set even when it is empty and visibility is
                // not changed here.
                mTextViewDuration.setText(durationInSeconds);
            }
            // With both episode and season positive, the series title replaces the card title and
            // the line becomes, for example, " T2 : E3 " followed by the content title.
            if(asset.getEpisode()>0 && asset.getSeason()>0){
                int episodio = asset.getEpisode();
                int temporada = asset.getSeason();
                String serie = asset.getSerie().getTitle();

                mTextViewTitle.setText(serie);
                mTextViewDuration.setText(" T" + temporada + " : E" + episodio + " " + asset.getTitle());
                mTextViewDuration.setVisibility(View.VISIBLE);

            }



        } else if (item instanceof OleAsset) {
            // Ole cards never show a network logo. Only episode and season types change the line,
            // showing "E" or "T" and the asset number.
            OleAsset asset = (OleAsset) item;
            if (LayoutUtils.isLandscape()) {
                ImageLoader.loadOleLandscapeImage(asset, mImagenAsset);
            } else {
                ImageLoader.loadOlePortraitImage(asset, mImagenAsset);
            }

            mImageViewNetwork.setVisibility(View.GONE);

            mTextViewTitle.setText(asset.getTitle());

            if (asset.getAssetType().equalsIgnoreCase("at_episode")) {
                mTextViewDuration.setText("E" + asset.getNumber());
                mTextViewDuration.setVisibility(View.VISIBLE);
            } else if (asset.getAssetType().equalsIgnoreCase("at_season")) {
                mTextViewDuration.setText("T" + asset.getNumber());
                mTextViewDuration.setVisibility(View.VISIBLE);
            }
        }

        // Captured as finals so the click handler keeps this bind's match and playhead even after
        // later binds change the fields.
        final XdrBrightcoveItemResponse xdrBrightcoveItemResponseAux = xdrBrightcoveItemAux;
        final double plSecondsAux = plSeconds;
        mImagenAsset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item instanceof Asset) {

                    // Names are compared in upper case, so the EXT check ignores case.
                    if (!((Asset) item).getName().toUpperCase().startsWith("EXT")) {

                        ((Asset) item).isAssetFromEditorialRow = editorialRow;

                    }

                }

                // Dispatch order: an Asset with an XDR match resumes at its playhead; EXTS or EXTD
                // names go to the external handler; a PrimeAsset with a program id opens normally.
                // Any other item opens too, except a Vix placeholder with a null id. A PrimeAsset
                // without a program id also reaches the last branch, because it is not a VixAsset.
                if (listenerRef != null && listenerRef.get() != null) {
                    if (item instanceof Asset && xdrBrightcoveItemResponseAux != null) {
                        listenerRef.get().onAssetProgressClick(plSecondsAux, item);
                    } else if (item instanceof Asset && (((Asset) item).getName().toUpperCase().startsWith("EXTS") || ((Asset) item).getName().toUpperCase().startsWith("EXTD"))) {
                        listenerRef.get().onExternalAssetClick(((Asset) item));
                    } else if (item instanceof PrimeAsset && ((PrimeAsset) item).getProgramId() != null) {
                        listenerRef.get().onAssetClick(item);
                    } else if (!(item instanceof VixAsset) || ((VixAsset) item).getId() != null) {
                        listenerRef.get().onAssetClick(item);
                    }
                }
            }
        });
    }

    /**
     * Takes effect on the next bind, and only for Asset items whose own image type is unknown.
     */
    public void setImageType(ImageType aImageType) {
        this.imageType = aImageType;
    }

    /**
     * Replaces the list used for matching on later binds; passing null turns matching off.
     */
    public void setXdrResponses(List xdrResponses) {
        this.xdrResponses = xdrResponses;
    }

    /**
     * Read when a card is clicked, not when it is bound.
     */
    public void setEditorialRow(boolean aEditorialRow) {
        this.editorialRow = aEditorialRow;
    }

}
