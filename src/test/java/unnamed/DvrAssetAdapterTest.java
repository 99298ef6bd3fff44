/*
 * Unit-tests DvrAssetAdapter's filtering and sorting with no screen. Programmes are built with
 * start and end times relative to now, passed in with setAllAssets, and getCurrentAssets is read
 * after each change of tab type, sort order or genre. The default tab holds programmes that have
 * ended, newest start first, while NEXT_TO_RECORD holds those not yet ended; removing the only
 * recording of a chosen genre leaves the list empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recordings list's rules: what counts as recorded or still to record, and its orders.
 */
@RunWith(RobolectricTestRunner.class)
public class DvrAssetAdapterTest {

    /**
     * Offsets are minutes from now, negative for the past; the title doubles as id, name and
     * display name so assertions can use it.
     */
    static Asset programme(String title, long startMinutes, long endMinutes) {
        Asset asset = new Asset();
        asset.setId(title);
        asset.setName(title);
        asset.setDisplayName(title);
        asset.setMetadata(new Metadata());
        asset.getMetadata().setLiveStartTime(DateUtils.formatDate(new Date(System.currentTimeMillis() + startMinutes * DateUtils.MINUTE)));
        asset.getMetadata().setLiveEndTime(DateUtils.formatDate(new Date(System.currentTimeMillis() + endMinutes * DateUtils.MINUTE)));
        return asset;
    }

    /**
     * Display names in the list's order, so assertions compare orders directly.
     */
    static List<String> titles(List<Asset> assets) {
        List<String> titles = new ArrayList<>();
        for (Asset asset : assets) {
            titles.add(asset.getDisplayName());
        }
        return titles;
    }

    @Test
    public void pastProgrammesAreRecordedAndLaterOnesWaitInTheChosenOrder() {
        DvrAssetAdapter adapter = new DvrAssetAdapter(null);
        // b-ayer ended 24 hours ago (-1440 min), a-hoy an hour ago, ahora is on air (started 10
        // min ago, ends in 50) and luego starts in an hour.
        adapter.setAllAssets(new ArrayList<>(Arrays.asList(
                programme("b-ayer", -1500, -1440), programme("a-hoy", -120, -60),
                programme("ahora", -10, 50), programme("luego", 60, 120))));

        // Newest first by start time.
        assertEquals(Arrays.asList("a-hoy", "b-ayer"), titles(adapter.getCurrentAssets()));
        adapter.setTabType(RecordingFilter.NEXT_TO_RECORD);
        // ahora is on air, so it counts as still to record along with luego; newest start first
        // puts luego (+60) before ahora (-10).
        assertEquals(Arrays.asList("luego", "ahora"), titles(adapter.getCurrentAssets()));

        adapter.setSortOrder(SortOrder.OLDEST);
        // OLDEST reverses that: ahora (-10) before luego (+60).
        assertEquals(Arrays.asList("ahora", "luego"), titles(adapter.getCurrentAssets()));
        adapter.setTabType(RecordingFilter.RECORDED);
        // ZA orders the two recorded titles by name descending, b-ayer before a-hoy.
        adapter.setSortOrder(SortOrder.ZA);
        assertEquals(Arrays.asList("b-ayer", "a-hoy"), titles(adapter.getCurrentAssets()));
        adapter.setSortOrder(SortOrder.AZ);
        // AZ gives the reverse.
        assertEquals(Arrays.asList("a-hoy", "b-ayer"), titles(adapter.getCurrentAssets()));
    }

    @Test
    public void aChosenGenreWhoseRecordingsAreAllDeletedLeavesAnEmptyList() {
        DvrAssetAdapter adapter = new DvrAssetAdapter(null);
        Asset drama = programme("drama", -120, -60);
        drama.getMetadata().setGenre(Arrays.asList("Drama"));
        adapter.setAllAssets(new ArrayList<>(Arrays.asList(drama, programme("otro", -300, -240))));
        // With a genre chosen, only recordings whose genre list holds it are current.
        adapter.setSelectedGenre("Drama");
        // otro has no genre, so only drama is left.
        assertEquals(Arrays.asList("drama"), titles(adapter.getCurrentAssets()));

        adapter.removeAssets(Arrays.asList(drama));
        // Zero, not a fall-back to all recordings: otro stays hidden while Drama is still the
        // chosen genre.
        assertEquals(0, adapter.getCount());
    }
}
