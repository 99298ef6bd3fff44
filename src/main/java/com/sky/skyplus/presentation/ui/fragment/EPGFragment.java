/*
 * Shows a programme guide in an EPGView, opens or plays tapped events, and refreshes the guide
 * while the screen is visible. Days are indexes into dayCalendars, eleven calendars from three
 * days before today to seven after, so index 3 is today. leftPosition and currentPosition mark the
 * loaded edges, and dayIndex marks the day in view. setLoading chooses full-screen, right-edge or
 * left-edge progress from initialLoad and the flags set by loadForward and loadBackward. A
 * five-second Timer runs between onResume and onPause once data is loaded, and onFailure resets
 * the loading flags and reports the error.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.CloudDVR.RecordingListResponse;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.widgets.epgview.EPGView;

import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.BaseRequest;
import unnamed.BaseAssetFragment;
import unnamed.EpgRow;
import unnamed.DateUtils;
import unnamed.EpgClickListener;
import unnamed.EpgEvent;
import unnamed.EpgPresenter;
import unnamed.FragmentCallbacks;
import unnamed.LocalStorage;
import unnamed.RootDetector;

public class EPGFragment extends BaseAssetFragment<EpgPresenter.EpgPresenterView, EpgPresenter>
    implements EpgPresenter.EpgPresenterView, Serializable, EpgClickListener {

  @BindView(R.id.img_bg)
  public ImageView mImageViewBg;

  @BindView(R.id.epg)
  public EPGView mEpg;

  @BindView(R.id.layout_progress_right)
  public RelativeLayout mProgressRight;

  @BindView(R.id.layout_progress_left)
  public RelativeLayout mProgressLeft;

  /**
   * onResume starts the refresh timer only when this list is non-null.
   */
  public List<Asset> assets;

  public List<Calendar> dayCalendars;

  /**
   * All three start at 3, which is today. loadForward stops once currentPosition reaches 10, the
   * last index, and loadBackward stops once leftPosition reaches 0.
   */
  public int currentPosition = 3;
  public int leftPosition = 3;
  public int dayIndex = 3;
  /**
   * Null whenever no refresh is scheduled; stopRefreshTimer cancels and clears it.
   */
  public Timer refreshTimer;
  public TimerTask refreshTask;
  /**
   * Created with the fragment, so it posts to the looper of the thread that constructed it; the
   * timer thread uses it to run refreshView off its own thread.
   */
  public final Handler handler = new Handler();
  public boolean pendingReload = false; //Recarga pendiente para el siguiente onResume
  /**
   * True until the first load completes. While true, setLoading hides the whole guide instead of
   * showing edge spinners, and onFailure sets it again when no data is loaded.
   */
  public boolean initialLoad = true;

  public static EPGFragment newInstance() {
    Bundle args = new Bundle();
    EPGFragment fragment = new EPGFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onSaveInstanceState(Bundle state) {
    super.onSaveInstanceState(state);
    // Clearing after super drops whatever the superclass saved, so a recreated fragment starts
    // from its field defaults; the guide view likewise has saving disabled in initViews.
    state.clear();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_epg;
  }

  @Override
  public EpgPresenter createPresenter() {
    return new EpgPresenter();
  }

  @Override
  public void initViews() {
    mEpg.setSaveEnabled(false);
    // On tablets the background image is removed and the guide gets a transparent background.
    if (AppUtils.isTablet()) {
      mImageViewBg.setImageDrawable(null);
      mEpg.setBackgroundResource(R.color.transparent);
    }
    mEpg.setEPGClickListener(this);
    // The left spinner is pushed right by the channel column width so it sits over the programme
    // area rather than over the channel list.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressLeft.getLayoutParams();
    params.setMargins(
        mEpg.getChannelLayoutWidth(),
        params.topMargin,
        params.rightMargin,
        params.bottomMargin
    );
    mProgressLeft.setLayoutParams(params);
  }

  @Override
  public void onPlaybackTime(double currentPlaybackTime, Object data) {
    ActionDispatcher.resumePlayback(this, currentPlaybackTime, data);
  }

  @Override
  public void onFavoriteStart(View view, ProgressBar progressBar, Object data) {
    ActionDispatcher.dispatchItemAction(this, view, progressBar, data);
  }

  @Override
  public void onFavoriteChanged(Object data, Boolean isFavorite) {
    ActionDispatcher.updateFavorite(this, data, isFavorite);
  }

  @Override
  public void openPlayer(Object data) {
    ActionDispatcher.openPlayer(this, data);
  }

  @Override
  public void setLoading(boolean isLoading) {
    mEpg.setIsLoadingData(isLoading);

    // First load: both edge spinners stay hidden, the toolbar is hidden, and the guide and
    // background are hidden until loading ends. At that point the progress indicator is dismissed
    // and later loads use the edge spinners.
    if (initialLoad) {
      mProgressRight.setVisibility(View.GONE);
      mProgressLeft.setVisibility(View.GONE);
      if (isLoading) {
        hideToolbar();
      } else {
        dismissProgressIndicator();
        initialLoad = false;
      }
      mImageViewBg.setVisibility(isLoading ? View.GONE : View.VISIBLE);
      mEpg.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    } else if (showingRightProgress) {
      if (isLoading) {
        mProgressRight.setVisibility(View.VISIBLE);
      } else {
        mProgressRight.setVisibility(View.GONE);
        showingRightProgress = false;
      }
    } else if (showingLeftProgress) {
      if (isLoading) {
        mProgressLeft.setVisibility(View.VISIBLE);
      } else {
        mProgressLeft.setVisibility(View.GONE);
        showingLeftProgress = false;
      }
    }
  }

  public boolean loadingForward = false;
  public boolean showingRightProgress = false;

  public boolean loadingBackward = false;
  public boolean showingLeftProgress = false;

  /**
   * Requests the day after the right loaded edge. Example: with currentPosition 3 this calls
   * loadDay(4); at 10 nothing is loaded because dayCalendars has no index 11.
   */
  public final void loadForward() {
    new StringBuilder().append("current pos = ").append(currentPosition).append(", next pos = ")
        .append(currentPosition + 1).append(", isloadingDataForward = ").append(loadingForward);

    // Si hay una carga en progreso, no hacer nada
    if (loadingForward) return;

    // Verificar si se alcanzó el límite
    if (currentPosition < 10) {
      // Both flags are set before loadDay, so a repeat call returns early and setLoading knows to
      // drive the right spinner.
      loadingForward = true;
      showingRightProgress = true;
      loadDay(currentPosition + 1);
    }
  }

  /**
   * Mirror of loadForward for the left edge: with leftPosition 3 this loads index 2, and at 0
   * nothing is requested.
   */
  public final void loadBackward() {
    // Si hay una carga en progreso, no hacer nada
    if (loadingBackward) return;

    // Verificar si se alcanzó el límite
    if (leftPosition > 0) {
      loadingBackward = true;
      showingLeftProgress = true;
      loadDay(leftPosition - 1);
    }
  }

  @Override
  public void scrollToPreviousDay() {
    // Example: dayIndex 3 and leftPosition 3 give 2 < 3, so the earlier day is requested; the
    // scroll to the same time one day back happens either way.
    if (dayIndex - 1 < leftPosition) {
      loadBackward();
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(DateUtils.addDays(mEpg.getCurrentDate(), -1));
    mEpg.scrollToTime(calendar.getTime());
  }

  @Override
  public void scrollToNextDay() {
    // Example: dayIndex 3 and currentPosition 3 give 4 > 3, so the next day is requested before
    // scrolling one day ahead of the current date.
    if (dayIndex + 1 > currentPosition) {
      loadForward();
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(DateUtils.addDays(mEpg.getCurrentDate(), 1));
    mEpg.scrollToTime(calendar.getTime());
  }

  @Override
  public void onNextDayRequested() {
    loadForward();
  }

  @Override
  public void onPreviousDayRequested() {
    loadBackward();
  }

  @Override
  public void onRefreshComplete() {
    mEpg.scrollToNow();
  }

  @Override
  public void onEmpty() {

  }

  /**
   * Events that are neither last nor now playing open their detail. The rest go through the
   * network checks below and play once they pass.
   */
  @Override
  public void onEventClick(int channel, long position, EpgEvent epgEvent) {
    //Si no es el último evento, abrir el detalle
    if (!epgEvent.isLast() && !epgEvent.isNowPlayingForEPG()) {
      openDetail(epgEvent.getAssetId());
    } else {
      //Si el evento es el último, verificar si se puede reproducir, por estar conectado por wifi o habilitado datos móviles
      if (LocalStorage.get(boolean.class, "DATA_MOBILE", false) || !AppUtils.isMobileNetwork(getActivity())) {
        // Connectivity is checked before root status, so an offline rooted device gets the network
        // error.
        if (!AppUtils.isNetworkConnected(getActivity())) {
          showErrorDialog(R.string.error_network);
        } else if (RootDetector.isRooted()) {
          showErrorDialog(R.string.error_root_device);
        } else {
          playEvent(epgEvent);
        }
      } else {
        //Si no se tiene wifi y no se habilitaron los datos, mostrar dialog de opciones (aceptar para habilitar, cancelar)
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.item_dialog_custom);
        TextView textView = dialog.findViewById(R.id.dialog_text);
        textView.setText(R.string.error_changeDisableMobileNetwork);
        Button accept = dialog.findViewById(R.id.dialog_button_accept);
        accept.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            LocalStorage.put("DATA_MOBILE", true, true);
            if (!AppUtils.isNetworkConnected(getActivity())) {
              showErrorDialog(R.string.error_network);
            } else if (RootDetector.isRooted()) {
              showErrorDialog(R.string.error_root_device);
            } else {
              playEvent(epgEvent);
            }
            dialog.dismiss();
          }
        });
        Button cancel = dialog.findViewById(R.id.dialog_button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
        dialog.show();
      }
    }
  }

  /**
   * Plays the programme: the player finds it by its asset id, as from the drawer's guide.
   */
  public void playEvent(EpgEvent epgEvent) {
    Intent intent = new Intent(getActivity(), DetailBrightcovePlayerActivity.class);
    intent.putExtra("BUNDLE_ASSET_ID", epgEvent.getAssetId());
    intent.putExtra("BUNDLE_CONTINUOUS_PLAYBACK", true);
    startActivity(intent);
  }

  @Override
  public void onDateRangeLoaded(Date startDate, Date endDate) {
    // Today's midnight is the origin for counting days.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    Calendar dayDate = Calendar.getInstance();
    dayDate.setTimeInMillis(endDate.getTime());

    // Whole days from today's midnight to endDate, offset by 3 to index dayCalendars. Example:
    // endDate at 23:59:59 tomorrow is just under two days later, floor gives 1, so dayIndex
    // becomes 4. A day with a clock change is still divided as exactly 24 hours.
    dayIndex = (int) Math.floor((double) (dayDate.getTimeInMillis() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24)) + 3;
  }

  @Override
  public void onListLoaded(List list) {
    FragmentCallbacks.handleList(this, list);
  }

  @Override
  public void onAssetsLoaded(List assetList) {
    FragmentCallbacks.handleList(this, assetList);
  }

  @Override
  public void onMoreAssetsLoaded(List assetList) {
    FragmentCallbacks.handleList(this, assetList);
  }

  @Override
  public void onAssetMapLoaded(HashMap assetList) {
    FragmentCallbacks.handleMap(this, assetList);
  }

  @Override
  public void onItemsRequested(int key, BaseRequest.ResponseCallback callback) {
  }

  @Override
  public void onAssetsRequested(int assetKey, EpgRow row) {
  }

  @Override
  public void onNoData() {

  }

  /**
   * Crea los calendar por cada dia para los datos del EPG
   */
  public final void initDayCalendars() {
    Calendar today = Calendar.getInstance();

    Calendar actualTime = Calendar.getInstance();
    actualTime.setTimeInMillis((new Date()).getTime());
    actualTime.set(Calendar.HOUR_OF_DAY, today.get(Calendar.HOUR_OF_DAY));
    actualTime.set(Calendar.MINUTE, today.get(Calendar.MINUTE));
    actualTime.set(Calendar.SECOND, today.get(Calendar.SECOND));
    actualTime.set(Calendar.MILLISECOND, today.get(Calendar.MILLISECOND));

    // Eleven days are built from three days before today, so index 3 is today and index 10 is
    // seven days ahead. Each keeps the current time of day, since loadDay reduces it to the day's
    // bounds.
    dayCalendars = new ArrayList<>();
    today.add(Calendar.DAY_OF_MONTH, -3); // Ir a tres días antes de hoy
    for (int i = 0; i < 11; i++) {
      Calendar day = Calendar.getInstance();
      day.setTime(today.getTime());
      dayCalendars.add(day);
      today.add(Calendar.DAY_OF_MONTH, 1); // Avanzar al siguiente día
    }

    // Loads the day at dayIndex, which must lie within 0 to 10.
    loadDay(dayIndex);
  }

  /**
   * Calcula el inicio y el fin del dia indicado y detiene la actualizacion del EPG
   *
   * @param position el dia del cual cargar los datos
   */
  public void loadDay(int position) {
    // Throws if initDayCalendars has not run yet or if position is outside 0 to 10.
    Calendar day = dayCalendars.get(position);
    Calendar startCal = Calendar.getInstance();
    startCal.setTime(day.getTime());
    startCal.set(Calendar.HOUR_OF_DAY, 0);
    startCal.set(Calendar.MINUTE, 0);
    startCal.set(Calendar.SECOND, 0);
    startCal.set(Calendar.MILLISECOND, 0);

    Calendar endCal = Calendar.getInstance();
    // The end is one second before the next midnight, so a day's range is 00:00:00 to 23:59:59.
    endCal.setTime(startCal.getTime());
    endCal.add(Calendar.DAY_OF_MONTH, 1);
    endCal.add(Calendar.SECOND, -1);

    // Refreshing stops whenever a day load begins.
    stopRefreshTimer();
  }

  // Creates a new TimerTask that refreshes the EPG
  public void createRefreshTask() {
    // A new task is built for each start, because a TimerTask that has been scheduled cannot be
    // scheduled again, even on a new Timer.
    refreshTask = new TimerTask() {
      @Override
      public void run() {
        // The timer runs on its own thread, so the view refresh is posted to the handler. mEpg is
        // checked because the posted work can run after the views are unbound.
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (mEpg != null) {
              mEpg.refreshView();
            }
          }
        });
      }
    };
  }

  @Override
  public void onFailure(Throwable throwable) {
    dismissProgressIndicator();
    // Both direction guards are released so the next scroll can request a day again after an
    // error.
    loadingForward = false;
    loadingBackward = false;
    if (mEpg != null) {
      mEpg.finishLoading();
    }
    //Si no es la carga, verificar si la actualización se debe hacer la carga completa para mostrar el error
    if (mEpg != null && (mEpg.getEpgData() == null || !mEpg.getEpgData().isLoaded())) {
      initialLoad = true;
    }

    // IO errors other than connection errors go to a snackbar, connection errors show nothing and
    // other errors go to a dialog. Message checks are case-sensitive substring matches, and the
    // first match wins.
    if (throwable instanceof IOException && !(throwable instanceof ConnectException)) {
      if (throwable instanceof SocketTimeoutException) {
        showSnackbarError(getString(R.string.error_network));
      } else if (throwable.getMessage() != null && throwable.getMessage().contains("resolve host")) {
        showSnackbarError(getString(R.string.error_network));
      } else if (throwable.getMessage() != null && throwable.getMessage().contains("route to host")) {
        showSnackbarError(getString(R.string.error_network));
      } else if (throwable.getMessage() != null && throwable.getMessage().contains("timeout")) {
        showSnackbarError(getString(R.string.error_network));
      } else if (throwable.getMessage() != null && throwable.getMessage().contains("failed to connect")) {
        showSnackbarError(getString(R.string.error_network));
      } else if (throwable.getMessage() != null && throwable.getMessage().contains("No content")) {
        showSnackbarError(getString(R.string.error_get_in_comunication_error));
      } else if (throwable.getMessage() != null) {
        showSnackbarError(throwable.getMessage());
      } else {
        showSnackbarError(throwable.getLocalizedMessage());
      }
    } else if (throwable instanceof ConnectException) {
      // Los errores de conexion no muestran mensaje
    } else if (throwable.getMessage() != null && throwable.getMessage().contains("hostname")) {
      showDialog(getString(R.string.error_toolboxid_offline), R.string.dialogs_accept, null);
    } else if (throwable.getMessage() != null && throwable.getMessage().contains("timeout")) {
      showDialog(getString(R.string.error_network), R.string.dialogs_accept, null);
    } else if (throwable.getMessage() != null && throwable.getMessage().contains("failed to connect")) {
      showDialog(getString(R.string.error_network), R.string.dialogs_accept, null);
    } else if (throwable.getMessage() != null && throwable.getMessage().contains("No content")) {
      showDialog(getString(R.string.error_get_in_comunication_error), R.string.dialogs_accept, null);
    } else {
      showSnackbarError(throwable.getMessage());
    }
  }

  // Detiene el TimerTask que actualiza el EPG
  public void stopRefreshTimer() {
    if (refreshTimer != null) {
      // A cancelled Timer cannot schedule again, so the reference is dropped and startRefreshTimer
      // builds a new one.
      refreshTimer.cancel();
      refreshTimer = null;
    }
  }

  // Inicia el TimerTask que actualiza el EPG
  public void startRefreshTimer() {
    // Stopping first ensures at most one timer thread refreshes the guide.
    stopRefreshTimer();

    refreshTimer = new Timer();
    createRefreshTask();
    //Ejecutar la actualizacion cada 5 segundos
    refreshTimer.schedule(refreshTask, 0, 5000);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Refreshing stops while the fragment is not in the foreground.
    stopRefreshTimer();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The timer resumes only when assets are set and the guide reports loaded data, so an empty
    // guide is not refreshed.
    if (assets != null && mEpg.getEpgData() != null && mEpg.getEpgData().isLoaded()) {
      startRefreshTimer();
    }
    // A reload deferred by refreshIfNeeded runs here, rebuilding the day calendars from the
    // current date.
    if (pendingReload) {
      pendingReload = false;
      initDayCalendars();
    }
  }

  @Override
  public void onRecordingsLoaded(RecordingListResponse recordingListResponse) {
    FragmentCallbacks.handleRecordings(this, recordingListResponse);
  }

  /**
   * Recarga los datos del EPG si se solicita y el EPG no tiene datos; en otro caso,
   * si se solicita, deja la recarga pendiente para el siguiente onResume.
   *
   * @param needsReload
   */
  public void refreshIfNeeded(boolean needsReload) {
    // Example: with mEpg null and needsReload true, nothing loads now and the reload waits for
    // onResume. With needsReload false, nothing changes.
    if (needsReload && mEpg != null &&
        (mEpg.getEpgData() == null || !mEpg.getEpgData().isLoaded())) {
      initDayCalendars();
    } else {
      if (needsReload) {
        pendingReload = true;
      }
    }
  }
}
