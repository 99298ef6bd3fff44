/*
 * Checks the Mi lista tab of the main screen, which holds My List and the cloud DVR recordings, by
 * making the calls the detail screen's RecommendationPresenter makes and then reading the tab.
 * Each test issues presenter calls, waits until BaseRequest.tasks is empty so the stub server has
 * answered, opens the tab through favoritesView and switches submenu entries with choose.
 * Switching to the other entry and back is how a list is made to show again after a removal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Metadata;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;
import com.sky.skyplus.presentation.ui.fragment.menu.CloudDvrMobileFragment;
import com.sky.skyplus.presentation.ui.fragment.menu.MyListFragment;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The "Mi lista" bottom-bar tab: the profile's My List and its cloud DVR recordings, filled by
 * the calls the detail screen makes, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CloudDvrTabFragmentTest {

    /**
     * Main screen from AppDriver.home(0), made again before each test.
     */
    MainActivity main;
    /**
     * The detail screen's presenter, whose calls add to My List and record.
     */
    RecommendationPresenter detail = new RecommendationPresenter();

    @Before
    public void signInAndChooseProfile() {
        AppDriver.startServer();
        AppDriver.signIn("milista@example.com", "Ana");
        main = AppDriver.home(0);
    }

    /**
     * Builds a bare Asset whose id and name are both the given id, with an empty Metadata so
     * callers can set live times on it directly.
     */
    static Asset asset(String id) {
        Asset asset = new Asset();
        asset.setId(id);
        asset.setName(id);
        asset.setMetadata(new Metadata());
        return asset;
    }

    /**
     * A tap on the submenu entry with the label.
     */
    void choose(String label) {
        AppDriver.chooseSubmenu(main, label);
        // Idles the main looper so the submenu switch has taken effect before the caller reads the
        // tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    CloudDvrTabFragment tab() {
        // The cast holds only while the tab is the current fragment, which is after favoritesView
        // has been clicked.
        return (CloudDvrTabFragment) main.currentFragment;
    }

    @Test
    public void myListShowsTheSavedAssetsAndATapOpensOne() {
        // Both ids reach My List through these presenter calls; the tab later shows them by their
        // catalogue titles.
        detail.loadSimilarAssets(asset("movie-1"));
        detail.loadSimilarAssets(asset("series-1"));
        // Waits for both requests to answer before the tab is opened.
        AppDriver.await(BaseRequest.tasks::isEmpty);

        main.favoritesView.performClick();
        choose("Mi lista");
        AppDriver.await(() -> AppDriver.texts(main).contains("El gran viaje") && AppDriver.texts(main).contains("La casa"));

        // Removed from the detail, it is gone when the list shows again.
        detail.loadContentRecommendations("movie-1");
        AppDriver.await(BaseRequest.tasks::isEmpty);
        // Switching to Grabaciones and back makes Mi lista show again with the current list.
        choose("Grabaciones");
        choose("Mi lista");
        AppDriver.await(() -> AppDriver.texts(main).contains("La casa") && !AppDriver.texts(main).contains("El gran viaje"));

        MyListFragment myList = tab().myListFragment;
        // The adapter holds two entries, and position 1 is the one that opens series-1.
        assertEquals(2, myList.adapter.getItemCount());
        ((AssetViewHolder) myList.myListRecyclerView.findViewHolderForAdapterPosition(1)).mImagenAsset.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail receives the tapped Asset as EXTRA_ELEMENT.
        assertEquals("series-1", ((Asset) opened.getSerializableExtra("EXTRA_ELEMENT")).getId());
    }

    @Test
    public void aRecordingShowsUntilItIsDeleted() {
        Asset programme = asset("live-2");
        // Starts 30 minutes from now and ends 150 minutes from now: a two-hour programme not yet
        // begun.
        programme.getMetadata().setLiveStartTime(DateUtils.formatDate(new Date(System.currentTimeMillis() + 30 * DateUtils.MINUTE)));
        programme.getMetadata().setLiveEndTime(DateUtils.formatDate(new Date(System.currentTimeMillis() + 150 * DateUtils.MINUTE)));
        // Records the programme through the detail's presenter, as the record button would.
        detail.startRecording(programme);
        AppDriver.await(BaseRequest.tasks::isEmpty);

        main.favoritesView.performClick();
        CloudDvrMobileFragment recordings = tab().recordingsFragment;
        // Recordings load asynchronously; the wait needs the adapter to exist and hold at least
        // one asset.
        AppDriver.await(() -> recordings.dvrAdapter != null && !recordings.dvrAdapter.getAllAssets().isEmpty());
        // The programme starts later, so it waits under "Por grabar".
        recordings.btnNextToRecordFilter.performClick();
        AppDriver.await(() -> AppDriver.texts(main).contains("Cine de la tarde"));
        // The used-space label is read after the recording has loaded.
        assertEquals("98%", recordings.tvDvrUsedPercentage.getText().toString());

        // Deletes through the presenter, then switches away and back so the recordings list shows
        // again.
        detail.deleteRecording(programme);
        AppDriver.await(BaseRequest.tasks::isEmpty);
        choose("Mi lista");
        choose("Grabaciones");
        // The empty-list view shows once no recording is left.
        AppDriver.await(() -> recordings.tvEmptyList.getVisibility() == View.VISIBLE);
        assertFalse(AppDriver.texts(main).contains("Cine de la tarde"));
    }
}
