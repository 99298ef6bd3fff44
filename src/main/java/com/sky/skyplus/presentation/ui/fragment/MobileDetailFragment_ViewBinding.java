/*
 * Binds MobileDetailFragment's detail screen to its inflated layout. The constructor resolves the
 * scroll area, title, metadata, description, poster, rec button, my-list, format badges, schedule,
 * team, related-row and app views into the fragment's fields. It also attaches debounced click
 * listeners for read-more, play, my-list and share, and keeps those four views in fields here so
 * unbind() can detach their listeners. unbind() nulls every field the constructor set, then
 * removes the listeners, and it works only once.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MobileDetailFragment_ViewBinding implements Unbinder {
  public MobileDetailFragment target;

  /**
   * viewReadMore, viewPlayVod, viewMyList and viewShare hold the same instances assigned to the
   * clickable fields, so unbind() can still reach them after the fragment's fields are nulled.
   */
  public View viewReadMore;
  public View viewPlayVod;
  public View viewMyList;
  public View viewShare;

  public MobileDetailFragment_ViewBinding(final MobileDetailFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view class throws immediately with the field name in the message.
    // Every id below must therefore exist in the fragment's layout, including the team, schedule
    // and app views.
    target.mScrollViewDetail = Utils.findRequiredViewAsType(source, R.id.scrollView_detail, "field 'mScrollViewDetail'", NestedScrollView.class);
    target.mAssetTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mAssetTitle'", TextView.class);
    target.mMedatataContainer = Utils.findRequiredViewAsType(source, R.id.ll_metadata, "field 'mMedatataContainer'", LinearLayout.class);
    target.mAssetDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mAssetDescription'", TextView.class);
    target.mAssetImage = Utils.findRequiredViewAsType(source, R.id.iv_asset_poster, "field 'mAssetImage'", ImageView.class);
    // The read-more control is bound as a TableLayout and castView checks that class, so changing
    // the layout element to another type requires changing the field type as well.
    view = Utils.findRequiredView(source, R.id.tl_more_text, "field 'mReadMoreBtn' and method 'onClickMoreText'");
    target.mReadMoreBtn = Utils.castView(view, R.id.tl_more_text, "field 'mReadMoreBtn'", TableLayout.class);
    viewReadMore = view;
    // Debounced so that one tap cannot call onClickMoreText twice before the main thread has
    // finished dispatching the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreText();
      }
    });
    target.mReadMoreIv = Utils.findRequiredViewAsType(source, R.id.tr_imageview, "field 'mReadMoreIv'", ImageView.class);
    target.mReadMoreTv = Utils.findRequiredViewAsType(source, R.id.tr_textview, "field 'mReadMoreTv'", TextView.class);
    // The click target is the ll_play_vod container, which is also the view that mPlayVOD holds.
    view = Utils.findRequiredView(source, R.id.ll_play_vod, "field 'mPlayVOD' and method 'onPlayVOD'");
    target.mPlayVOD = Utils.castView(view, R.id.ll_play_vod, "field 'mPlayVOD'", LinearLayout.class);
    viewPlayVod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayVOD();
      }
    });
    // mAddToMyList is the tappable RelativeLayout. Its icon, text and progress bar are bound
    // separately below as mImageViewMyList, mTextviewMyList and mProgressMyList, so the fragment
    // can update them without touching the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_to_my_list, "field 'mAddToMyList' and method 'onClickMyList'");
    target.mAddToMyList = Utils.castView(view, R.id.ll_add_to_my_list, "field 'mAddToMyList'", RelativeLayout.class);
    viewMyList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMyList();
      }
    });
    // Share is bound on the icon itself, not on a container view.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareAsset' and method 'onClickShare'");
    target.mShareAsset = Utils.castView(view, R.id.iv_share, "field 'mShareAsset'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    target.mRelatedContainer = Utils.findRequiredViewAsType(source, R.id.related_container, "field 'mRelatedContainer'", LinearLayout.class);
    target.tvRelatedRowTitle = Utils.findRequiredViewAsType(source, R.id.tv_related_row_title, "field 'tvRelatedRowTitle'", TextView.class);
    target.mRecyclerViewRelated = Utils.findRequiredViewAsType(source, R.id.recyclerview_related, "field 'mRecyclerViewRelated'", RecyclerView.class);
    target.mImageViewNetwork = Utils.findRequiredViewAsType(source, R.id.img_network, "field 'mImageViewNetwork'", ImageView.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.rec_btn_text, "field 'tvRec'", TextView.class);
    // btnDetailRec is bound as a ViewGroup with no click listener here, unlike the four views
    // above, so its taps are not routed through this binding.
    target.btnDetailRec = Utils.findRequiredViewAsType(source, R.id.rec_btn, "field 'btnDetailRec'", ViewGroup.class);
    target.btnDetailRecIcon = Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'btnDetailRecIcon'", ImageView.class);
    target.progressRec = Utils.findRequiredViewAsType(source, R.id.progress_rec, "field 'progressRec'", ProgressBar.class);
    target.mImageViewMyList = Utils.findRequiredViewAsType(source, R.id.iv_my_list, "field 'mImageViewMyList'", ImageView.class);
    target.mTextviewMyList = Utils.findRequiredViewAsType(source, R.id.my_list_btn_text, "field 'mTextviewMyList'", TextView.class);
    target.mProgressMyList = Utils.findRequiredViewAsType(source, R.id.progress_my_list, "field 'mProgressMyList'", ProgressBar.class);
    target.iv4k = Utils.findRequiredViewAsType(source, R.id.iv_4k, "field 'iv4k'", ImageView.class);
    target.ivDolby = Utils.findRequiredViewAsType(source, R.id.iv_dolby, "field 'ivDolby'", ImageView.class);
    target.ivHD = Utils.findRequiredViewAsType(source, R.id.iv_hd, "field 'ivHD'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notif, "field 'ivNotification'", ImageView.class);
    target.mScheduleContainer = Utils.findRequiredViewAsType(source, R.id.schedule_container, "field 'mScheduleContainer'", LinearLayout.class);
    target.mSchedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'mSchedule'", LinearLayout.class);
    target.tvMetadata = Utils.findRequiredViewAsType(source, R.id.tv_metadata, "field 'tvMetadata'", TextView.class);
    target.tvCast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tvCast'", TextView.class);
    target.tvJornada = Utils.findRequiredViewAsType(source, R.id.tv_jornada, "field 'tvJornada'", TextView.class);
    target.tvTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_team1, "field 'tvTeam1'", TextView.class);
    target.tvTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_team2, "field 'tvTeam2'", TextView.class);
    // divider1, divider2 and btnStartApp are bound as plain View without a type check, so any view
    // class at those ids is accepted.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.appTextView = Utils.findRequiredViewAsType(source, R.id.appText, "field 'appTextView'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    // Like btnDetailRec, btnStartApp gets no click listener from this binding. It is resolved
    // last, so a missing startAppButton id still aborts after all the earlier fields have been
    // assigned.
    target.btnStartApp = Utils.findRequiredView(source, R.id.startAppButton, "field 'btnStartApp'");
  }

  @Override
  public void unbind() {
    MobileDetailFragment target = this.target;
    // Clearing this.target before nulling the fields makes a repeated unbind() throw
    // IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here. A field added to the constructor must
    // also be added to this list, or the fragment keeps a reference to the destroyed view.
    target.mScrollViewDetail = null;
    target.mAssetTitle = null;
    target.mMedatataContainer = null;
    target.mAssetDescription = null;
    target.mAssetImage = null;
    target.mReadMoreBtn = null;
    target.mReadMoreIv = null;
    target.mReadMoreTv = null;
    target.mPlayVOD = null;
    target.mAddToMyList = null;
    target.mShareAsset = null;
    target.mRelatedContainer = null;
    target.tvRelatedRowTitle = null;
    target.mRecyclerViewRelated = null;
    target.mImageViewNetwork = null;
    target.tvRec = null;
    target.btnDetailRec = null;
    target.btnDetailRecIcon = null;
    target.progressRec = null;
    target.mImageViewMyList = null;
    target.mTextviewMyList = null;
    target.mProgressMyList = null;
    target.iv4k = null;
    target.ivDolby = null;
    target.ivHD = null;
    target.tvDuration = null;
    target.ivNotification = null;
    target.mScheduleContainer = null;
    target.mSchedule = null;
    target.tvMetadata = null;
    target.tvCast = null;
    target.tvJornada = null;
    target.tvTeam1 = null;
    target.tvTeam2 = null;
    target.divider1 = null;
    target.divider2 = null;
    target.appTextView = null;
    target.appIcon = null;
    target.btnStartApp = null;

    // Listeners are removed through the kept view fields, not the fragment's fields, because those
    // were nulled above. Removing each listener also drops the anonymous class's reference to the
    // fragment.
    viewReadMore.setOnClickListener(null);
    viewReadMore = null;
    viewPlayVod.setOnClickListener(null);
    viewPlayVod = null;
    viewMyList.setOnClickListener(null);
    viewMyList = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
