/*
 * Shows a TV channel guide in two modes: a full EPG grid hosted in a child fragment, or a channel
 * carousel with the selected channel's programs for one chosen day. The presenter delivers
 * channels first, then the day's programs, which are grouped by channel index and loaded per
 * channel through a small AsyncTask that also finds the program airing now. In list mode, a
 * one-second clock task and a minute-aligned program task keep the live program and the day strip
 * current. The saved SHOW_EPG_MODE flag picks the mode at setup, and on phones it also decides
 * whether rotation is allowed.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Channels;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.base.BaseActivity;
import com.sky.skyplus.presentation.ui.base.BaseActivityWithPresenter;
import com.sky.skyplus.presentation.ui.widgets.VerticalCarouselListView;

import java.io.IOException;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DateOptionsAnimator;
import unnamed.AssetRelatedLoader;
import unnamed.BaseAssetFragment;
import unnamed.LocalizedText;
import unnamed.AppUtils;
import unnamed.DatesPagerAdapter;
import unnamed.RootDetector;
import unnamed.ChannelsAdapter;
import unnamed.LocalStorage;
import unnamed.ProgramCallbacks;
import unnamed.CanalPresenter;
import unnamed.ProgramsAdapter;
import unnamed.ProgramSnapHelper;
import unnamed.ProgramSmoothScroller;
import unnamed.DateUtils;

public class CanalFragment extends BaseAssetFragment<CanalPresenter.CanalView, CanalPresenter> implements CanalPresenter.CanalView {

    // UI
    @BindView(R.id.listViewProgramacion) public RecyclerView mRecyclerProgramation;
    @BindView(R.id.imagenAsset) public ImageView mImagenAsset;
    @BindView(R.id.listViewCanales) public VerticalCarouselListView mListViewCanales;
    @BindView(R.id.relativeContenedor) public RelativeLayout mRelativeContainer;
    @BindView(R.id.textViewSelectedDate) public TextView mTextViewDateNow;
    @BindView(R.id.viewBg) public View mViewBg;
    @BindView(R.id.viewBg2) public View mViewBg2;
    @BindView(R.id.linearDate) public LinearLayout mLinearDate;
    @BindView(R.id.contenedor_paneldias) public LinearLayout mLinearDateOptions;
    @BindView(R.id.pager_dates) public ViewPager mViewPagerDates;
    @BindView(R.id.relative_epg) public RelativeLayout mRelativeEpg;

    // EPG Fragment
    public Fragment epgFragment;

    // Data
    public List<Asset> channels;
    public List<Asset> allAssets;
    public List<Asset> channelAssets;
    public ProgramsAdapter programAdapter;
    public ChannelsAdapter channelsAdapter;
    public Asset liveAsset;
    /**
     * Maps a channel's position in channels to that channel's programs; built by onProgramsLoaded
     * and read by ProgramsLoaderTask, so it is null until the first program load.
     */
    public HashMap<Integer, ArrayList<Asset>> assetsByChannel;

    // Dates
    public SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd',' MMMM", new Locale("es", "ES"));
    public DatesPagerAdapter datesAdapter;
    public List<Calendar> dates;
    public Calendar selectedDate;
    /**
     * Midnight at the start of the selected day and one second before the next midnight; these
     * bound the range sent to the presenter.
     */
    public Calendar dayStart;
    public Calendar dayEnd;

    // Timers
    public Timer refreshTimer;
    public TimerTask clockTask;
    public TimerTask programTask;
    /**
     * Timer callbacks run on the Timer's own thread, so every task posts through this handler to
     * touch views and adapters on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Midnight of the day the date strip was last built; refreshDayIfChanged compares it with
     * today's midnight to detect a day change.
     */
    public Calendar lastRefreshDay;
    public int actionBarHeight;

    public ProgramSmoothScroller smoothScroller;
    /**
     * True until program data has been requested for the current setup; set again after an
     * IOException so the next visibility change or EPG close retries the load.
     */
    public boolean needsReload = true;

    public CanalFragment() {
        channels = new ArrayList<>();
    }

    @Override
    public CanalPresenter createPresenter() {
        return new CanalPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_canal;
    }

    @Override
    public void setupViews() {
        mViewBg.setVisibility(View.VISIBLE);
        mViewBg2.setVisibility(AppUtils.isTablet() ? View.VISIBLE : View.GONE);

        // Tablets lay the program list out horizontally and phones vertically; scrollProgramTo
        // relies on the same tablet test to pick its scroll call.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                AppUtils.isTablet() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
        mRecyclerProgramation.setLayoutManager(layoutManager);
        needsReload = true;

        // Only phones get a smooth scroller, which is what later sends scrollProgramTo down its
        // animated branch; tablets keep smoothScroller null.
        if (!AppUtils.isTablet()) {
            smoothScroller = new ProgramSmoothScroller(getContext());
            new ProgramSnapHelper().b(mRecyclerProgramation);
        } else {
            new ProgramSnapHelper().b(mRecyclerProgramation);
        }

        // Starts the day-change tracking at today's midnight, so refreshDayIfChanged acts only
        // once the clock passes into a later day.
        lastRefreshDay = Calendar.getInstance();
        lastRefreshDay.set(Calendar.HOUR_OF_DAY, 0);
        lastRefreshDay.set(Calendar.MINUTE, 0);
        lastRefreshDay.set(Calendar.SECOND, 0);
        lastRefreshDay.set(Calendar.MILLISECOND, 0);

        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, O3().getDisplayMetrics());
        }
        updatePadding();

        mViewBg.setVisibility(View.GONE);

        // Configurar el ViewPager, corregir margenes, etc..
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division keeps the margin a whole pixel count: a 1080 px wide screen gives 1080
        // / 5 = 216, times 4 = 864, so pages are drawn 864 px closer together.
        int pageMargin = ((displayMetrics.widthPixels / 5) * 4);
        mViewPagerDates.setPageMargin(-pageMargin);


        mRelativeContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the block runs once,
                        // after the container has real width and height.
                        mRelativeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        DisplayMetrics dm = O3().getDisplayMetrics();
                        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
                        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
                        double screenInches = Math.sqrt(x + y);
                        if (AppUtils.isTablet()) {
                            int programsHeight = mRelativeContainer.getHeight() / 4;
                            int programsWith = mRelativeContainer.getWidth() / 4;
                        } else if (O3().getDisplayMetrics().density >= 3) {
                            int programsHeight = mRelativeContainer.getHeight() / 4;
                        } else if (O3().getDisplayMetrics().density >= 2 && O3().getDisplayMetrics().density < 3) {
                            int programsHeight = mRelativeContainer.getHeight() / 6;
                        } else {
                            int programsHeight = mRelativeContainer.getHeight() / 8;
                        }
                    }
                });

        // Configurar días
        setupDates();

        // Check if previously set to Show EPG Grid
        if (LocalStorage.get(boolean.class, "SHOW_EPG_MODE", true)) {
            showEpg(false);
        } else {
            mRelativeEpg.setVisibility(View.INVISIBLE);
            mRelativeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // The state is cleared only after the superclass has seen it, so this fragment itself
        // never restores from a saved bundle.
        super.onCreate2(savedInstanceState);
        // Descartar el estado guardado
        if (savedInstanceState != null) savedInstanceState.clear();
    }

    @Override
    public void onPageSelected(int i) {

    }

    /**
     * Builds eleven consecutive days starting three days before today, so index 3 is always today;
     * for example, if today is the 10th, the strip runs from the 7th to the 17th.
     */
    public final void setupDates() {

        final Calendar c = Calendar.getInstance();

        dates = new ArrayList<>();

        c.add(Calendar.DATE, -3);

        for (int i = 0; i < 11; i++) {
            Calendar d = Calendar.getInstance();
            d.setTime(c.getTime());
            dates.add(d);
            c.add(Calendar.DATE, 1);
        }

        datesAdapter = new DatesPagerAdapter(getActivity(), t3(), mViewPagerDates.getId(), dates, this);
        mViewPagerDates.setAdapter(datesAdapter);
        mViewPagerDates.c(datesAdapter);
        // Keeping every page alive avoids the adapter rebuilding date pages as the user swipes
        // across the eleven days.
        mViewPagerDates.setOffscreenPageLimit(dates.size());
        // Selecting page 3 is posted so it runs after the pager has laid out its new adapter; the
        // null check covers views released before the post runs.
        mViewPagerDates.post(new Runnable() {
            @Override public void run() {
                if (mViewPagerDates != null) mViewPagerDates.setCurrentItem(3);
            }
        });

        // Resets the selection to now, which recomputes dayStart and dayEnd for today
        // independently of the pager position.
        Calendar selectedDate = Calendar.getInstance();
        setSelectedDate(selectedDate);
    }

    /**
     * Needs dayStart and dayEnd set first, which setupDates guarantees; the list stays hidden
     * until ProgramsLoaderTask shows it with the new adapter.
     */
    public final void requestProgramData() {
        mRecyclerProgramation.setVisibility(View.INVISIBLE);
        presenter.loadPrograms(
                DateUtils.formatDate(dayStart.getTime()),
                DateUtils.formatDate(dayEnd.getTime()));
    }

    @Override
    public void setLoading(final boolean isLoading) {
        if (isLoading)
            hideToolbar();
        else
            dismissProgressIndicator();
        // While loading, the whole list container is hidden, not just the program list.
        mRelativeContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAssetsLoaded(List list) {
        ProgramCallbacks.onAssetsLoaded(this, list);
    }

    @Override
    public void onChannelsLoaded(List<Asset> list) {
        // The contents are replaced in place, so the same list object is later handed to
        // ChannelsAdapter; channels must arrive before programs, because onProgramsLoaded maps
        // programs through channel positions.
        AssetRelatedLoader.prepareAssets(list);
        channels.clear();
        channels.addAll(list);
    }

    @Override
    public void onRecordingListResponse(RecordingListResponse recordings) {
        ProgramCallbacks.onRecordingListResponse(this, recordings);
    }

    @Override
    public void onProgramsLoaded(List<Asset> programs) {
        // Groups programs by the position of their first channel in channels; for example, if
        // channels holds ids A and B, a program tagged with B goes to key 1.
        allAssets = programs;
        HashMap<String, Integer> channelMap = new HashMap<>();
        for (int i = 0; i < channels.size(); i++) {
            Asset channel = channels.get(i);
            channelMap.put(channel.getId(), i);
        }
        assetsByChannel = new HashMap<>();
        for (Asset program : programs) {
            if (program.getChannels() != null && !program.getChannels().isEmpty()) {
                // A program whose first channel id is not among the loaded channels gets a null
                // index and is grouped under the null key, which no carousel position asks for.
                Integer channelIndex = channelMap.get(((Channels) program.getChannels().get(0)).getId());
                if (!assetsByChannel.containsKey(channelIndex)) {
                    assetsByChannel.put(channelIndex, new ArrayList<Asset>());
                }
                assetsByChannel.get(channelIndex).add(program);
            }
        }
        // Rebuilding the channel list at the end also loads channel 0, so the first channel's
        // programs show after every program load.
        setupChannels();
    }

    @Override
    public void onError(Throwable throwable) {
        dismissProgressIndicator();
        if (throwable instanceof IOException) {
            // Marking needsReload on an IOException lets the next visibility change or EPG close
            // trigger a new request.
            needsReload = true;
            showSnackbarError(throwable.getMessage());
        } else if (!(throwable instanceof ConnectException)) {
            showSnackbarError(throwable.getMessage());
        }
    }

    @Override
    public void onAssetClicked(Asset item) {
        openDetail(item);
    }

    @Override
    public void openAsset(final Asset asset) {
        // The mobile-data prompt appears only when the user has not yet allowed mobile data and
        // the device is currently on a mobile connection; otherwise the checks below run directly.
        if (!LocalStorage.get(boolean.class, "DATA_MOBILE", false) && AppUtils.isMobileConnected(getActivity())) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.item_dialog_custom);
            TextView text = dialog.findViewById(R.id.dialog_text);
            text.setText(R.string.error_changeDisableMobileNetwork);
            Button aceptarBtn = dialog.findViewById(R.id.dialog_button_accept);
            aceptarBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting stores the permission permanently, so later taps skip the prompt,
                    // and then runs the same network, root and playability checks as the direct
                    // path.
                    LocalStorage.put("DATA_MOBILE", true, true);
                    if (!AppUtils.isNetworkConnected(getActivity())) {
                        showErrorDialog(R.string.error_network);
                    } else if (RootDetector.isRooted()) {
                        showErrorDialog(R.string.error_root_device);
                    } else {
                        Intent intent;
                        // An asset is playable if it has at least one rendition or if it is airing
                        // now by its live start and end times; anything else gets the invalid-file
                        // error.
                        if (asset.getRenditions() != null && asset.getRenditions().size() > 0) {
                            intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                            intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", true);
                            intent.putExtra("BUNDLE_ASSET", asset);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            J5(intent);
                        } else if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null && DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                            intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                            intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", true);
                            intent.putExtra("BUNDLE_ASSET", asset);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            J5(intent);
                        } else {
                            showErrorDialog(R.string.error_player_invalid_file);
                        }
                    }
                    // The dialog closes after the checks whether or not playback started.
                    dialog.dismiss();
                }
            });
            Button canceBtn = dialog.findViewById(R.id.dialog_button_cancel);
            canceBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) { dialog.dismiss(); }
            });
            dialog.show();
        } else {
            if (!AppUtils.isNetworkConnected(getActivity())) {
                showErrorDialog(R.string.error_network);
            } else if (RootDetector.isRooted()) {
                showErrorDialog(R.string.error_root_device);
            } else {
                Intent intent;
                if (asset.getRenditions() != null && asset.getRenditions().size() > 0) {
                    intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                    intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", true);
                    intent.putExtra("BUNDLE_ASSET", asset);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    J5(intent);
                } else if (asset.getMetadata() != null && asset.getMetadata().getLiveStartTime() != null && asset.getMetadata().getLiveEndTime() != null && DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                    intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
                    intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", true);
                    intent.putExtra("BUNDLE_ASSET", asset);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    J5(intent);
                } else {
                    showErrorDialog(R.string.error_player_invalid_file);
                }
            }
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
        // The EPG child refreshes only when this fragment becomes visible while EPG mode is on;
        // list data is requested on first visibility only in list mode, and needsReload keeps it
        // to one request.
        final boolean canal = LocalStorage.get(boolean.class, "SHOW_EPG_MODE", true);
        EPGFragment fragment = (EPGFragment) epgFragment;
        if (fragment != null) {
            fragment.refreshIfNeeded(isVisibleToUser && canal);
        }
        if (isVisibleToUser == true) {
            showLoading(0);
            if (needsReload && !canal) {
                needsReload = false;
                requestProgramData();
            }
        }

        // Runs on every visibility change, so the requested orientation follows this tab as the
        // user switches to and from it.
        updateOrientation();
    }


    @Override
    public void onDateSelected(int position, MotionEvent event) {
        // The selected day is set before requestProgramData because that call reads dayStart and
        // dayEnd.
        Calendar mDate = dates.get(position);
        setSelectedDate(mDate);
        mViewPagerDates.setCurrentItem(position);
        DateOptionsAnimator.hide(mLinearDateOptions, O3().getDisplayMetrics().widthPixels,
                (int)O3().getDimension(R.dimen.dimen_90),
                O3().getDisplayMetrics().widthPixels / 2,
                mLinearDateOptions.getTop() + mLinearDateOptions.getHeight() / 2 ,mLinearDate);
        requestProgramData();
    }

    public final void showEpg(boolean slide) {
        // Saves EPG mode and stops the list timers, which the grid does not use; the child
        // fragment is created and added only once and reused after that.
        LocalStorage.put("SHOW_EPG_MODE", true, true);
        stopRefreshTimers();
        if (epgFragment == null) {
            epgFragment = EPGFragment.newInstance();
            t3().p().p(R.id.fl_epg, epgFragment).h();
        }
        mRelativeEpg.setVisibility(View.VISIBLE);
        mRelativeContainer.setVisibility(View.INVISIBLE);
        a4().findViewById(R.id.fl_epg).setVisibility(View.VISIBLE);
        EPGFragment fragment = (EPGFragment) epgFragment;
        // slide is passed straight to the child's refresh; setupViews passes false when restoring
        // EPG mode, and the EPG button passes true.
        fragment.refreshIfNeeded(slide);
        updateOrientation();
    }

    /**
     * Phones only: rotation follows the sensor when the Z3() check passes and EPG mode is on;
     * every other case locks the activity to portrait.
     */
    public final void updateOrientation() {
        if (AppUtils.isTablet() == false && getActivity() != null) {
            if (Z3() && LocalStorage.get(boolean.class, "SHOW_EPG_MODE", true)) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @OnClick(R.id.imgActivarEPG)
    public void onClickEPGFull() {
        showEpg(true);
    }

    @OnClick(R.id.imgCerrarEPG)
    public void onCloseEPG() {
        // Expects epgFragment to exist, which showEpg ensures; this close button lives in the EPG
        // panel that showEpg makes visible.
        LocalStorage.put("SHOW_EPG_MODE", false, true);
        mRelativeEpg.setVisibility(View.INVISIBLE);
        mRelativeContainer.setVisibility(View.VISIBLE);
        a4().findViewById(R.id.fl_epg).setVisibility(View.INVISIBLE);
        ((EPGFragment) epgFragment).refreshIfNeeded(false);
        if (needsReload) {
            needsReload = false;
            requestProgramData();
        }
        // List mode needs the clock and program tasks running again, since showEpg stopped them.
        startRefreshTimers();
        updateOrientation();
    }

    @OnTouch(R.id.textViewSelectedDate)
    public boolean onTouchCalendarNow(View view, MotionEvent event) {
        // The date panel opens from the point where the finger lifts; returning true for every
        // event keeps down and move events from reaching other handlers.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DateOptionsAnimator.show(mLinearDateOptions, O3().getDisplayMetrics().widthPixels,
                    (int) O3().getDimension(R.dimen.dimen_90), (int) event.getX(), (int) event.getY(),
                    mLinearDate);
        }
        return true;
    }

    /**
     * On phones the prepared smooth scroller is aimed at the position and handed to the layout
     * manager, then replaced with a fresh one so the next call does not reuse the scroller just
     * started; tablets, where smoothScroller is null, take the other branch.
     */
    public final void scrollProgramTo(int position) {
        if (smoothScroller != null) {
            smoothScroller.p(position);
            mRecyclerProgramation.getLayoutManager().S1(smoothScroller);
            smoothScroller = new ProgramSmoothScroller(getContext());
        } else {
            if (AppUtils.isTablet()) {
                mRecyclerProgramation.p1(position);
            } else {
                mRecyclerProgramation.y1(position);
            }
        }
    }

    /**
     * Keeps the given Calendar as selectedDate but derives the range from copies: dayStart is
     * 00:00:00.000 of that day, and dayEnd is dayStart plus one day minus one second, 23:59:59 of
     * the same day.
     */
    public final void setSelectedDate(Calendar date) {
        selectedDate = date;

        String formattedDate = dateFormat.format(selectedDate.getTime()).toLowerCase();
        mTextViewDateNow.setText(LocalizedText.format(formattedDate));

        Calendar c = Calendar.getInstance();
        c.setTime(selectedDate.getTime());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        dayStart = c;

        Calendar d = Calendar.getInstance();
        d.setTime(dayStart.getTime());
        d.add(Calendar.DATE, 1);
        d.add(Calendar.SECOND, -1);
        dayEnd = d;
    }

    /**
     * A new adapter is created on every program load; scrolling the carousel to an item loads that
     * channel's programs through the listener.
     */
    public final void setupChannels() {
        channelsAdapter = new ChannelsAdapter();
        mListViewCanales.setOnScrollToItemListener(new VerticalCarouselListView.ItemSelectionListener() {
            @Override
            public void onItemSelected(int index, Object object) {
                loadProgramsForChannel(index);
            }
        });
        channelsAdapter.setChannels(channels);
        mListViewCanales.setAdapter(channelsAdapter);
        channelsAdapter.notifyDataSetChanged();
        loadProgramsForChannel(0);
    }

    /**
     * Always stops any running Timer first, so at most one Timer and one pair of tasks exist; new
     * TimerTask objects are built each time because a TimerTask cannot be scheduled twice.
     */
    public void startRefreshTimers() {
        stopRefreshTimers();
        if (programAdapter != null) {
            programAdapter.j();
        }
        refreshTimer = new Timer();
        // Cada segundo: revisar fin del programa en vivo y cambio de día
        createClockTask();
        refreshTimer.schedule(clockTask, 0, 1000);

        // Refrescar programas cada 60 segundos
        createProgramTask();
        Calendar c = Calendar.getInstance();
        // The first program tick is aligned to the next whole minute; for example, at second 45
        // the delay is (60 - 45) * 1000 = 15000 ms, then it repeats every 60000 ms.
        refreshTimer.schedule(programTask,
                (60 - c.get(Calendar.SECOND)) * 1000, 60000);
    }

    public void stopRefreshTimers() {
        if (refreshTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and
            // startRefreshTimers creates a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timers restart on resume only after programs have loaded at least once, since allAssets
        // stays null until onProgramsLoaded.
        if (channels != null && allAssets != null) {
            startRefreshTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshTimers();
    }

    /**
     * Each call starts a new task, which replaces the shared channelAssets, programAdapter and
     * liveAsset fields for the chosen channel.
     */
    public void loadProgramsForChannel(int i) {
        new ProgramsLoaderTask(i).execute();
    }

    /**
     * Takes the first program of the current channel that is airing now as liveAsset and scrolls
     * to it after the list's pending layout; if none is live, liveAsset and the scroll position
     * stay as they were.
     */
    @Override
    public void scrollToLiveProgram() {
        if (mRecyclerProgramation != null && programAdapter != null) {
            programAdapter.j();

            for (int i = 0; i < channelAssets.size(); i++) {
                Asset asset = channelAssets.get(i);
                if (DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                    liveAsset = asset;
                    final int position = i;
                    mRecyclerProgramation.post(new Runnable() {
                        @Override public void run() {
                            scrollProgramTo(position);
                        }
                    });
                    break;
                }
            }
        }
        // Runs even when the list or adapter is missing, so a day change is still caught.
        refreshDayIfChanged();
    }

    public final void updatePadding() {
        // Phones in landscape drop the top padding from both panels; tablets and portrait phones
        // get the dimen_16 top inset.
        if (O3().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !AppUtils.isTablet()) {
            mRelativeContainer.setPadding(0, 0, 0, 0);
            mRelativeEpg.setPadding(0, 0, 0, 0);
        } else {
            mRelativeContainer.setPadding(0, (int) O3().getDimension(R.dimen.dimen_16), 0, 0);
            mRelativeEpg.setPadding(0, (int) O3().getDimension(R.dimen.dimen_16), 0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tablets keep tabs, action bar and window flags as they are; phones switch to full screen
        // in landscape and restore the tabs in portrait.
        if (AppUtils.isTablet()) {
            return;
        }
        HorizontalScrollView tabs = null;
        ActionBar actionBar = null;
        if (getActivity() instanceof BaseActivity) {
            tabs = ((BaseActivity) getActivity()).getTabLayout();
            actionBar = ((BaseActivity) getActivity()).z3();
        } else if (getActivity() instanceof BaseActivityWithPresenter) {
            tabs = ((BaseActivityWithPresenter) getActivity()).getTabLayout();
            actionBar = ((BaseActivityWithPresenter) getActivity()).z3();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (tabs != null) {
                tabs.setVisibility(View.GONE);
            }
            if (actionBar != null) {
                actionBar.l();
            }
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (tabs != null) {
                tabs.setVisibility(View.VISIBLE);
            }
            if (actionBar != null) {
                actionBar.C();
            }
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        // Padding is updated for both orientations, even when the activity is not one of the two
        // known base classes and tabs and action bar stay null.
        updatePadding();
    }

    /**
     * Acts only once today's midnight is later than lastRefreshDay and no reload is pending; it
     * then rebuilds the date strip around the new today and requests that day's programs.
     */
    public final void refreshDayIfChanged() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        if (now.getTimeInMillis() > lastRefreshDay.getTimeInMillis() && !needsReload) {
            lastRefreshDay = now;
            setupDates();
            requestProgramData();
        }
    }

    // ========================================
    // Timer Tasks
    // ========================================

    public void createClockTask() {
        // Runs every second from startRefreshTimers: it rescans for the live program once the
        // current one has ended and watches for midnight.
        clockTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override public void run() {
                        checkLiveAssetEnded();
                        refreshDayIfChanged();
                    }
                });
            }
        };
    }

    public void createProgramTask() {
        // Fires once a minute, aligned to whole minutes by the schedule in startRefreshTimers, and
        // calls the current adapter if one exists.
        programTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override public void run() {
                        if (programAdapter != null) {
                            programAdapter.j();
                        }
                    }
                });
            }
        };
    }

    /**
     * When now is past the live program's end time, a rescan moves liveAsset to whichever program
     * is airing now; an end time that fails to parse leaves the live program unchanged.
     */
    public final void checkLiveAssetEnded() {
        if (liveAsset != null) {
            Date endDate = DateUtils.parseDate(liveAsset.getMetadata().getLiveEndTime());
            if (endDate != null && System.currentTimeMillis() > endDate.getTime()) {
                scrollToLiveProgram();
            }
        }
    }

    // ========================================
    // AsyncTask
    // ========================================

    public class ProgramsLoaderTask extends AsyncTask<Void, Void, Void> {
        /**
         * The index of the program airing now within channelAssets; it starts at 0 and is replaced
         * only when doInBackground finds a live program.
         */
        public int i;
        /**
         * Runs on the calling thread, so channelAssets is set before the task starts; a channel
         * with no programs gets an empty list and an error report.
         */
        public ProgramsLoaderTask(int i) {
            this.i = 0;
            if (assetsByChannel != null && assetsByChannel.get(i) != null && !assetsByChannel.get(i).isEmpty()) {
                channelAssets = new ArrayList<>(assetsByChannel.get(i));
            } else {
                channelAssets = new ArrayList<>();
                onError(new Exception("No hay contenido para mostrar"));
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new adapter for this channel is built on the main thread before the background
            // scan; it is attached to the list only in onPostExecute.
            programAdapter = new ProgramsAdapter();
            programAdapter.setListener(CanalFragment.this);
            programAdapter.setPrograms(channelAssets);
            mRecyclerProgramation.setVisibility(View.INVISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Scans for the first program airing now; if none is live, i stays 0 and the list
            // later opens at its first program.
            if (channelAssets == null) return null;

            for (int j = 0; j < channelAssets.size(); j++) {
                Asset asset = channelAssets.get(j);
                if (DateUtils.isLiveNow(asset.getMetadata().getLiveStartTime(), asset.getMetadata().getLiveEndTime())) {
                    i = j;
                    break;
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The bounds check keeps an empty channel from setting liveAsset; otherwise the
            // program at i becomes liveAsset even when nothing is live and i is still 0.
            if (channelAssets != null && channelAssets.size() > 0 && i <= channelAssets.size() - 1) {
                liveAsset = channelAssets.get(i);
            }
            if (mRecyclerProgramation != null) {
                if (programAdapter != null) {
                    mRecyclerProgramation.setAdapter(programAdapter);
                }
                scrollProgramTo(i);
                mRecyclerProgramation.setVisibility(View.VISIBLE);
            }
            final boolean canal = LocalStorage.get(boolean.class, "SHOW_EPG_MODE", true);
            // The empty-channel message is shown only in list mode, where the program list is on
            // screen.
            if (channelAssets != null && channelAssets.size() == 0 && !canal) {
                showErrorMessage("No hay información disponible para este canal.");
            }
            // Timers restart after each channel load so the clock task tracks the new liveAsset
            // and the program task reaches the new adapter.
            startRefreshTimers();
        }
    }
}
