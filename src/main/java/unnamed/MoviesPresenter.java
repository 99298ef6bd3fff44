/*
 * Drives a kids screen through three loads: editorial collections, live infantil assets grouped
 * into tabs, and a hero carousel built from recommendations. Every network answer comes back
 * through onSuccess, onFailure or onAuthError, which route by response type and by the stored
 * request id fields to the matching handler. Live assets are indexed by channel into
 * assetsByChannelName and channelsById, and the build methods read those maps to make Section
 * lists. For the hero, onRecommendations splits the recommended ids by source and launches one
 * lookup per source. Each source handler marks itself done in pendingRequests, and once all five
 * are done, heroItems is filtered into recommendation order and shown.
 */
package unnamed;

import android.text.TextUtils;

import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Channels;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;
import com.sky.skyplus.data.model.Ooyala.collection.ResponseCollection;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationParametersModel;
import com.sky.skyplus.data.model.ThinkAnalytics.RecommendationsResultResponse;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.content.ResponseContent;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MoviesPresenter extends BasePresenter<MoviesPresenter.MoviesView> implements BaseRequest.ResponseCallback {

    /**
     * Title given to the section returned by buildMoviesSection; it is static and not final, so a
     * change affects every presenter instance.
     */
    public static String moviesLabel = "Películas";

    /**
     * Set to true by each load method and back to false by onEditorialAssets and onLiveAssets;
     * neither hero nor error paths reset it.
     */
    public boolean loading = false;
    /**
     * Request ids stored so the callbacks can tell responses apart; only the live request uses
     * liveRequestId, while editorial and collection requests are not recorded and are told apart
     * by response type instead.
     */
    public long liveRequestId;
    public long heroRequestId;
    public long recommendationsRequestId;

    /**
     * Ids of the per-source hero lookups; a source that is skipped keeps its previous value, which
     * is still used as its key in pendingRequests.
     */
    public long toolboxRequestId;
    public long oleRequestId;
    public long vixRequestId;
    public long primeRequestId;


    /**
     * Assets from the last live response, replaced on each onLiveAssets call and indexed by
     * indexChannels.
     */
    public final List<Asset> assets = new ArrayList<>();
    /**
     * Keyed by the display name of an asset's first channel, or "Otro" when it has none; values
     * hold the assets in response order.
     */
    public final HashMap<String, List<Object>> assetsByChannelName = new HashMap<>();
    /**
     * Filled only for the first asset seen under each channel name, so a channel id is found here
     * only if it was that asset's first channel.
     */
    public final HashMap<String, Channels> channelsById = new HashMap<>();
    public final List<Object> unusedItems = new ArrayList<>();

    //Relación entre las diferentes peticiones que se lanzan para obtener el hero
    public final HashMap<Long, Boolean> pendingRequests = new HashMap<>();

    //Ids de los contenidos de toolbox
    public ArrayList<String> toolboxIds = new ArrayList<>();

    //Ids de los contenidos de ole
    public ArrayList<String> oleIds = new ArrayList<>();

    //Ids de los contenidos de vix
    public ArrayList<String> vixIds = new ArrayList<>();

    //Ids de los contenidos de prime
    public ArrayList<String> primeIds = new ArrayList<>();

    //Ids de los contenidos de Ooyala
    public ArrayList<String> heroIds = new ArrayList<>();

    //Ids de los contenidos que se han recibido en las recomendaciones
    public ArrayList<String> contentItemIds = new ArrayList<>();

    //Lista de ítems que luego se filtra con la lista de contentItemIds
    public ArrayList<Object> heroItems = new ArrayList<>();


    /**
     * Handles a failed request: with a throwable the error is shown; without one, the matching
     * hero or recommendation handler is called with null so pendingRequests still reaches
     * completion and the hero can be shown.
     */
    @Override
    public void onFailure(Object response, Throwable t, long requestId) {
        if (!isViewAttached()) return;
        if (t != null) {
            getView().showLoading(false);
            getView().showError(t);
        } else {
            if(requestId == recommendationsRequestId){
                onRecommendations(null);
            }else if(requestId == heroRequestId){
                onHeroAssets(null);
            }else if(requestId == oleRequestId){
                onOleHero(null);
            }else if(requestId == toolboxRequestId){
                onToolboxHero(null);
            }else if(requestId == vixRequestId){
                onVixHero(null);
            }else if(requestId == primeRequestId){
                onPrimeHero(null);
            }else{
                getView().showLoading(false);
                getView().showError(new Throwable("No hay información para mostrar"));
            }
        }
    }

    /**
     * Routes by response type first, then by request id. Collections go to onCollections; asset
     * responses go to the hero, live or, for any other id, the editorial handler. Other responses
     * are cast to the type expected for the matching id, and an unmatched id is ignored.
     */
    @Override
    public void onSuccess(Object response, long requestId) {
        if (response instanceof ResponseCollection) {
            onCollections((ResponseCollection) response);
        } else if (response instanceof ResponseAsset) {
            if(requestId == heroRequestId){
                onHeroAssets((ResponseAsset) response);
            }else if(requestId == liveRequestId){
                onLiveAssets((ResponseAsset) response);
            }else{
                onEditorialAssets((ResponseAsset) response);
            }
        } else if(requestId == recommendationsRequestId) {
            onRecommendations((RecommendationsResultResponse) response);
        } else if(requestId == oleRequestId) {
            onOleHero((List<OleAsset>) response);
        } else if(requestId == toolboxRequestId) {
            onToolboxHero((ResponseContent) response);
        } else if(requestId == vixRequestId) {
            onVixHero((VixAsset[]) response);
        } else if(requestId == primeRequestId) {
            onPrimeHero((PrimeAsset[]) response);
        }
    }

    /**
     * Rebuilds both channel maps from assets. Each asset is filed under its first channel's
     * display name, and a channel object is recorded only when a name is seen for the first time.
     * For example, assets A(channel 1 "X"), B(channel 2 "X") give {"X": [A, B]} but only channel 1
     * in channelsById.
     */
    public final void indexChannels() {
        assetsByChannelName.clear();
        channelsById.clear();

        for (Asset asset : assets) {
            // Assets without metadata are left out of every section.
            if (asset.getMetadata() == null) continue;

            String channelName;
            if (asset.getMetadata() == null || asset.getChannels() == null || asset.getChannels().isEmpty()) {
                channelName = "Otro";
            } else {
                channelName = asset.getChannels().get(0).getDisplayName();
            }

            if (assetsByChannelName.get(channelName) == null) {
                final List<Object> assets = new ArrayList<>();
                assets.add(asset);
                assetsByChannelName.put(channelName, assets);

                if (asset.getChannels() != null && !asset.getChannels().isEmpty()) {
                    final Channels channels = asset.getChannels().get(0);
                    channelsById.put(channels.getId(), channels);
                }
            } else {
                assetsByChannelName.get(channelName).add(asset);
            }
        }

    }

    /**
     * A titled tab of items; equality and hash use only the title, which lets list contains checks
     * stop a tab from being added twice.
     */
    public static class Section {
        public String title;
        public List<Object> items;

        public Section(String title, List<Object> items) {
            this.title = title;
            this.items = items;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Section) {
                String title1 = this.title;
                String title2 = ((Section) obj).title;
                // A null title on either side makes the sections unequal, even a section compared
                // with itself.
                return title1 != null && title2 != null && title1.equals(title2);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (title != null) return title.hashCode();
            return super.hashCode();
        }
    }

    /**
     * Builds the kids channel tabs in the order of channelIds. Channels are found by id, their
     * assets by display name, and channels with no assets are skipped. Two pairs of ids are merged
     * into the two shared sections, each added once at the position of the first pair member that
     * has assets; every other id gets its own section holding the map's list itself.
     */
    public final List<Section> buildNickelodeonSections() {
        final List<Section> kidsSections = new ArrayList<>();

        //Canales infantiles, en el orden en que se muestran
        final List<String> channelIds = new ArrayList<>();
        channelIds.add("50750886");
        channelIds.add("50969292");
        channelIds.add("50611438");
        channelIds.add("50750670");
        channelIds.add("50750572");
        channelIds.add("50968937");
        channelIds.add("50611432");
        channelIds.add("49799726");
        channelIds.add("49808379");

        Section nickelodeonSection;
        Section disneySection;
        // Both shared sections are created up front so assets from both ids of a pair go into the
        // same list.
        nickelodeonSection = new Section("Nickelodeon", new ArrayList<>()); disneySection = new Section("Disney", new ArrayList<>());

        for (String channelId : channelIds) {
            final Channels channels = channelsById.get(channelId);
            if (channels == null) continue;
            final String channelName = channels.getDisplayName();
            final List<Object> assets = assetsByChannelName.get(channelName);

            if (assets == null || assets.isEmpty()) continue;
            //Para cada canal que tengamos aquellos correspondientes a Nick o Disney lo ponemos en un mismo tab
            if (channelId.equals("50969292") || channelId.equals("50611438")) {
                nickelodeonSection.items.addAll(assets);
                //El tab de Nickelodeon se añade una sola vez
                if(!kidsSections.contains(nickelodeonSection))kidsSections.add(nickelodeonSection);
            } else if (channelId.equals("50750670") || channelId.equals("50750572")) {
                disneySection.items.addAll(assets);
                //El tab de Disney se añade una sola vez
                if(!kidsSections.contains(disneySection))kidsSections.add(disneySection);
            } else {
                final Section channelSection = new Section(channelName, assets);
                kidsSections.add(channelSection);
            }
        }
        return kidsSections;
    }

    /**
     * Collects assets from the listed channels whose genre list contains either spelling, ignoring
     * case, then sorts them by live time. The returned section may be empty; onLiveAssets adds it
     * only when it has items.
     */
    public final Section buildMoviesSection() {
        final List<Object> movies = new ArrayList<>();

        final List<String> channelIds = new ArrayList<>();
        channelIds.add("50750429");
        channelIds.add("50750525");
        // This id also appears in buildNickelodeonSections, so one channel can feed both the
        // movies tab and its own kids tab.
        channelIds.add("50968937");
        channelIds.add("50749724");
        channelIds.add("50750443");
        channelIds.add("50750107");
        channelIds.add("50750113");
        channelIds.add("50750121");
        channelIds.add("50749749");
        channelIds.add("50750451");
        channelIds.add("50749761");
        channelIds.add("50750397");
        channelIds.add("50750686");
        channelIds.add("50750693");
        channelIds.add("50750619");
        channelIds.add("50750734");
        channelIds.add("50750751");

        for (String channelId : channelIds) {
            final Channels channels = channelsById.get(channelId);
            if (channels == null) continue;
            final String channelName = channels.getDisplayName();
            final List<Object> assets = assetsByChannelName.get(channelName);
            if (assets == null || assets.isEmpty()) continue;
            //Filtrar por aquellos contenidos con género = "Película"
            for (Object asset : assets){
                if(asset instanceof Asset){
                    // Assets are expected to carry metadata, since indexChannels skips any without
                    // it.
                    List<String> genders = ((Asset) asset).getMetadata().getGenre();
                    for(String gender : genders){
                        if(gender.equalsIgnoreCase("Película") || gender.equalsIgnoreCase("Películas")){
                            movies.add(asset);
                        }
                    }
                }
            }
        }
        if(!movies.isEmpty()) sortByLiveTime(movies);

        return new Section(moviesLabel,movies);
    }

    /**
     * Gathers all assets of the listed channels in list order and sorts them by live time; the
     * result is returned and shown even when it is empty.
     */
    public final Section buildOpenSection(){
        final List<Object> open = new ArrayList<>();

        final List<String> channelIds = new ArrayList<>();
        channelIds.add("9206129");
        channelIds.add("9206354");
        channelIds.add("49887551");
        channelIds.add("49580886");
        channelIds.add("49887462");

        for (String channelId : channelIds) {
            final Channels channels = channelsById.get(channelId);
            if (channels == null) continue;
            final String channelName = channels.getDisplayName();
            final List<Object> assets = assetsByChannelName.get(channelName);
            if (assets == null || assets.isEmpty()) continue;
            open.addAll(assets);
        }
        if(!open.isEmpty()) sortByLiveTime(open);

        return new Section("Abierta", open);

    }

    /**
     * Sorts in place: assets that have not ended come first by live start time ascending, then
     * ended ones by start time descending. For example, starts 10:00 and 09:00 still running, and
     * 08:00 and 07:00 already ended, sort to 09:00, 10:00, 08:00, 07:00.
     */
    public final void sortByLiveTime(List<Object> channels) {
        java.util.Collections.sort(channels, new Comparator<Object>() {
            @Override
            public int compare(Object obj1, Object obj2) {
                try {

                    final Asset asset1 = (Asset) obj1;
                    final Asset asset2 = (Asset) obj2;

                    final String endTime1 = asset1.getMetadata().getLiveEndTime();
                    final String endTime2 = asset2.getMetadata().getLiveEndTime();

                    boolean hasEnded1 = false;
                    boolean hasEnded2 = false;

                    // A missing end time counts as not ended.
                    if(endTime1 != null && DateUtils.isPast(endTime1)){
                        hasEnded1 = true;
                    }
                    if(endTime2 != null &&  DateUtils.isPast(endTime2)){
                        hasEnded2 = true;
                    }

                    final String time1 = asset1.getMetadata().getLiveStartTime();
                    final String time2 = asset2.getMetadata().getLiveStartTime();


                    // Any failed cast, missing metadata or unparseable date ends in the catch,
                    // which treats the pair as equal.
                    Date date1 = DateUtils.parseDate(time1);
                    Date date2 = DateUtils.parseDate(time2);

                    //Los ya terminados van al final, del más reciente al más antiguo
                    if (hasEnded1 && hasEnded2) return date2.compareTo(date1);
                    if (hasEnded1) return 1;
                    if (hasEnded2) return -1;

                    return date1.compareTo(date2);

                } catch (Exception e) {
                    return 0;
                }
            }
        });
    }

    /**
     * Requests the collections marked for the kids section and allowed in the user's locality; the
     * response reaches onCollections through the ResponseCollection type check, since no request
     * id is stored.
     */
    public void loadKids(){
        loading = true;

        getView().showLoading(true);
        final String filter = "(metadata.custom-metadata.custom-key:Section AND metadata.custom-metadata.custom-value:kids)" +
                " AND (metadata.custom-metadata.custom-key:allowed-countries AND metadata.custom-metadata.custom-value:" + GigyaProfileManager.getLocalityCode().toLowerCase() + ")";

        SkyContentApi.getCollections(filter, "name", "all", this);
    }

    /**
     * Requests infantil assets for the user's locality that started up to now, newest start first;
     * off television, assets tagged with the 4k resolution are excluded. The response is matched
     * by liveRequestId and goes to onLiveAssets.
     */
    public void loadLiveInfantil(){
        loading = true;

        getView().showLoading(true);

        final String localidad = GigyaProfileManager.getLocalityCode();

        final Date now = new Date();
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -72);
        final Date threeDaysAgo = calendar.getTime();

        final String filter = " metadata.allowed-countries:" + localidad.toLowerCase() +
                " AND metadata.category:infantil*" +
                " AND metadata.live-start-time:[* TO " + DateUtils.formatDate(now) + "]";

        String newFilter = filter;

        if(!AppUtils.isTelevision()){
            newFilter += " AND NOT (metadata.custom-metadata.custom-key:resolution AND metadata.custom-metadata.custom-value:4k)";
        }

        liveRequestId = SkyContentApi.getAssetsOrdered(newFilter, "all", "live-start-time DESC", 3000, this);
    }

    /**
     * Starts a hero round: clears pendingRequests, asks for recommendations and stores the request
     * id so onSuccess and the error callbacks can route the answer to onRecommendations.
     */
    public void requestRecommendations(){
        pendingRequests.clear();

        loading = true;
        getView().showLoading(true);

        ArrayList<String> countries = new ArrayList<>();
        countries.add(GigyaProfileManager.getLocalityCode());

        ArrayList<String> appIds = new ArrayList<>();
        appIds.add("KIDS");

        getView().showLoading(true);

        // The integer argument depends on the device: 5 on television, 4 on tablet, 3 otherwise.
        final ParametersRECS parameters = new ParametersRECS(TimeZone.getDefault().getID(), GigyaProfileManager.getCurrentProfile().getAge(), null,
                true, countries, false, AppUtils.isTelevision() ? 5 : !AppUtils.isTablet() ? 3 : 4,
                Locale.getDefault().getCountry(), null, null, appIds);

        RequestParametersRECS recsResultRequest = new RequestParametersRECS(parameters);

        final long recommendationsRequestId = RecommendationApi.getHeroRecommendations(recsResultRequest, this);
        this.recommendationsRequestId = recommendationsRequestId;

        // Emptied so the source handlers of this round add to an empty list.
        heroItems.clear();
    }

    /**
     * Shows collection assets, each flagged as coming from the editorial row; a null response or
     * asset list shows null so the tab is shown empty.
     */
    public void onEditorialAssets(final ResponseAsset response){
        if (!isViewAttached()) return;

        final ArrayList<Asset> items = new ArrayList<>();

        if (response != null && response.getAssets() != null) {

            for(Asset asset : response.getAssets()){
                asset.isAssetFromEditorialRow = true;
                items.add(asset);
            }

            getView().showEditorialAssets(items);
        }else{
            //No hay nada cargado en el tab ponemos el tab vacío
            getView().showEditorialAssets(null);
        }
        loading = false;
    }

    /**
     * Replaces assets with the response and rebuilds the channel maps, then builds the tabs in the
     * order movies, kids channels, open. The movies tab is left out when empty, while the open tab
     * is always added.
     */
    public void onLiveAssets(ResponseAsset response){
        // Cleared before the view check, so a detached view still loses the previous assets.
        assets.clear();

        if (!isViewAttached()) return;

        if (response != null && response.getAssets() != null) {
            assets.addAll(response.getAssets());
        }

        final List<Section> sections = new ArrayList<>();

        // Must run before the build methods, which read only the maps it fills.
        indexChannels();

        //Añadir secciones: 1.Películas - 2.Canales infantiles (Nickelodeon y Disney agrupados) - 3. Abierta
        //1. Películas
        Section moviesSection = buildMoviesSection();
        if(!moviesSection.items.isEmpty()){sections.add(moviesSection);}
        //2. Canales infantiles
        sections.addAll(buildNickelodeonSections());
        //3. Abierta
        Section openSection = buildOpenSection();
        sections.add(openSection);

        getView().showAssets(assets);

        getView().showSections(sections);
        loading = false;
    }

    /**
     * Shows the collections and then requests their assets in one call, with the ids joined by
     * commas, so ids "a" and "b" become "a,b". An empty result goes to onEditorialAssets(null) to
     * show an empty tab.
     */
    public final void onCollections(ResponseCollection response){
        if (!isViewAttached()) return;

        if (response == null || response.getResults() == null) {
            onEditorialAssets(null);
            return;
        }

        final List<CollectionsOoyala> collections = response.getResults();

        getView().showCollections(collections);

        final List<String> ids = new ArrayList<>();
        for (int i=0; i<collections.size(); i++){
            ids.add(collections.get(i).getId());
        }

        final String joined = TextUtils.join (",", ids);

        if (joined == null || joined.trim().isEmpty()){
            onEditorialAssets(null);
        }else {
            SkyContentApi.getCollectionAssets(joined, "all", "name", 10000, this);
        }
    }

    /**
     * Marks the hero source done, then keeps assets whose name was recommended. Walking backwards
     * and inserting at index 0 keeps the response order at the front: matches A, B, C become A, B,
     * C ahead of items already present.
     */
    public final void onHeroAssets(ResponseAsset response){
        // Marked before the view check so the round can still complete later.
        pendingRequests.put(heroRequestId, true);
        if (!isViewAttached()) return;

        if (response != null && response.getAssets() != null) {
            final List<Asset> assets = response.getAssets();

            for (int i=assets.size()-1; i>=0; i--){
                Asset aux = assets.get(i);
                if(heroIds.contains(aux.getName())){
                    aux.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(0,aux);
                }
            }
        }

        // All five sources must be marked true; a missing key counts as not done. Clearing the map
        // first stops a later call from showing the hero a second time in this round.
        if (pendingRequests.get(toolboxRequestId) != null && pendingRequests.get(toolboxRequestId) && pendingRequests.get(heroRequestId) != null && pendingRequests.get(heroRequestId) && pendingRequests.get(oleRequestId) != null && pendingRequests.get(oleRequestId) && pendingRequests.get(vixRequestId) != null && pendingRequests.get(vixRequestId) && pendingRequests.get(primeRequestId) !=null && pendingRequests.get(primeRequestId)) {
            pendingRequests.clear();

            final List<Object> items = filterByRecommendedIds(heroItems);
            getView().showHeroItems(items);
        }
    }

    /**
     * Marks the ole source done and appends assets whose asset id was recommended, then shows the
     * hero if every source is done.
     */
    public final void onOleHero(List<OleAsset> response){
        pendingRequests.put(oleRequestId, true);
        if (!isViewAttached()) return;

        if (response != null) {
            for (OleAsset oleAsset : response){
                if(oleIds.contains(oleAsset.getAssetId())){
                    oleAsset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(oleAsset);
                }
            }
        }

        if (pendingRequests.get(toolboxRequestId) != null && pendingRequests.get(toolboxRequestId) && pendingRequests.get(heroRequestId) != null && pendingRequests.get(heroRequestId) && pendingRequests.get(oleRequestId) != null && pendingRequests.get(oleRequestId) && pendingRequests.get(vixRequestId) != null && pendingRequests.get(vixRequestId) && pendingRequests.get(primeRequestId) !=null && pendingRequests.get(primeRequestId)) {
            pendingRequests.clear();
            final List<Object> items = filterByRecommendedIds(heroItems);
            getView().showHeroItems(items);
        }
    }

    /**
     * Marks the prime source done and appends assets whose program id was recommended, then shows
     * the hero if every source is done.
     */
    public final void onPrimeHero(PrimeAsset[] response){
        pendingRequests.put(primeRequestId, true);
        if (!isViewAttached()) return;

        if (response != null) {
            for (int i=0; i< response.length; i++){
                PrimeAsset primeAsset = response[i];
                if(primeIds.contains(primeAsset.getProgramId())){
                    primeAsset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(primeAsset);
                }
            }
        }

        if (pendingRequests.get(toolboxRequestId) != null && pendingRequests.get(toolboxRequestId) && pendingRequests.get(heroRequestId) != null && pendingRequests.get(heroRequestId) && pendingRequests.get(oleRequestId) != null && pendingRequests.get(oleRequestId) && pendingRequests.get(vixRequestId) != null && pendingRequests.get(vixRequestId) && pendingRequests.get(primeRequestId) !=null && pendingRequests.get(primeRequestId)) {
            pendingRequests.clear();
            final List<Object> items = filterByRecommendedIds(heroItems);
            getView().showHeroItems(items);
        }
    }

    /**
     * Marks the toolbox source done and appends contents whose id was recommended, then shows the
     * hero if every source is done.
     */
    public final void onToolboxHero(ResponseContent response){
        pendingRequests.put(toolboxRequestId, true);
        if (!isViewAttached()) return;

        if (response != null && response.getContents() != null) {
            for (Content content : response.getContents()){
                if(toolboxIds.contains(content.getId())){
                    content.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(content);
                }
            }
        }

        if (pendingRequests.get(toolboxRequestId) != null && pendingRequests.get(toolboxRequestId) && pendingRequests.get(heroRequestId) != null && pendingRequests.get(heroRequestId) && pendingRequests.get(oleRequestId) != null && pendingRequests.get(oleRequestId) && pendingRequests.get(vixRequestId) != null && pendingRequests.get(vixRequestId) && pendingRequests.get(primeRequestId) !=null && pendingRequests.get(primeRequestId)) {
            pendingRequests.clear();
            final List<Object> items = filterByRecommendedIds(heroItems);
            getView().showHeroItems(items);
        }
    }

    /**
     * Marks the vix source done and appends assets whose id was recommended, then shows the hero
     * if every source is done.
     */
    public final void onVixHero(VixAsset[] response){
        pendingRequests.put(vixRequestId, true);
        if (!isViewAttached()) return;

        if (response != null) {
            for (int i=0; i < response.length; i++){
                VixAsset vixAsset = response[i];
                if(vixIds.contains(vixAsset.getId())){
                    vixAsset.setThinkAnalyticsUseCaseId("RECS/HERO");
                    heroItems.add(vixAsset);
                }
            }
        }

        if (pendingRequests.get(toolboxRequestId) != null && pendingRequests.get(toolboxRequestId) && pendingRequests.get(heroRequestId) != null && pendingRequests.get(heroRequestId) && pendingRequests.get(oleRequestId) != null && pendingRequests.get(oleRequestId) && pendingRequests.get(vixRequestId) != null && pendingRequests.get(vixRequestId) && pendingRequests.get(primeRequestId) !=null && pendingRequests.get(primeRequestId)) {
            pendingRequests.clear();
            final List<Object> items = filterByRecommendedIds(heroItems);
            getView().showHeroItems(items);
        }
    }

    /**
     * Splits the recommended ids by source and launches one lookup per source that has ids and is
     * enabled, marking it pending as false. A source that is skipped is marked true at once under
     * the id its field still holds, so with no recommendations at all every source is done and the
     * hero is shown with no items.
     */
    public final void onRecommendations(RecommendationsResultResponse response){
        // Moves the id off the value of the answered request, so a repeated callback with that id
        // no longer reaches this method.
        recommendationsRequestId = Long.MAX_VALUE;
        if (!isViewAttached()) return;

        contentItemIds.clear();
        heroIds.clear();
        toolboxIds.clear();
        oleIds.clear();
        vixIds.clear();
        primeIds.clear();

        if (response != null && response.getRecommendationsResult() != null && response.getRecommendationsResult().getRecommendations() != null && response.getRecommendationsResult().getRecommendations().getRecommendation() != null){
            for (RecommendationParametersModel recommendationReturn : response.getRecommendationsResult().getRecommendations().getRecommendation()){
                String contentId = recommendationReturn.getContentItemId();

                //Se reparten los ids según el origen del contenido
                if(recommendationReturn.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("toolbox")){
                    toolboxIds.add(recommendationReturn.getContentItemId());
                }else if(recommendationReturn.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("ole")){
                    oleIds.add(recommendationReturn.getContentItemId());
                }else if(recommendationReturn.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("vix")){
                    vixIds.add(recommendationReturn.getContentItemId());
                }else if(recommendationReturn.getContentItemGroup().getContentItemGroupName().toLowerCase().startsWith("amazon")){
                    primeIds.add(recommendationReturn.getContentItemId());
                }else {
                    heroIds.add(recommendationReturn.getContentItemId());
                }
                // Keeps every id in recommendation order, which filterByRecommendedIds uses to
                // order the hero.
                contentItemIds.add(contentId);
            }
        }

        //Requests by asset IDs
        HashSet<String> ooyalaHashSet = new HashSet<>(heroIds);
        if(!ooyalaHashSet.isEmpty()){
            //Buscar por nombre
            final long heroRequestId = SkyContentApi.searchAssetsByNames(new ArrayList<>(ooyalaHashSet), 10000, this);
            this.heroRequestId = heroRequestId;
            pendingRequests.put(heroRequestId, false);
        }else{
            pendingRequests.put(heroRequestId, true);
        }

        HashSet<String> toolboxHashSet = new HashSet<>(toolboxIds);
        if(!toolboxHashSet.isEmpty()){
            final long toolboxRequestId = ToolboxApi.getContentsByIds(new ArrayList<>(toolboxHashSet), this);
            this.toolboxRequestId = toolboxRequestId;
            pendingRequests.put(toolboxRequestId, false);
        }else{
            pendingRequests.put(toolboxRequestId, true);
        }

        HashSet<String> oleHashSet = new HashSet<>(oleIds);
        if(FeatureFlags.oleEnabled && !oleHashSet.isEmpty()){
            final long oleRequestId = OleAssetApi.fetchAssetsByIds(oleHashSet, this);
            this.oleRequestId = oleRequestId;
            pendingRequests.put(oleRequestId, false);
        }else{
            pendingRequests.put(oleRequestId, true);
        }

        HashSet<String> vixHashSet = new HashSet<>(vixIds);
        if(FeatureFlags.vixEnabled && !vixHashSet.isEmpty()){
            final long vixRequestId = VixApi.getAssetsByIds(new ArrayList<>(vixHashSet), this);
            this.vixRequestId = vixRequestId;
            pendingRequests.put(vixRequestId, false);
        }else{
            pendingRequests.put(vixRequestId, true);
        }

        HashSet<String> primeHashSet = new HashSet<>(primeIds);
        if(FeatureFlags.primeEnabled && !primeHashSet.isEmpty()){
            final long primeRequestId = AmazonApi.getAssetsByIds(new ArrayList<>(primeHashSet), this);
            this.primeRequestId = primeRequestId;
            pendingRequests.put(primeRequestId, false);
        }else{
            pendingRequests.put(primeRequestId, true);
        }

        if (pendingRequests.get(toolboxRequestId) != null && pendingRequests.get(toolboxRequestId) && pendingRequests.get(heroRequestId) != null && pendingRequests.get(heroRequestId) && pendingRequests.get(oleRequestId) != null && pendingRequests.get(oleRequestId) && pendingRequests.get(vixRequestId) != null && pendingRequests.get(vixRequestId) && pendingRequests.get(primeRequestId) !=null && pendingRequests.get(primeRequestId)) {
            pendingRequests.clear();
            final List<Object> items = filterByRecommendedIds(heroItems);
            getView().showHeroItems(items);
        }
    }

    /**
     * Orders items by the recommendation list: for each recommended id in turn, adds every item
     * whose id field contains it as a substring. For example, ids x1, y2 and items y2, x1-a give
     * x1-a, y2. An id listed twice adds its matches twice, and items of other types are dropped.
     */
    public final List<Object> filterByRecommendedIds(List<Object> items){
        final ArrayList<Object> filteredItems = new ArrayList<>();
        for (String contentItemId : contentItemIds){
            for (Object o : items){
                if(o instanceof Asset){
                    Asset asset = (Asset) o;
                    if (asset.getName().contains(contentItemId)) {
                        filteredItems.add(asset);
                    }
                }else if(o instanceof Content){
                    Content content = (Content) o;
                    if (content.getId().contains(contentItemId)) {
                        filteredItems.add(content);
                    }
                }else if(o instanceof OleAsset){
                    OleAsset oleAsset = (OleAsset) o;
                    if(oleAsset.getAssetId().contains(contentItemId)){
                        filteredItems.add(oleAsset);
                    }
                }else if(o instanceof VixAsset){
                    VixAsset vixAsset = (VixAsset) o;
                    if(vixAsset.getId().contains(contentItemId)){
                        filteredItems.add(vixAsset);
                    }
                }else if(o instanceof PrimeAsset){
                    PrimeAsset primeAsset = (PrimeAsset) o;
                    if(primeAsset.getProgramId().contains(contentItemId)){
                        filteredItems.add(primeAsset);
                    }
                }
            }
        }
        return filteredItems;
    }

    /**
     * Same routing as onFailure, so an auth error without a throwable also lets the hero round
     * complete.
     */
    @Override
    public void onAuthError(Object response, Throwable t, long requestId) {
        if (!isViewAttached()) return;
        if (t != null) {
            getView().showLoading(false);
            getView().showError(t);
        } else {
            if(requestId == recommendationsRequestId){
                onRecommendations(null);
            }else if(requestId == heroRequestId){
                onHeroAssets(null);
            }else if(requestId == oleRequestId){
                onOleHero(null);
            }else if(requestId == toolboxRequestId){
                onToolboxHero(null);
            }else if(requestId == vixRequestId){
                onVixHero(null);
            }else if(requestId == primeRequestId){
                onPrimeHero(null);
            }else{
                getView().showLoading(false);
                getView().showError(new Throwable("No hay información para mostrar"));
            }
        }
    }

    /**
     * Screen the presenter drives; all of its calls are made only after isViewAttached has been
     * checked, except in the load methods.
     */
    public interface MoviesView extends BaseView {
        void showLoading(boolean loading);

        void showError(Throwable throwable);
        void showEditorialAssets(List<Asset>items);
        void showSections(List<Section> sections);
        void showCollections(List<CollectionsOoyala> collections);
        void showHeroItems(List<Object> heroItems);
        void showAssets(List<Asset>items);
    }
}
