/*
 * List adapter for recorded-program assets that keeps one master list and derives from it genre
 * buckets, a recorded list and an upcoming list, then shows whichever list the current tab and
 * genre select, in the current sort order. When the master list changes, groupByGenre runs before
 * splitRecordedAndNext, because the split reads the genre buckets; the split then sorts every list
 * through sortAllLists. getView and getCount both read getCurrentAssets, so the tab and genre must
 * name an existing list before rows are requested. Clicks and count changes go to a weakly held
 * Listener.
 */
package unnamed;

import com.sky.skyplus.presentation.ui.utils.ToolboxUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DvrAssetAdapter extends BaseAdapter {

    /**
     * Start-time formats: a start today shows only the time, e.g. "8:30 PM"; any other day adds
     * day and month, e.g. "5 Mar - 8:30 PM". Month text follows the default locale.
     */
    public final DateFormat dateTimeFormat = new SimpleDateFormat("d' 'MMM' - 'h:mm a");
    public final DateFormat timeFormat = new SimpleDateFormat("h:mm a");

    public List<String> genres = new ArrayList<>();
    public final HashMap<String, List<Asset>> assetsByGenre = new HashMap<>();
    public List<Asset> allAssets = new ArrayList<>();

    /**
     * Held weakly, so the adapter does not keep the listener alive; once it is collected, clicks
     * and count changes are ignored.
     */
    public WeakReference<Listener> listenerRef;
    public String selectedGenre = null;
    public LayoutInflater inflater;

    public List<Asset> recordedAssets = new ArrayList<>();
    public List<Asset> nextToRecordAssets = new ArrayList<>();

    public List<Asset> filteredAssets = new ArrayList<>();

    public RecordingFilter tabType = RecordingFilter.RECORDED;
    public ViewMode viewMode = ViewMode.NORMAL;
    public SortOrder sortOrder = SortOrder.NEWEST;

    public ContentCategory category = ContentCategory.MOVIES;

    public DvrAssetAdapter(Listener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * NONE shows all assets or the selected genre's bucket; the other two tabs show the split
     * lists, which splitRecordedAndNext has already narrowed to the selected genre. A genre
     * without a bucket gives null here.
     */
    public List<Asset> getCurrentAssets() {
        switch (tabType) {
            case NONE:
                if (selectedGenre == null) {
                    return allAssets;
                }
                return assetsByGenre.get(selectedGenre);
            case RECORDED:
                return recordedAssets;
            case NEXT_TO_RECORD:
                return nextToRecordAssets;
            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        return getCurrentAssets().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The inflater is fetched once from the application context and reused; a recycled row
        // view is kept and only refilled below.
        if (inflater == null) {
            inflater = (LayoutInflater) BTGApp.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.viewholder_item_dvr_asset_mobile, null);
        }

        final Asset asset = getCurrentAssets().get(position);

        ImageView imgView = (ImageView) view.findViewById(R.id.asset_image);
        if (AppUtils.isTablet()) {
            ImageLoader.loadAssetLandscape(asset, imgView);
        } else {
            ImageLoader.loadPosterPortrait(asset, imgView);
        }

        TextView tvAssetTitle = (TextView) view.findViewById(R.id.asset_name);
        tvAssetTitle.setText(asset.getDisplayName());
        tvAssetTitle.setVisibility(View.VISIBLE);

        ImageView imgNetworkLogo = (ImageView) view.findViewById(R.id.img_network_dvr);
        if (imgNetworkLogo != null) {
            // The network logo appears only when the first channel's name has the fixed prefix. It
            // then comes from the network id if present, else from the channel id; otherwise the
            // image is cleared so a recycled row keeps no old logo.
            if (asset.getChannels() != null && asset.getChannels().size() != 0 && asset.getChannels().get(0).getName().startsWith("cons3skyln")) {
                if (asset.getMetadata().getNetworkId() != null) {
                    ToolboxUtils.loadProviderLogo(BTGApp.getContext(), imgNetworkLogo, asset.getMetadata().getNetworkId());
                } else {
                    ImageLoader.loadAssetById(asset.getChannels().get(0).getId(), imgNetworkLogo);
                }
                imgNetworkLogo.setVisibility(View.VISIBLE);
            } else {
                imgNetworkLogo.setVisibility(View.GONE);
                imgNetworkLogo.setImageDrawable(null);
            }

        }

        TextView tvAssetTime = (TextView) view.findViewById(R.id.asset_time);
        // DateUtils.isToday picks between the two formats; without a start time the text is
        // blanked so recycled rows show no stale time.
        if (asset.getMetadata().getLiveStartTime() != null) {
            Date assetDate = DateUtils.parseDate(asset.getMetadata().getLiveStartTime());
            if (DateUtils.isToday(asset.getMetadata().getLiveStartTime())) {
                tvAssetTime.setText(timeFormat.format(assetDate));
            } else {
                tvAssetTime.setText(dateTimeFormat.format(assetDate));
            }
        } else {
            tvAssetTime.setText("");
        }


        // A new listener is set on each bind, capturing this row's asset, so a recycled view
        // reports the asset it currently shows.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onAssetClicked(asset);
                }
            }
        });


        return view;
    }

    /**
     * Emptying the master list also empties every derived list once they are rebuilt; the view is
     * then refreshed.
     */
    public void resetAssets() {
        this.allAssets.clear();
        this.filteredAssets.clear();
        groupByGenre();
        splitRecordedAndNext();
        notifyDataSetChanged();
    }

    public void removeAssets(List<Asset> removed) {
        // removeAll drops every asset equal to one in the given list, then the derived lists are
        // rebuilt.
        this.allAssets.removeAll(removed);
        this.filteredAssets.clear();
        groupByGenre();
        splitRecordedAndNext();
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, so resetAssets and removeAssets later clear or shrink the
     * caller's list too. No notifyDataSetChanged here; the caller must refresh.
     */
    public void setAllAssets(List<Asset> assets) {
        this.allAssets = assets;
        groupByGenre();
        splitRecordedAndNext();
    }

    /**
     * Narrows the recorded and upcoming lists to that genre; null means all assets. No refresh is
     * triggered here.
     */
    public void setSelectedGenre(String genre) {
        this.selectedGenre = genre;
        splitRecordedAndNext();
    }

    /**
     * After the refresh, reports the size of the newly selected list so the listener can update
     * its count.
     */
    public void setTabType(RecordingFilter filter) {
        this.tabType = filter;
        this.filteredAssets.clear();
        splitRecordedAndNext();
        notifyDataSetChanged();
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onCountChanged(getCurrentAssets().size());
        }
    }

    public void setSortOrder(SortOrder newOrder) {
        this.sortOrder = newOrder;
        sortAllLists();
        notifyDataSetChanged();
    }

    public final void sortAllLists() {
        if (selectedGenre != null && assetsByGenre.get(selectedGenre) != null){
            sortAssets(assetsByGenre.get(selectedGenre));
        }

        sortAssets(allAssets);
        sortAssets(recordedAssets);
        sortAssets(nextToRecordAssets);
    }

    public final void groupByGenre() {
        String ALL_GENRES = "Todos";
        genres.clear();
        assetsByGenre.clear();

        genres.add(ALL_GENRES);
        assetsByGenre.put(ALL_GENRES, allAssets);

        for (Asset asset : allAssets) {
            List<String> assetGenres;
            if (asset.getMetadata() != null && asset.getMetadata().getGenre() != null) {
                assetGenres = asset.getMetadata().getGenre();
            } else {
                assetGenres = new ArrayList<>();
            }

            for (String genre : assetGenres) {
                if (genre != null && !genres.contains(genre)) {
                    genres.add(genre);
                }

                if (assetsByGenre.get(genre) == null) {
                    List<Asset> genreAssets = new ArrayList<>();
                    genreAssets.add(asset);
                    assetsByGenre.put(genre, genreAssets);
                } else {
                    assetsByGenre.get(genre).add(asset);
                }

            }
        }
    }


    /**
     * Assets that are notifiable or live now go to the upcoming list, all others to recorded. The
     * source is allAssets or the selected genre's bucket; a genre without a bucket yields two
     * empty lists.
     */
    public final void splitRecordedAndNext() {
        recordedAssets.clear();
        nextToRecordAssets.clear();

        List<Asset> dataSet;
        if (selectedGenre == null) {
            dataSet = this.allAssets;
        } else {
            dataSet = assetsByGenre.get(selectedGenre);
        }
        if (dataSet == null) {
            dataSet = new ArrayList<>();
        }

        for (Asset asset : dataSet) {
            if (asset.isNotifiable() || asset.isLiveNow()) {
                nextToRecordAssets.add(asset);
            } else if (!asset.isLiveNow()) {
                recordedAssets.add(asset);
            }
        }

        sortAllLists();
    }


    /**
     * Sorts in place. NEWEST orders by start time descending with undated assets last, OLDEST
     * ascending with undated assets first; for NEWEST, starts 10:00, none, 12:00 become 12:00,
     * 10:00, none. AZ and ZA use case-sensitive String.compareTo and need non-null names and
     * metadata.
     */
    public final void sortAssets(List<Asset> assetsList) {
        Collections.sort(assetsList, new Comparator<Asset>() {
            @Override
            public int compare(Asset asset1, Asset asset2) {
                switch (sortOrder) {
                    case NEWEST:
                        Date asset1Date = DateUtils.parseDate(asset1.getMetadata().getLiveStartTime());
                        Date asset2Date = DateUtils.parseDate(asset2.getMetadata().getLiveStartTime());
                        if (asset1Date == null) {
                            return asset2Date == null ? 0 : 1;
                        }
                        if (asset2Date == null) {
                            return -1;
                        }
                        return asset2Date.compareTo(asset1Date);
                    case OLDEST:
                        asset1Date = DateUtils.parseDate(asset1.getMetadata().getLiveStartTime());
                        asset2Date = DateUtils.parseDate(asset2.getMetadata().getLiveStartTime());
                        if (asset1Date == null) {
                            return asset2Date == null ? 0 : -1;
                        }
                        if (asset2Date == null) {
                            return 1;
                        }
                        return asset1Date.compareTo(asset2Date);
                    case AZ:
                        return asset1.getDisplayName().compareTo(asset2.getDisplayName());
                    case ZA:
                        return asset2.getDisplayName().compareTo(asset1.getDisplayName());
                    default:
                        return 0;
                }
            }
        });
    }

    /**
     * Implemented by the screen hosting the list; called on tab changes and on image clicks.
     */
    public interface Listener {
        void onCountChanged(int newCount);

        void onAssetClicked(Asset asset);
    }

    public List<Asset> getAllAssets() {
        return allAssets;
    }

    public List<String> getGenres() {
        return genres;
    }

    public RecordingFilter getTabType() {
        return tabType;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }
}
