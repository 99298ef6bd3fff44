/*
 * Shows a full-screen search dialog where the user types a query, sees up to five past queries for
 * the current profile stored in Realm, and opens SearchActivity with the chosen text. onCreate
 * binds views through ButterKnife, shows the keyboard, reads the profile id and fills the list
 * once. After that, each text change reruns loadSuggestions. Pressing the search key or tapping a
 * suggestion writes that query's timestamp to Realm before startSearch opens the results screen.
 * Every Realm query filters by profileId, so onCreate must set it before any lookup runs.
 */
package com.sky.skyplus.presentation.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Database.Suggestion;
import com.sky.skyplus.presentation.ui.activity.SearchActivity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.RvSuggestionAdapter;
import unnamed.GigyaProfileManager;

public class CustomDialogSearch extends Dialog implements DialogInterface.OnDismissListener{

    /**
     * Set to this instance in onCreate, so other code can reach the most recently created search
     * dialog.
     */
    public static Dialog current;


    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.tv_autocomplete)
    public AutoCompleteTextView mAutoCompleteTextvView;

    @BindView(R.id.tv_suggestion)
    public TextView mTextViewSuggestion;

    @BindView(R.id.tv_recent)
    public TextView mTextViewRecent;

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    /**
     * Id of the current profile, read in onCreate; every Realm query and every new Suggestion uses
     * it, so each profile sees only its own history.
     */
    public String profileId;

    /**
     * Rebuilds the recent list and the single suggestion line from Realm for the typed text aux.
     * Null or empty aux hides the first menu item and lists the profile's five newest queries.
     * Otherwise it lists queries containing aux, newest first, capped at five.
     */
    public final void loadSuggestions(String aux) {
        final Realm realm = Realm.getDefaultInstance();
        List<Suggestion> suggestionList;


        if(aux !=null  && !aux.isEmpty()){
            // The first toolbar menu item is shown only while there is text.
            mToolbar.getMenu().getItem(0).setVisible(true);

            RealmResults realmResultSuggestion;

            // The single best match needs at least three characters: for "ne" no lookup runs and
            // the line keeps its old text, while for "new" it shows the newest query starting with
            // "new", or the nothing string resource if none matches.
            if(aux.length()>2){
                realmResultSuggestion = realm.where(Suggestion.class)
                .beginsWith("query", aux)
                .equalTo("id_profile",profileId)
                .findAll()
                .sort("date_search", Sort.DESCENDING);
                if(realmResultSuggestion !=null && realmResultSuggestion.size()>0){
                    mTextViewSuggestion.setText(((Suggestion) realmResultSuggestion.get(0)).getQuery());
                }else{
                    mTextViewSuggestion.setText(R.string.nothing);
                }

            }

            // This is a substring match rather than a prefix match, so "ews" still finds "news";
            // results are sorted newest first by date_search.
            realmResultSuggestion = realm.where(Suggestion.class)
                .contains("query", aux)
                .equalTo("id_profile",profileId)
                .findAll()
                .sort("date_search", Sort.DESCENDING);
            // The subList end is min(size, 5): with 3 matches it copies 0..3, and with 12 it
            // copies 0..5. copyFromRealm detaches the objects so they stay readable after
            // realm.close() below.
            suggestionList = new ArrayList<>(realm.copyFromRealm(realmResultSuggestion.subList(0, realmResultSuggestion.size()<=5? realmResultSuggestion.size():5)));


        }else{

            mToolbar.getMenu().getItem(0).setVisible(false);
            mTextViewSuggestion.setText(R.string.nothing);


            RealmResults realmResults = realm.where(Suggestion.class)
                    .equalTo("id_profile",profileId)
                    .findAll()
                    .sort("date_search", Sort.DESCENDING);

            suggestionList = new ArrayList<>(realm.copyFromRealm(realmResults.subList(0, realmResults.size()<=5? realmResults.size():5)));
        }
        // The instance is closed only after the copies are made; the listener below opens its own
        // instance when a row is tapped.
        realm.close();

        final SuggestionListener suggestionListener = new SuggestionListener() {
            // Tapping a row sets its date_search to now so it sorts first next time, then puts the
            // query in the field with the cursor at the end and starts the search.
            @Override
            public void onSuggestionSelected(Suggestion suggestion) {
                //Edit date in realm
                final Suggestion suggetionAux = new Suggestion();
                // A fresh object with the same id lets copyToRealmOrUpdate overwrite the stored
                // row in place instead of adding a duplicate.
                suggetionAux.setId(suggestion.getId());
                suggetionAux.setQuery(suggestion.getQuery());
                suggetionAux.setId_profile(suggestion.getId_profile());
                suggetionAux.setDate_search(new Date());

                Realm writeRealm = Realm.getDefaultInstance();
                try {
                    writeRealm.executeTransaction(new Realm.Transaction(){
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(suggetionAux);
                        }
                    });
                } finally {
                    // Closed in finally so the instance is released even if the transaction
                    // throws.
                    writeRealm.close();
                }
                mAutoCompleteTextvView.setText(suggestion.getQuery());
                mAutoCompleteTextvView.setSelection(suggestion.getQuery().length());
                startSearch(suggestion.getQuery());

            }
        };

        RvSuggestionAdapter adapter = new RvSuggestionAdapter(suggestionListener);
        // Hides the Recent header when there is nothing to list.
        mTextViewRecent.setVisibility(suggestionList.size()>0? View.VISIBLE: View.GONE);
        adapter.setItems(suggestionList);

        mRecyclerView.setAdapter(adapter);

    }


    /**
     * Opens SearchActivity with the query in the BUNDLE_SEARCH extra; FLAG_ACTIVITY_CLEAR_TOP
     * brings back an existing SearchActivity in the task instead of stacking another. The field is
     * reset one second later through a Handler, and that reset also fires afterAutoComplete, which
     * reloads the default list.
     */
    public final void startSearch(String query) {

        Intent actividad = new Intent(getContext(), SearchActivity.class);
        actividad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        actividad.putExtra("BUNDLE_SEARCH",query);
        getContext().startActivity(actividad);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mAutoCompleteTextvView.setText(R.string.nothing);
        }
    },1000);
    }

    /**
     * Obtained in onCreate; toggleKeyboard needs it set first.
     */
    public InputMethodManager inputMethodManager;


    /**
     * With show true, this toggles the soft keyboard with SHOW_FORCED using the application window
     * token; with show false, it hides the keyboard for the view's own window.
     */
    public void toggleKeyboard(View v, boolean show)
    {
        if (show)
            inputMethodManager.toggleSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        else
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public CustomDialogSearch(Context context) {
        super(context, R.style.Theme_Transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard visible when the window opens and stops the layout from resizing or
        // panning around it.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.custom_dialog_search);
        // Binding has to follow setContentView because it looks up views in the inflated layout;
        // the listeners on tv_autocomplete are attached here too.
        ButterKnife.bind(this);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        toggleKeyboard(mAutoCompleteTextvView,true);

        current = this;
        // This must be set before loadSuggestions(null) below, since every query filters on it.
        profileId = GigyaProfileManager.getCurrentProfile().getId();

        mToolbar.setNavigationIcon(R.drawable.ic_keyboard_right);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Clearing the text through the close item triggers afterAutoComplete, which restores the
        // default list.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.action_closed) {
                    mAutoCompleteTextvView.setText(R.string.nothing);
                }
                return true;
            }
        });
        mToolbar.inflateMenu(R.menu.menu_closed);

        // Tells RecyclerView that adapter changes don't alter its own size, which saves a
        // relayout.
        mRecyclerView.setHasFixedSize(true);

        // using a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));


        // Passing null takes the empty-text branch, which lists the five newest queries and hides
        // the first menu item.
        loadSuggestions(null);

        // The dialog itself listens for dismissal, so the field is reset whenever the dialog
        // closes.
        setOnDismissListener(this);



    }

    @OnEditorAction(R.id.tv_autocomplete)
    public boolean onEditorActionAutoComplete(int id){
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            // Blank or whitespace-only text is rejected; the trimmed text is both the stored query
            // and the searched one.
            if(mAutoCompleteTextvView!=null && !mAutoCompleteTextvView.getText().toString().trim().isEmpty()) {

                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    // Looks for an exact trimmed match for this profile. A match only has its date
                    // refreshed, so the same query is never stored twice for one profile.
                    final Suggestion aux = (Suggestion) realm.where(Suggestion.class)
                            .equalTo("query", mAutoCompleteTextvView.getText().toString().trim())
                            .equalTo("id_profile", profileId)
                            .findFirst();
                    if (aux == null) {

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Ids are max + 1 across all profiles' suggestions, starting at 1
                                // on an empty table; with stored ids 1, 2 and 7, the new row gets
                                // 8. Reading the max inside the transaction keeps the read and the
                                // insert together.
                                Number id = realm.where(Suggestion.class).max("id");
                                int nextId = (id == null) ? 1 : id.intValue() + 1;

                                Suggestion suggestion = new Suggestion();
                                suggestion.setId(nextId);

                                suggestion.setQuery(mAutoCompleteTextvView.getText().toString().trim());
                                suggestion.setId_profile(profileId);
                                suggestion.setDate_search(new Date());

                                realm.copyToRealm(suggestion);
                            }
                        });
                    } else {

                        //Edit date in realm
                        final Suggestion suggetionAux = new Suggestion();
                        // This is the same in-place update as in the row listener: the copy keeps
                        // the existing id, query and profile, and only date_search changes.
                        suggetionAux.setId(aux.getId());
                        suggetionAux.setQuery(aux.getQuery());
                        suggetionAux.setId_profile(aux.getId_profile());
                        suggetionAux.setDate_search(new Date());

                        realm.executeTransaction(new Realm.Transaction(){
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(suggetionAux);
                            }
                        });
                    }
                }
                finally {
                    if (realm != null) {
                        realm.close();
                    }
                }

                toggleKeyboard(mAutoCompleteTextvView,false);
                startSearch(mAutoCompleteTextvView.getText().toString().trim());
                return true;
            }
            // Reached only for the search action with blank text; the method then falls through to
            // return false.
            Toast.makeText(getContext(), R.string.error_search_empty, Toast.LENGTH_SHORT).show();

        }
        return false;
    }

    @OnTextChanged(value = R.id.tv_autocomplete, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAutoComplete(Editable editable){
        loadSuggestions(mAutoCompleteTextvView.getText().toString());
    }

    /**
     * Implemented inline in loadSuggestions and passed to the RvSuggestionAdapter constructor; it
     * receives the chosen Suggestion.
     */
    public interface SuggestionListener {
        void onSuggestionSelected(Suggestion suggestion);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mAutoCompleteTextvView != null) {
            mAutoCompleteTextvView.setText(R.string.nothing);
        }
    }
}
