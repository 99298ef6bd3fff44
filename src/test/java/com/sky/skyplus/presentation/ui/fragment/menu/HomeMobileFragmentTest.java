package com.sky.skyplus.presentation.ui.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.AssetDetailActivity;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.ProfilesActivity;
import com.sky.skyplus.presentation.ui.adapter.AssetViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.HomeRowAdapter;

/**
 * The Home tab of the main screen, reached by choosing a profile, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMobileFragmentTest {

    MainActivity main;

    @Before
    public void signInAndOpenHome() {
        AppDriver.startServer();
        AppDriver.signIn("hogar@example.com", "Ana");
        ProfilesActivity profiles = AppDriver.launch(ProfilesActivity.class);
        AppDriver.run(profiles, 1000);
        AppDriver.row((RecyclerView) profiles.findViewById(R.id.profiles_recycler_view), 0).findViewById(R.id.img_user).performClick();
        main = (MainActivity) AppDriver.run(profiles, 4000);
    }

    @Test
    public void homeShowsTheCarouselAndTheRowsOfTheCatalogue() {
        List<String> texts = AppDriver.texts(main);
        // The hero recommendation in the carousel, a collection row's title and one of its assets,
        // the genres of the channels and a partner campaign.
        for (String text : new String[]{"Noche de estreno", "Documentales", "Planeta azul", "Deportes", "Lo mejor de ViX"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void aRecommendedSeriesOpensItsDetail() {
        RecyclerView row = main.findViewById(R.id.recycler_rfy_home);
        Object[] items = ((HomeRowAdapter) row.getAdapter()).items;
        int position = 0;
        while (!(items[position] instanceof Asset && "series-2".equals(((Asset) items[position]).getId()))) {
            position++;
        }
        ((AssetViewHolder) row.findViewHolderForAdapterPosition(position)).mImagenAsset.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("series-2", ((Asset) intent.getSerializableExtra("EXTRA_ELEMENT")).getId());
    }
}
