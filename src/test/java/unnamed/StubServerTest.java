/*
 * Runs the API classes through BaseRequest against the stub server, with no screen. Before each
 * test the server starts, FeatureFlags.toolboxAvailabilityChangedEnabled is turned off and a login
 * through ParentalControlService is stored under GIGYA; after each test the flag gets its earlier
 * value back. Requests are asynchronous: await starts a call with a callback from answerInto and
 * idles the main looper until the callback has written the kind of answer into slot 0 and the
 * response into slot 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sky.skyplus.data.model.Gigya.GigyaErrorResponse;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.favorite.ResponseGetFavoritesToolbox;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolbox;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolboxItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

import okhttp3.ResponseBody;
import stubs.server.StubServer;

/**
 * The API classes through the app's own request layer (BaseRequest) against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    /**
     * The flag's value before the test, so restore can put back a static that other test classes
     * also see.
     */
    private boolean resyncFlag;

    @Before
    public void signIn() throws Exception {
        StubServer.start();
        resyncFlag = FeatureFlags.toolboxAvailabilityChangedEnabled;
        FeatureFlags.toolboxAvailabilityChangedEnabled = false;
        Object[] login = await(cb -> ParentalControlService.login("servidor@example.com", "secret", cb));
        // A login that did not succeed stops the test here, before any request depends on it.
        assertEquals("success", login[0]);
        // The response in slot 1 goes into LocalStorage under GIGYA before any test request is
        // made.
        LocalStorage.put("GIGYA", login[1], true);
    }

    @After
    public void restore() {
        FeatureFlags.toolboxAvailabilityChangedEnabled = resyncFlag;
    }

    @Test
    public void skyContentApiFiltersTheCatalogue() throws Exception {
        // movie-2 is tagged 4k, which a phone's query leaves out; the answer is ordered by name.
        Object[] answer = await(cb -> SkyContentApi.searchAssetsByIds("movie-1,movie-2,ep-1", 10, cb));
        List<String> ids = new ArrayList<>();
        for (Asset asset : ((ResponseAsset) answer[1]).getAssets()) {
            ids.add(asset.getId());
        }
        // Three ids asked, two answered, with ep-1 before movie-1.
        assertEquals(Arrays.asList("ep-1", "movie-1"), ids);
    }

    @Test
    public void toolboxApiKeepsFavouritesBetweenCalls() throws Exception {
        Content content = new Content();
        content.setId("tbx-series-1");
        content.setContentType("series");
        // Adding has to succeed before the read that checks it.
        assertEquals("success", await(cb -> ToolboxApi.addFavorite("tbp-test", content, cb))[0]);
        Object[] answer = await(cb -> ToolboxApi.getFavorites("tbp-test", cb));
        // The list read back holds exactly the id just added, so the server keeps the favourite
        // between calls.
        assertEquals(Arrays.asList("tbx-series-1"), ((ResponseGetFavoritesToolbox) answer[1]).getResult());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void oleAssetApiFetchesAssetsByIds() throws Exception {
        Object[] answer = await(cb -> OleAssetApi.fetchAssetsByIds(new ArrayList<>(Arrays.asList("ole-1", "ole-3")), cb));
        // A TreeSet ignores order, since the order of the answer is not what is checked.
        TreeSet<String> ids = new TreeSet<>();
        for (OleAsset asset : (List<OleAsset>) answer[1]) {
            ids.add(asset.getAssetId());
        }
        assertEquals(new TreeSet<>(Arrays.asList("ole-1", "ole-3")), ids);
    }

    @Test
    public void errorAnswersReachTheirCallbacks() throws Exception {
        // An empty password must end in the auth-error callback, not in success or failure.
        Object[] auth = await(cb -> ParentalControlService.login("ana@example.com", "", cb));
        assertEquals("authError", auth[0]);
        // The error code is read from the GigyaErrorResponse that the callback received.
        assertEquals(Integer.valueOf(403042), ((GigyaErrorResponse) auth[1]).getErrorCode());
        // An unknown custom id reaches onFailure.
        assertEquals("failure", await(cb -> OleAssetApi.fetchAssetByCustomId("missing", cb))[0]);
    }

    @Test
    public void twoRequestsAtOnceWhoseBodiesHoldTheSameLettersEachGetTheirOwnAnswer() throws Exception {
        // Separate arrays, so each callback can only fill its own.
        Object[] leo = new Object[2];
        Object[] ole = new Object[2];
        // Both start before either answers.
        ToolboxApi.createProfile(new ProfileToolboxItem("Leo", "18"), answerInto(leo));
        ToolboxApi.createProfile(new ProfileToolboxItem("Ole", "18"), answerInto(ole));
        // At most 1000 rounds of idling plus 10 ms sleep, about 10 s, ending early once both have
        // answered.
        for (int i = 0; i < 1000 && (leo[0] == null || ole[0] == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Two profiles were made, each answer naming its own.
        assertNotEquals(((ProfileToolbox) leo[1]).getId(), ((ProfileToolbox) ole[1]).getId());
    }

    @Test
    public void aQueryValueKeepsItsEncodedAmpersand() {
        // As the search encodes what the user typed.
        BaseRequest.RequestTask task = new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl("GET", "https://player.pm.brightcove.com/opm/v1/assets?q=Tom+%26+Jerry&page_size=200").build();
        // Rewrites task.url in place; %26 has to stay encoded, or parsing would split q at the &
        // into Tom and a separate Jerry key.
        task.normalizeUrl();
        Uri uri = Uri.parse(task.url);
        assertEquals("Tom & Jerry", uri.getQueryParameter("q"));
        // The parameter after q is still parsed on its own.
        assertEquals("200", uri.getQueryParameter("page_size"));
    }

    @Test
    public void aRawBodyAnswerCanStillBeRead() throws Exception {
        // ResponseBody as the response class asks for the raw body instead of a parsed model.
        Object[] answer = await(cb -> BaseRequest.startTask(new BaseRequest.RequestTask.Builder()
                .setMethodAndUrl("GET", "https://unity.tbxapis.com/v0/profiles")
                .setHeaderProvider(new ToolboxApi.ToolboxAuthProvider())
                .setResponseClass(ResponseBody.class), cb));
        // string() reads the raw body, which must hold the text result.
        assertTrue(((ResponseBody) answer[1]).string().contains("result"));
    }

    /**
     * Starts a request and idles the main looper until its callback has answered: the kind of
     * answer and the response.
     */
    static Object[] await(Function<BaseRequest.ResponseCallback, Long> call) throws InterruptedException {
        // Slot 0 gets the kind of answer, slot 1 the response.
        Object[] result = new Object[2];
        // The Long the call returns is not used.
        call.apply(answerInto(result));
        // At most 1000 × 10 ms, about 10 s; if no callback answers, both slots come back null and
        // the caller's assertion fails.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            // Idling runs whatever the request layer has posted to the main looper, including the
            // callback.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    /**
     * A callback that keeps the kind of answer and the response in result.
     */
    static BaseRequest.ResponseCallback answerInto(Object[] result) {
        // The three callbacks differ only in the kind they write: success, failure or authError.
        return new BaseRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response, long taskId) {
                result[0] = "success";
                result[1] = response;
            }

            @Override
            public void onFailure(Object response, Throwable e, long taskId) {
                result[0] = "failure";
                result[1] = response;
            }

            @Override
            public void onAuthError(Object response, Throwable e, long taskId) {
                result[0] = "authError";
                result[1] = response;
            }
        };
    }
}
