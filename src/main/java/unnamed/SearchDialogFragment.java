/*
 * Shows a search dialog that lists the current profile's recent searches from Realm, switches to
 * server suggestions once the query reaches three characters, and publishes the chosen term as a
 * fragment result. Each suggestion request stores its id in requestId, and onSuccess applies a
 * reply only when its id matches. Dropping below three characters resets requestId to 0 and
 * returns to the recent list. Submitting through the keyboard search action or by tapping a
 * suggestion calls submitSearch, which sends the term with an exact-match flag and then inserts
 * the term or updates its date in the recent-search table before the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Database.RecentSearch;
import com.sky.skyplus.data.model.Suggestions.SuggestionsResult;
import com.sky.skyplus.data.model.ThinkAnalytics.ParametersRECS;
import com.sky.skyplus.data.model.ThinkAnalytics.RequestParametersRECS;
import com.sky.skyplus.presentation.ui.adapter.SearchSuggestionsAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class SearchDialogFragment extends BaseDialogFragment implements BaseRequest.ResponseCallback, SearchSuggestionsAdapter.SuggestionListener {
    public EditText searchEditText;
    public TextView recentLabel;
    public RecyclerView recentRecycler;
    public SearchSuggestionsAdapter suggestionsAdapter;
    /**
     * Holds the id of the latest suggestion request, or 0 after the query drops below three
     * characters; onSuccess ignores replies whose id differs.
     */
    public long requestId;
    public String profileId;
    public List<RecentSearch> recentSearches;
    /**
     * After loadRecentSearches this is the same list object as recentSearches, so clearing either
     * one empties both.
     */
    public List<RecentSearch> allRecentSearches;
    /**
     * Holds the terms from the last applied suggestion reply; onSuggestionSelected checks it to
     * decide whether the search is an exact match.
     */
    public List<String> suggestions;


    public SearchDialogFragment() {
        suggestions = new ArrayList<>();
        requestId = 0;
        recentSearches = new ArrayList<>();
        allRecentSearches = new ArrayList<>();
    }

    public static SearchDialogFragment newInstance() {
        return new SearchDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL; the transparent theme supplies the dialog's look.
        setStyle(0, R.style.Theme_Transparent_Dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        searchEditText.requestFocus();
        // Focus is requested first so that the forced keyboard attaches to the search field each
        // time the dialog resumes.
        showSoftKeyboardForced();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_search, container, false);

        searchEditText = root.findViewById(R.id.et_search);
        recentRecycler = root.findViewById(R.id.recent_recycler);
        recentLabel = root.findViewById(R.id.tv_recent);

        // The adapter is kept when the view is recreated, so the listener and any data already set
        // on it are reused.
        if (suggestionsAdapter == null){
            suggestionsAdapter = new SearchSuggestionsAdapter(this);
        }
        LinearLayoutManager llm = new LinearLayoutManager(BTGApp.getAppContext(),LinearLayoutManager.VERTICAL, false);
        recentRecycler.setLayoutManager(llm);
        recentRecycler.setAdapter(suggestionsAdapter);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action submits; for any other action the method returns
                // false, which leaves the action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Typed text is sent with the exact-match flag off.
                    submitSearch(false);
                    // toggleSoftInput hides the keyboard if it is shown and shows it if it is
                    // hidden, so with the keyboard open from onResume this call switches its state
                    // before the dialog closes.
                    showSoftKeyboard();
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
                                                  @Override
                                                  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                  }

                                                  @Override
                                                  public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                  }

                                                  @Override
                                                  public void afterTextChanged(Editable s) {
                                                      String query = searchEditText.getText().toString();

                                                      // Example: at "abc" a request is sent and its id is
                                                      // stored. Deleting back to "ab" resets requestId to
                                                      // 0, so a late reply for "abc" with a nonzero id no
                                                      // longer matches in onSuccess.
                                                      if (query.length() >= 3) {
                                                          requestSuggestions(query);
                                                      } else {
                                                          requestId = 0;
                                                          suggestions.clear();
                                                          if (allRecentSearches.size() > 0) {
                                                              showRecentSearches();
                                                          }
                                                          // showRecentSearches does not notify the adapter, so
                                                          // this refresh also covers the switch back to the
                                                          // recent list.
                                                          suggestionsAdapter.notifyDataSetChanged();
                                                      }
                                                  }
                                              }
        );

        // profileId must be set before loadRecentSearches, because that query filters on it.
        profileId = GigyaProfileManager.getCurrentProfile().getId();
        loadRecentSearches();

        return root;
    }

    public void showSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }

    public void requestSuggestions(String query) {
        ParametersRECS parameters = new ParametersRECS(null, null, query, false, null, false, null, null, null, null, null);
        RequestParametersRECS requestParametersRECS = new RequestParametersRECS(parameters);
        // Overwriting the id here means that any earlier request still in flight is ignored when
        // its reply arrives.
        requestId = RecommendationApi.fetchRecommendations(requestParametersRECS, this);
    }

    @Override
    public void onSuccess(Object result, long requestId) {
        if (requestId == this.requestId) {
            handleSuggestionsResult(result);
        }
    }

    @Override
    public void onFailure(Object result, Throwable cause, long requestId) {
    }

    @Override
    public void onAuthError(Object result, Throwable cause, long requestId) {

    }

    /**
     * The unchecked casts assume that the result is a SuggestionsResult whose property values are
     * maps from keys to string lists.
     */
    public final void handleSuggestionsResult(Object result) {
        SuggestionsResult suggestionsResult = (SuggestionsResult) result;

        suggestions.clear();

        Map<String, Object> valuesSchedule = new HashMap<>();

        Map<String, List<String>> listRecs = new HashMap<>();

        List<String> listSuggs = new ArrayList<>();
        // When there are several properties, each loop keeps only the value of the last entry in
        // iteration order. When there are none, listSuggs stays empty and the list is simply
        // cleared.
        for (Map.Entry<String,Object> entry : suggestionsResult.getAdditionalProperties().entrySet()){
            listRecs = (Map<String, List<String>>) entry.getValue();
        }
        for (Map.Entry<String,List<String>> entry : listRecs.entrySet()){
            listSuggs = entry.getValue();
        }

        for (String suggestion : listSuggs) {
            suggestions.add(suggestion);
        }

        // The label is hidden and the adapter is switched from recent mode to suggestion mode
        // before the refresh.
        recentLabel.setVisibility(View.GONE);
        suggestionsAdapter.setSuggestions(suggestions);
        suggestionsAdapter.setShowRecent(false);
        suggestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuggestionSelected(String suggestion) {
        // setText runs the text watcher at once. A term of three or more characters starts a new
        // suggestion request, while a shorter term clears suggestions, so the contains check below
        // is false for it.
        searchEditText.setText(suggestion);
        suggestionsAdapter.notifyDataSetChanged();
        // The exact flag is evaluated before suggestions is cleared a few lines below, because the
        // cleared list would always give false.
        submitSearch(suggestions.contains(suggestion));
        recentSearches.clear();
        allRecentSearches.clear();
        suggestions.clear();
        showSoftKeyboard();
        dismiss();
    }

    public final void submitSearch(Boolean isSearchTermSuggested){
        // A blank or whitespace-only query only shows a toast: nothing is published or saved. The
        // callers still dismiss the dialog afterwards.
        if (!searchEditText.getText().toString().trim().isEmpty()) {
            Bundle bundle = new Bundle();
            // The untrimmed text is what gets sent and saved, so values that differ only in spaces
            // are stored as separate recent searches.
            bundle.putString("BUNDLE_SEARCH_TEXT", searchEditText.getText().toString());
            bundle.putBoolean("BUNDLE_EXACT_SEARCH", isSearchTermSuggested);
            // The result goes to the parent fragment manager under this request key, and any
            // listener registered there for the key receives the bundle.
            getParentFragmentManager().setFragmentResult("REQUEST_KEY_SEARCH", bundle);
            saveRecentSearch();
        }
        else{
            Toast.makeText(getContext(), R.string.error_search_empty, Toast.LENGTH_SHORT).show();
        }
    }

    public void loadRecentSearches(){
        final Realm realmInstance = Realm.getDefaultInstance();

        // Setting the text fires the text watcher before the recent list below is loaded.
        searchEditText.setText(R.string.nothing);

        RealmResults<RecentSearch> realmResults = realmInstance
                .where(RecentSearch.class)
                .equalTo("profile_id", profileId)
                .findAll()
                .sort("search_date", Sort.DESCENDING);

        // copyFromRealm produces detached copies, which keeps the list usable after the instance
        // is closed on the next line.
        recentSearches = new ArrayList<>(realmInstance.copyFromRealm(realmResults));
        realmInstance.close();
        // Both fields now refer to one list rather than separate copies.
        allRecentSearches = recentSearches;

        recentLabel.setVisibility(recentSearches.size() > 0 ? View.VISIBLE : View.GONE);
        suggestionsAdapter.setRecentSearches(recentSearches);
        suggestionsAdapter.setShowRecent(true);
        suggestionsAdapter.notifyDataSetChanged();
    }

    public void showRecentSearches() {
        // The null check lets this run even when allRecentSearches was never assigned a list.
        recentLabel.setVisibility(allRecentSearches != null && allRecentSearches.size() > 0 ? View.VISIBLE : View.GONE);
        suggestionsAdapter.setRecentSearches(allRecentSearches);
        suggestionsAdapter.setShowRecent(true);
    }

    public void saveRecentSearch() {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            // Matches by search term within the current profile.
            final RecentSearch existentSearched = realm.where(RecentSearch.class)
                    .equalTo("profile_id", profileId)
                    .equalTo("search_term", searchEditText.getText().toString()).findFirst();

            // No matching term exists for this profile, so a new row is inserted; otherwise the
            // existing row only gets a new date.
            if (existentSearched == null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The id is the largest id across the whole table plus one, regardless of
                        // profile. For example, if the max is 7 the new row gets 8, and an empty
                        // table gives 1.
                        Number currentId = realm.where(RecentSearch.class).max("id");
                        int nextId = (currentId != null) ? currentId.intValue() + 1 : 1;

                        RecentSearch newSearch = new RecentSearch();
                        newSearch.setId(nextId);
                        // executeTransaction runs this block on the calling thread, so the text is
                        // read here in the same state that was used for the lookup.
                        newSearch.setSearch_term(searchEditText.getText().toString());
                        newSearch.setProfile_id(profileId);
                        newSearch.setSearch_date(new Date());

                        realm.copyToRealm(newSearch);
                    }
                });
            }
            else {
                // An unmanaged copy with the same id is built so that copyToRealmOrUpdate
                // overwrites that row. The new date moves the row to the top of the list, which is
                // sorted by date in descending order.
                final RecentSearch copyRecentSearch =  new RecentSearch();
                copyRecentSearch.setId(existentSearched.getId());
                copyRecentSearch.setSearch_term(existentSearched.getSearch_term());
                copyRecentSearch.setProfile_id(existentSearched.getProfile_id());
                copyRecentSearch.setSearch_date(new Date());

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(copyRecentSearch);
                    }
                });
            }
        } finally {
            // The instance is closed even when the query or a transaction throws.
            if (realm != null) {
                realm.close();
            }

        }

    }

    public void showSoftKeyboardForced(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This uses SHOW_FORCED where showSoftKeyboard uses SHOW_IMPLICIT; both calls toggle
        // rather than set the keyboard's visibility.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }
}
